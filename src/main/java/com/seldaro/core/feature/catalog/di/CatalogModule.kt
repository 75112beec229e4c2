/*
 * Registers the catalog network client with Koin, so that code can get it through its interface.
 */
package com.seldaro.core.feature.catalog.di

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.feature.catalog.network.CatalogNetwork
import com.seldaro.core.feature.catalog.network.ICatalogNetwork
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

@InternalSeldaroApi
val catalogModule: Module = module {
    // single makes one shared CatalogNetwork per Koin container, and bind lets callers resolve it
    // as ICatalogNetwork as well as by its own type.
    single { CatalogNetwork() } bind ICatalogNetwork::class
}
