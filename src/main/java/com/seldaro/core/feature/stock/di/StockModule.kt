/*
 * Koin module providing one shared StockMovementNetwork, injectable by its class or through
 * IStockMovementNetwork.
 */
package com.seldaro.core.feature.stock.di

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.feature.stock.network.IStockMovementNetwork
import com.seldaro.core.feature.stock.network.StockMovementNetwork
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Koin builds the single on first request, then hands that same instance to every consumer.
 */
@InternalSeldaroApi
val stockModule: Module = module { single { StockMovementNetwork() } bind IStockMovementNetwork::class }
