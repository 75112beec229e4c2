package com.seldaro.core.feature.wallet.di

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.feature.wallet.network.IWalletNetwork
import com.seldaro.core.feature.wallet.network.WalletNetwork
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Koin DI module for the Wallet feature.
 *
 * Usage in your app:
 * ```kotlin
 * startKoin {
 *     modules(walletModule)
 * }
 * ```
 *
 * Then inject anywhere:
 * ```kotlin
 * val walletNetwork: IWalletNetwork = get()
 * ```
 */
@InternalSeldaroApi
val walletModule = module {
    // One shared WalletNetwork per Koin container; the bind lets callers resolve it as
    // IWalletNetwork, so injection sites never depend on the concrete class.
    single { WalletNetwork() } bind IWalletNetwork::class
}
