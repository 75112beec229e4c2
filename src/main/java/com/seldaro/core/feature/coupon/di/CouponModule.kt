package com.seldaro.core.feature.coupon.di

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.feature.coupon.handler.CouponCodeHandler
import com.seldaro.core.feature.coupon.handler.ICouponCodeHandler
import com.seldaro.core.feature.coupon.network.CouponCodeNetwork
import com.seldaro.core.feature.coupon.network.ICouponCodeNetwork
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Both singles are built on first lookup and reused afterwards.
 */
@InternalSeldaroApi
val couponModule: Module = module {
    // One shared CouponCodeNetwork and CouponCodeHandler, each resolvable through its concrete
    // type or its interface.
    single { CouponCodeNetwork() } bind ICouponCodeNetwork::class
    // CouponCodeHandler.shared() resolves the concrete type, which this definition provides.
    single { CouponCodeHandler() } bind ICouponCodeHandler::class
}
