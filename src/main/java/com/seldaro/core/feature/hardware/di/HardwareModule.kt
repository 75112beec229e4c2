/*
 * Registers the platform print service with Koin so that any code depending on
 * PlatformPrintService receives it by injection.
 */
package com.seldaro.core.feature.hardware.di

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.feature.hardware.print.PlatformPrintService
import com.seldaro.core.feature.hardware.print.createPlatformPrintService
import org.koin.core.module.Module
import org.koin.dsl.module

// PlatformPrintService is created via a top-level platform factory function.
@InternalSeldaroApi
val hardwareModule: Module = module {
    // Koin builds one instance on the first request and returns that same instance for every later
    // lookup.
    single<PlatformPrintService> { createPlatformPrintService() }
}
