package com.seldaro.core.feature.coupon.handler

import com.seldaro.core.feature.coupon.model.CouponCode
import com.seldaro.core.feature.coupon.model.CouponUsage
import com.seldaro.core.feature.money.Money

/**
 * Stateless coupon business logic.
 *
 * Dates are passed as **String** (ISO 8601 / yyyy-MM-dd). Callers provide the current date as an
 * ISO 8601 string.
 *
 * Date string comparisons are lexicographic, which is correct for both ISO 8601 full datetime
 * strings (`"2025-12-01T10:00:00Z"`) and date-only strings (`"2025-12-01"`).
 */
public interface ICouponCodeHandler {
    /**
     * Returns human-readable error messages; an empty list means the coupon passed all checks.
     */
    public fun validate(coupon: CouponCode): List<String>
    /**
     * Returns zero when the minimum order is unmet, and the result never exceeds orderTotal.
     */
    public fun calculateDiscount(coupon: CouponCode, orderTotal: Money): Money
    /** Returns true when [currentDateIso] is strictly after [CouponCode.validUntil]. */
    public fun isExpired(coupon: CouponCode, currentDateIso: String): Boolean
    /**
     * Checks all application rules: active flag, expiry, start date, total usage limit,
     * per-customer limit, minimum order value.
     *
     * @param currentDateIso  ISO 8601 date/time string supplied by the caller.
     * @param customerUsageCount  How many times this customer has already used the coupon.
     */
    public fun canApply(coupon: CouponCode, orderTotal: Money, currentDateIso: String, customerUsageCount: Int = 0): Boolean
    /** Returns true if the product (or its category) is eligible for this coupon. */
    public fun isProductEligible(coupon: CouponCode, productId: String, categoryId: String = ""): Boolean
    /**
     * An empty customerGroups list admits every customer, whatever group id is passed.
     */
    public fun isCustomerEligible(coupon: CouponCode, customerGroupId: String): Boolean
    /**
     * True only when a positive usageLimit has been reached by usedCount.
     */
    public fun hasReachedUsageLimit(coupon: CouponCode): Boolean
    /**
     * customerUsageCount counts prior uses; a non-positive usagePerCustomer never limits.
     */
    public fun hasCustomerReachedLimit(coupon: CouponCode, customerUsageCount: Int): Boolean
    /** Sums all [CouponUsage.discountApplied] for the given list of usage records. */
    public fun totalDiscountApplied(usages: List<CouponUsage>): Money
}
