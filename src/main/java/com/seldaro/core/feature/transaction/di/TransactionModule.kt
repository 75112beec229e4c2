package com.seldaro.core.feature.transaction.di

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.feature.transaction.network.ITransactionNetwork
import com.seldaro.core.feature.transaction.network.TransactionNetwork
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Koin DI module for the Transaction feature.
 *
 * **Internal API — not for direct application use.**
 */
@InternalSeldaroApi
val transactionModule = module {
    // Registered as a single instance, so every injection of either TransactionNetwork or
    // ITransactionNetwork receives the same object.
    single { TransactionNetwork() } bind ITransactionNetwork::class
}
