/*
 * Checks StockMovementNetwork against the in-process backend that StandInSdk starts with the stock
 * module. One test records movements, reads one product's ledger and then inspects the
 * Idempotency-Key headers captured for each path. The other stops the backend and checks how each
 * call form reports the refused connection.
 */
package com.seldaro.core.feature.stock

import com.seldaro.core.error.ApiError
import com.seldaro.core.feature.stock.di.stockModule
import com.seldaro.core.feature.stock.model.StockMovementReason
import com.seldaro.core.feature.stock.network.CreateStockMovementRequest
import com.seldaro.core.feature.stock.network.RetrieveStockMovementRequest
import com.seldaro.core.feature.stock.network.StockMovementNetwork
import com.seldaro.core.feature.wallet.StandInSdk
import kotlinx.coroutines.runBlocking
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertIs
import kotlin.test.assertNull

class StockMovementNetworkTest {
    private val sdk = StandInSdk(stockModule)

    @AfterTest
    fun stop() = sdk.stop()

    @Test
    fun `movements are recorded with a fresh key each and listed per product`() = runBlocking {
        val net = StockMovementNetwork.shared()
        val sold = net.createAsync(CreateStockMovementRequest("b1", "p1", "s1", StockMovementReason.SOLD, quantity = -2)).getOrThrow()
        net.createAsync(CreateStockMovementRequest("b1", "p2", "s1", StockMovementReason.STOCKTAKE, quantity = 40, observedBalance = 38)).getOrThrow()
        assertEquals(StockMovementReason.SOLD to -2L, sold.reason to sold.quantity)
        val ledger = net.retrieveAsync(RetrieveStockMovementRequest(businessId = "b1", productId = "p2")).getOrThrow()
        assertEquals(listOf(38L), ledger.map { it.observedBalance })
        // The two creates had different bodies and carried two distinct keys, so the set has size
        // 2. The single retrieve sent no key, which gives a list holding one null.
        val keys = sdk.keysFor("/api/stock/CREATE")
        assertEquals(2, keys.toSet().size)
        assertEquals(listOf(null), sdk.keysFor("/api/stock/RETRIEVE"))
    }

    @Test
    fun `a refused call is an ApiError, and the callback forms get null or an empty ledger`() = runBlocking {
        val net = StockMovementNetwork.shared()
        sdk.backend.stop()
        assertIs<ApiError.Network>(net.createAsync(CreateStockMovementRequest("b1")).exceptionOrNull())
        @Suppress("DEPRECATION")
        net.create(CreateStockMovementRequest("b1")) { assertNull(it) }
        // ledger starts as null, so the equality below holds only if the callback has already run
        // by the time retrieve returns.
        var ledger: List<*>? = null
        @Suppress("DEPRECATION")
        net.retrieve(RetrieveStockMovementRequest("b1")) { ledger = it }
        assertEquals(emptyList<Any>(), ledger)
    }
}
