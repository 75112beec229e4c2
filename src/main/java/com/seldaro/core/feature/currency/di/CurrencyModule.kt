/*
 * Registers the currency network client with Koin for dependency injection.
 */
package com.seldaro.core.feature.currency.di

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.feature.currency.network.CurrencyNetwork
import com.seldaro.core.feature.currency.network.ICurrencyNetwork
import org.koin.dsl.bind
import org.koin.dsl.module

@InternalSeldaroApi
val currencyModule = module {
    // `single` keeps one shared CurrencyNetwork, which can also be resolved as ICurrencyNetwork.
    single { CurrencyNetwork() } bind ICurrencyNetwork::class
}
