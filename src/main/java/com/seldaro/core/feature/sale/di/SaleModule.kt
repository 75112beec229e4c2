/*
 * Registers one SaleHandler as a Koin single, bound also to ISaleHandler so lookups by either type
 * get the same instance.
 */
package com.seldaro.core.feature.sale.di

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.feature.sale.handler.ISaleHandler
import com.seldaro.core.feature.sale.handler.SaleHandler
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

@InternalSeldaroApi
public val saleModule: Module = module {
    single { SaleHandler() } bind (ISaleHandler::class)
}
