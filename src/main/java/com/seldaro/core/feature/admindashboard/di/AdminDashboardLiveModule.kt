package com.seldaro.core.feature.admindashboard.di

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.feature.admindashboard.network.AdminDashboardLiveNetwork
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Registers [AdminDashboardLiveNetwork] as a single, process-lifetime instance
 * in the root DI scope.
 */
@InternalSeldaroApi
val adminDashboardLiveModule: Module = module {
    // One instance is shared by every shared() caller; each stream() collection still opens its
    // own socket.
    single { AdminDashboardLiveNetwork() }
}
