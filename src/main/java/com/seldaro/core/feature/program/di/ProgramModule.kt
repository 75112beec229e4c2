/*
 * Declares the Koin dependency module for the program feature's network layer.
 */
package com.seldaro.core.feature.program.di

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.feature.program.network.IProgramNetwork
import com.seldaro.core.feature.program.network.ProgramNetwork
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

@InternalSeldaroApi
public val programModule: Module = module {
    // One lazily created instance per Koin container, also resolvable as IProgramNetwork.
    single { ProgramNetwork() } bind IProgramNetwork::class
}
