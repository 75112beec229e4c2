/*
 * Runs the SDK end to end: configure and start it, create one currency, print every listed
 * currency as code and name, then stop.
 */
package com.seldaro.core.example

import com.seldaro.core.di.SeldaroSDK
import com.seldaro.core.di.coreModule
import com.seldaro.core.feature.currency.di.currencyModule
import com.seldaro.core.feature.currency.network.CreateCurrencyRequest
import com.seldaro.core.feature.currency.network.CurrencyNetwork
import com.seldaro.core.feature.currency.network.FetchAllCurrencyRequest
import kotlinx.coroutines.runBlocking

/** The README's example: the SDK against the stand-in backend on 127.0.0.1:8080. */
fun main() = runBlocking {
    SeldaroSDK.init {
        appId = "com.example.shop"
        brandSeedColor = 0xFF00796BUL
        apiBaseUrl = "http://127.0.0.1:8080"
        tokenProvider { "my-session-token" }
        modules { +coreModule; +currencyModule }
    }
    val currencies = CurrencyNetwork.shared()
    // getOrThrow makes a failed request throw out of runBlocking, so the listing and stop are
    // skipped on failure.
    currencies.createAsync(CreateCurrencyRequest(currencySymbol = "₹", name = "Rupee", code = "INR", countryCode = "IN")).getOrThrow()
    println(currencies.listAsync(FetchAllCurrencyRequest()).getOrThrow().payload.map { "${it.code} ${it.name}" })
    SeldaroSDK.stop()
}
