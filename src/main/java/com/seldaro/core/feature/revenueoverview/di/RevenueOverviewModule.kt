/*
 * Registers a Koin module that supplies one shared RevenueOverviewNetwork to whatever injects it.
 */
package com.seldaro.core.feature.revenueoverview.di

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.feature.revenueoverview.network.RevenueOverviewNetwork
import org.koin.core.module.Module
import org.koin.dsl.module

@InternalSeldaroApi
public val revenueOverviewModule: Module = module {
    // Koin builds this lazily on first request, then returns that same instance each time.
    single { RevenueOverviewNetwork() }
}
