/*
 * Holds the default coupon screen texts as one serializable value, so decoded locale data can
 * override any subset of strings while keeping the rest.
 */
package com.seldaro.core.feature.locale

import kotlinx.serialization.Serializable

/**
 * Keys missing from the decoded input fall back to these defaults; couponUpdateName and couponName
 * share the default "Name".
 */
@Serializable
data class CouponLocalization(
    val couponTitle: String = "Coupon",
    val couponCreate: String = "Create Coupon",
    val couponNamePlaceholder: String = "Coupon Name",
    val couponUpdateName: String = "Name",
    val couponName: String = "Name",
    val couponUpdateAlertTitle: String = "Error !!",
    val couponUpdateAlertMessage: String = "Please enter valid input",
)
