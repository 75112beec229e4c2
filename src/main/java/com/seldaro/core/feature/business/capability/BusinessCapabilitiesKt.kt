/*
 * Builds capabilities for a business through extensions. The property passes no type name, so its
 * restaurant-only flags always read false.
 */
@file:JvmName("BusinessCapabilitiesKt")

package com.seldaro.core.feature.business.capability

import com.seldaro.core.feature.business.business.model.Business

val Business.capabilities get() = BusinessCapabilities(this)

fun Business.capabilities(businessTypeName: String) =
        BusinessCapabilities(this, businessTypeName)
