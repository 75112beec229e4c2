package com.seldaro.core.feature.platform.di

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.feature.platform.network.PlatformAuthConfigNetwork
import com.seldaro.core.feature.platform.network.PlatformProfileNetwork
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Load this module before calling PlatformProfileNetwork.shared(), which throws if the client is
 * not registered.
 */
@InternalSeldaroApi
val platformModule: Module = module {
    // One shared instance of each platform client, resolved by their shared().
    single { PlatformProfileNetwork() }
    single { PlatformAuthConfigNetwork() }
}
