/*
 * Koin wiring that exposes the education network client for injection.
 */
package com.seldaro.core.feature.education.di

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.feature.education.network.EducationNetwork
import com.seldaro.core.feature.education.network.IEducationNetwork
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

@InternalSeldaroApi
val educationModule: Module = module {
    // Koin creates one shared instance on first lookup, and bind also returns it for
    // IEducationNetwork requests.
    single { EducationNetwork() } bind IEducationNetwork::class
}
