/*
 * Registers the analytics network, tracking network and handler as Koin singletons, each built
 * once on first request.
 */
package com.seldaro.core.feature.analytics.di

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.feature.analytics.network.AnalyticsNetwork
import com.seldaro.core.feature.analytics.network.IAnalyticsNetwork
import com.seldaro.core.feature.analytics.tracking.AnalyticsHandler
import com.seldaro.core.feature.analytics.tracking.TrackingNetwork
import com.seldaro.core.multitenant.TenantSwitchBroadcast
import org.koin.dsl.bind
import org.koin.dsl.module

@InternalSeldaroApi
val analyticsModule = module {
    // bind lets the same instance also be resolved as IAnalyticsNetwork.
    single { AnalyticsNetwork() } bind IAnalyticsNetwork::class
    single { TrackingNetwork() }
    single {
        AnalyticsHandler().apply {
            // The handler subscribes when it is first built, and each new app id from a tenant
            // switch goes to notifyTenantSwitch.
            TenantSwitchBroadcast.subscribe { newAppId ->
              notifyTenantSwitch(newAppId)
            }
        }
    }
}
