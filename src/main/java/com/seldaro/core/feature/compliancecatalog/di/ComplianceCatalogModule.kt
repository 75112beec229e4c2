package com.seldaro.core.feature.compliancecatalog.di

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.feature.compliancecatalog.network.ComplianceCatalogNetwork
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module for the [ComplianceCatalogNetwork].
 */
@InternalSeldaroApi
val complianceCatalogModule: Module = module {
    // No constructor injection from Koin.
    single { ComplianceCatalogNetwork() }
}
