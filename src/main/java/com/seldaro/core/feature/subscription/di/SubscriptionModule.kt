package com.seldaro.core.feature.subscription.di

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.feature.subscription.handler.SubscriptionHandler
import com.seldaro.core.feature.subscription.network.SubscriptionNetwork
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin builds each single on first resolution, then returns that same instance.
 */
@InternalSeldaroApi
val subscriptionModule: Module = module {
    // One shared SubscriptionNetwork, and one SubscriptionHandler holding the current user's
    // subscription state, per Koin container.
    single { SubscriptionNetwork() }
    single { SubscriptionHandler() }
}
