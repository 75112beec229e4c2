/*
 * Exercises CurrencyNetwork against a StandInBackend that each test instance starts as a field,
 * with SeldaroSDK initialised for the core and currency modules, and stops both after every test.
 * Calls go through CurrencyNetwork.shared(), whose Async methods return a Result that the tests
 * unwrap with getOrThrow or inspect with exceptionOrNull; the deprecated callback form is checked
 * only on failure.
 */
package com.seldaro.core.feature.currency

import com.seldaro.core.di.SeldaroSDK
import com.seldaro.core.di.coreModule
import com.seldaro.core.error.ApiError
import com.seldaro.core.feature.currency.di.currencyModule
import com.seldaro.core.feature.currency.network.CreateCurrencyRequest
import com.seldaro.core.feature.currency.network.CurrencyNetwork
import com.seldaro.core.feature.currency.network.DeleteCurrencyRequest
import com.seldaro.core.feature.currency.network.FetchAllCurrencyRequest
import com.seldaro.core.feature.currency.network.FindCurrencyRequest
import com.seldaro.core.feature.currency.network.UpdateCurrencyRequest
import com.seldaro.stub.backend.StandInBackend
import kotlinx.coroutines.runBlocking
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertIs
import kotlin.test.assertTrue

class CurrencyNetworkTest {
    private val backend = StandInBackend.start()

    /**
     * Property initialisers and init blocks run in declaration order, so backend is already
     * started and apiBaseUrl can read its baseUrl here.
     */
    init {
        SeldaroSDK.init {
            appId = "com.example.shop"
            brandSeedColor = 0xFF00796BUL
            apiBaseUrl = backend.baseUrl
            tokenProvider { "token" }
            modules { +coreModule; +currencyModule }
        }
    }

    @AfterTest
    fun stop() {
        SeldaroSDK.stop()
        backend.stop()
    }

    @Test
    fun `currencies are created, found, listed, updated and deleted`() = runBlocking {
        val net = CurrencyNetwork.shared()
        // payload!! fails the test if create returns no record; the returned id is reused by the
        // update and delete below.
        val created = net.createAsync(CreateCurrencyRequest(currencySymbol = "₹", name = "Rupee", code = "INR", countryCode = "IN")).getOrThrow().payload!!
        net.createAsync(CreateCurrencyRequest(name = "Euro", code = "EUR", countryCode = "DE")).getOrThrow()
        assertEquals("Rupee", net.findAsync(FindCurrencyRequest(code = "INR")).getOrThrow().payload?.name)
        // Only INR matches country IN even though EUR exists, while the unfiltered list on the
        // next line counts both.
        assertEquals(listOf("INR"), net.listAsync(FetchAllCurrencyRequest(countryCode = "IN")).getOrThrow().payload.map { it.code })
        assertEquals(2, net.listAsync(FetchAllCurrencyRequest()).getOrThrow().payload.size)
        val updated = net.updateAsync(UpdateCurrencyRequest(id = created.id, namePlural = "Rupees")).getOrThrow().payload
        // Only namePlural was sent, yet name is still Rupee, so fields left unset keep their
        // stored values.
        assertEquals("Rupee" to "Rupees", updated?.name to updated?.namePlural)
        assertEquals(created.id, net.deleteAsync(DeleteCurrencyRequest(created.id)).getOrThrow().payload?.id)
        assertEquals(listOf("EUR"), net.listAsync(FetchAllCurrencyRequest()).getOrThrow().payload.map { it.code })
    }

    @Test
    fun `a failed call is reported as an ApiError, and as null to the callback form`() = runBlocking {
        val net = CurrencyNetwork.shared()
        // An id that was never created comes back as a failed Result whose exception is an
        // ApiError.
        assertIs<ApiError>(net.deleteAsync(DeleteCurrencyRequest("missing")).exceptionOrNull())
        var called = false
        // called is checked straight after find with no waiting, so the test relies on the
        // callback having already run, with null, by the time find returns.
        @Suppress("DEPRECATION")
        net.find(FindCurrencyRequest(code = "XXX")) { called = true; assertEquals(null, it) }
        assertTrue(called)
    }
}
