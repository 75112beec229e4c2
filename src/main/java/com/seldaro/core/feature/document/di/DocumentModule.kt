/*
 * Declares the Koin module that supplies DocumentNetwork; it must be loaded before DocumentNetwork
 * can be resolved.
 */
package com.seldaro.core.feature.document.di

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.feature.document.network.DocumentNetwork
import org.koin.core.module.Module
import org.koin.dsl.module

@InternalSeldaroApi
val documentModule: Module = module {
    // One shared DocumentNetwork instance; DocumentNetwork.shared() resolves it.
    single { DocumentNetwork() }
}
