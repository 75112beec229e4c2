/*
 * Supplies the admin preference network client through Koin dependency injection.
 */
package com.seldaro.core.feature.adminpreferences.di

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.feature.adminpreferences.network.AdminPreferenceNetwork
import org.koin.core.module.Module
import org.koin.dsl.module

@InternalSeldaroApi
val adminPreferenceModule: Module = module {
    // single builds one instance on first request and reuses it afterwards.
    single { AdminPreferenceNetwork() }
}
