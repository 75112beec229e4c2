package com.seldaro.core.feature.featurecatalog.di

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.feature.featurecatalog.network.FeatureCatalogNetwork
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin registers the FeatureCatalogNetwork single only after this module has been loaded into the
 * container.
 */
@InternalSeldaroApi
val featureCatalogModule: Module = module {
    // FeatureCatalogNetwork's constructor is internal, so this module is how shared() finds it.
    single { FeatureCatalogNetwork() }
}
