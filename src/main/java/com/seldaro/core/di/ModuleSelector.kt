package com.seldaro.core.di

import org.koin.core.module.Module

/**
 * DSL scope for registering any extra Koin [Module]s alongside the defaults.
 *
 * ```
 * modules {
 *     +analyticsModule   // a Koin module
 * }
 * ```
 */
class ModuleSelector internal constructor() {
    internal val modules = mutableListOf<Module>()

    /** Registers a Koin module. */
    operator fun Module.unaryPlus() {
        // Modules are kept in registration order, and duplicates are not filtered.
        modules += this
    }
}
