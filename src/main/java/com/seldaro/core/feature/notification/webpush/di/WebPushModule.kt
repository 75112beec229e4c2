package com.seldaro.core.feature.notification.webpush.di

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.feature.notification.webpush.network.IWebPushNetwork
import com.seldaro.core.feature.notification.webpush.network.WebPushNetwork
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Browser web push module.
 */
@InternalSeldaroApi
val webPushModule = module {
    // Register Web Push network as singleton, also resolvable as IWebPushNetwork
    single { WebPushNetwork() } bind IWebPushNetwork::class
}
