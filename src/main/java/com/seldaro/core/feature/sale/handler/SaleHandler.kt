/*
 * Implements ISaleHandler, and shared() asks SeldaroKoin for a SaleHandler, which saleModule
 * registers as a single instance.
 */
package com.seldaro.core.feature.sale.handler

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.di.SeldaroKoin

@InternalSeldaroApi
public class SaleHandler : ISaleHandler {
    public companion object {
        public fun shared(): SaleHandler {
            return SeldaroKoin.get()
        }
    }

}
