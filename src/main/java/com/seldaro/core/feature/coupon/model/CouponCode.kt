/*
 * Defines a serializable coupon record whose every field has a default, so partial or empty input
 * still decodes into a full object. The two Money fields go through MoneySerializer and default to
 * Money.ZERO. The discount kind is a plain String rather than an enum, so any value is accepted;
 * the companion constants name the known kinds and isPercentage checks for one of them. The
 * companion's create factory builds a new coupon, leaving the active flag, used count and deleted
 * marker at their constructor defaults.
 */
package com.seldaro.core.feature.coupon.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Coupon Code data model.
 */
@Serializable
data class CouponCode(
    val businessId: String = "",
    val code: String = "",
    val name: String = "",
    val description: String = "",
    val discountType: String = "PERCENTAGE",
    val discountValue: Double = 0.0,
    @Serializable(with = MoneySerializer::class)
    @SerialName("minimumOrderValue")
    val minimumOrderValue: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    @SerialName("maximumDiscount")
    val maximumDiscount: Money = Money.ZERO,
    val usageLimit: Int = 0,
    val usagePerCustomer: Int = 1,
    val usedCount: Int = 0,
    val validFrom: String = "",
    val validUntil: String = "",
    val applicableProducts: List<String> = emptyList(),
    val applicableCategories: List<String> = emptyList(),
    val excludedProducts: List<String> = emptyList(),
    val customerGroups: List<String> = emptyList(),
    val isActive: Boolean = true,
    val isFirstOrderOnly: Boolean = false,
    val autoApply: Boolean = false,
    val stackable: Boolean = false,
    val isDeleted: Int = 0,
) : BaseDataClass() {

    /**
     * Exact, case-sensitive match, so "percentage" or any unknown type gives false. Having no
     * backing field, it is computed on each read and not written by kotlinx.serialization.
     */
    val isPercentage: Boolean get() = discountType == TYPE_PERCENTAGE

    /**
     * create takes no isActive, usedCount or isDeleted, so every coupon it builds starts active
     * (true), unused (0) and not deleted (0).
     */
    companion object {
        /**
         * Equal to the literal default of discountType in the constructor and in create, so a
         * coupon with no type set counts as a percentage discount.
         */
        const val TYPE_PERCENTAGE = "PERCENTAGE"
        const val TYPE_FIXED = "FIXED"
        const val TYPE_FREE_SHIPPING = "FREE_SHIPPING"
        /**
         * discountType is never checked against these four values, so any other string is kept
         * unchanged.
         */
        const val TYPE_BUY_X_GET_Y = "BUY_X_GET_Y"

        /** Create a new active coupon code with no recorded usage. */
        fun create(
            businessId: String,
            code: String,
            name: String,
            discountType: String = TYPE_PERCENTAGE,
            discountValue: Double = 0.0,
            description: String = "",
            minimumOrderValue: Money = Money.ZERO,
            maximumDiscount: Money = Money.ZERO,
            usageLimit: Int = 0,
            usagePerCustomer: Int = 1,
            validFrom: String = "",
            validUntil: String = "",
            applicableProducts: List<String> = emptyList(),
            applicableCategories: List<String> = emptyList(),
            excludedProducts: List<String> = emptyList(),
            customerGroups: List<String> = emptyList(),
            isFirstOrderOnly: Boolean = false,
            autoApply: Boolean = false,
            stackable: Boolean = false,
        ): CouponCode = CouponCode(
            businessId = businessId, code = code, name = name,
            description = description, discountType = discountType,
            discountValue = discountValue, minimumOrderValue = minimumOrderValue,
            maximumDiscount = maximumDiscount, usageLimit = usageLimit,
            usagePerCustomer = usagePerCustomer, validFrom = validFrom,
            validUntil = validUntil, applicableProducts = applicableProducts,
            applicableCategories = applicableCategories,
            excludedProducts = excludedProducts, customerGroups = customerGroups,
            isFirstOrderOnly = isFirstOrderOnly, autoApply = autoApply,
            stackable = stackable,
        )
    }
}
