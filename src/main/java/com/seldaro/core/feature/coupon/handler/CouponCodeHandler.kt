/*
 * Implements coupon rules as checks over a CouponCode: field validation, discount computation for
 * an order total, date and usage-limit tests, and product and customer eligibility filters. The
 * class holds no fields, so results depend only on the arguments passed in. canApply reuses
 * isExpired, hasReachedUsageLimit and hasCustomerReachedLimit, and it returns false at the first
 * rule that fails. Dates are compared as plain strings, so their ordering relies on callers using
 * the same ISO 8601 layout as the coupon's fields.
 */
package com.seldaro.core.feature.coupon.handler

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.di.SeldaroKoin
import com.seldaro.core.feature.coupon.model.CouponCode
import com.seldaro.core.feature.coupon.model.CouponUsage
import com.seldaro.core.feature.money.Money

@InternalSeldaroApi
public class CouponCodeHandler : ICouponCodeHandler {

    /**
     * Collects every failure instead of stopping at the first one, so an empty list means the
     * coupon passed. The 100 cap applies only when discountType is exactly "PERCENTAGE".
     */
    override fun validate(coupon: CouponCode): List<String> {
        val errors = mutableListOf<String>()
        if (coupon.businessId.isBlank()) errors.add("businessId is required")
        if (coupon.code.isBlank()) errors.add("code is required")
        if (coupon.name.isBlank()) errors.add("name is required")
        if (coupon.discountValue < 0.0) errors.add("discountValue cannot be negative")
        if (coupon.discountType == "PERCENTAGE" && coupon.discountValue > 100.0) {
            errors.add("percentage discountValue cannot exceed 100")
        }
        if (coupon.minimumOrderValue.isNegative) errors.add("minimumOrderValue cannot be negative")
        if (coupon.maximumDiscount.isNegative) errors.add("maximumDiscount cannot be negative")
        if (coupon.usageLimit < 0) errors.add("usageLimit cannot be negative")
        if (coupon.usagePerCustomer < 0) errors.add("usagePerCustomer cannot be negative")
        // Runs only when both dates are set, and they are compared as strings. For example,
        // validFrom "2025-03-01" with validUntil "2025-02-28" adds this error, while equal dates
        // pass.
        if (coupon.validFrom.isNotBlank() && coupon.validUntil.isNotBlank() &&
            coupon.validFrom > coupon.validUntil
        ) {
            errors.add("validFrom must be before validUntil")
        }
        return errors
    }

    override fun calculateDiscount(coupon: CouponCode, orderTotal: Money): Money {
        // A zero or negative total gives no discount, which also keeps the final clamp from
        // returning a negative amount.
        if (!orderTotal.isPositive) return Money.ZERO

        // Guard: order must meet minimum value threshold
        if (coupon.minimumOrderValue.isPositive && orderTotal < coupon.minimumOrderValue) {
            return Money.ZERO
        }

        val rawDiscount: Money = when (coupon.discountType) {
            "PERCENTAGE" -> {
                orderTotal.percentOf(coupon.discountValue)
            }
            "FIXED" -> {
                // FIXED uses discountValue as a money amount that does not depend on the order
                // total.
                Money.fromDouble(coupon.discountValue)
            }
            "FREE_SHIPPING" -> {
                // FREE_SHIPPING discounts shipping; order total discount is zero from this handler.
                Money.ZERO
            }
            "BUY_X_GET_Y" -> {
                // BUY_X_GET_Y is not computed here; return zero.
                Money.ZERO
            }
            else -> Money.ZERO
        }

        // Cap at maximumDiscount if set
        val capped = if (coupon.maximumDiscount.isPositive && coupon.maximumDiscount < rawDiscount) {
            coupon.maximumDiscount
        } else {
            rawDiscount
        }

        // Floor at zero and never exceed order total
        val discount = if (capped.isNegative) Money.ZERO else capped
        // Clamps the result to the order total, so a FIXED 50.00 on a 40.00 order yields 40.00.
        return if (discount < orderTotal) discount else orderTotal
    }

    override fun isExpired(coupon: CouponCode, currentDateIso: String): Boolean {
        // A blank validUntil means the coupon never expires.
        if (coupon.validUntil.isBlank()) return false
        // Equality is not expired. However, "2025-12-01T10:00:00Z" sorts after "2025-12-01", so a
        // datetime on the last valid date counts as expired.
        return currentDateIso > coupon.validUntil
    }

    override fun canApply(
        coupon: CouponCode,
        orderTotal: Money,
        currentDateIso: String,
        customerUsageCount: Int,
    ): Boolean {
        // Product and customer-group eligibility are not checked here; they are separate methods.
        if (!coupon.isActive) return false
        if (isExpired(coupon, currentDateIso)) return false
        // The start date is inclusive: a currentDateIso equal to validFrom passes.
        if (coupon.validFrom.isNotBlank() && currentDateIso < coupon.validFrom) return false
        if (hasReachedUsageLimit(coupon)) return false
        if (hasCustomerReachedLimit(coupon, customerUsageCount)) return false
        if (coupon.minimumOrderValue.isPositive && orderTotal < coupon.minimumOrderValue) return false
        return true
    }

    /**
     * Exclusions win first. After that, a match on either the product list or the category list is
     * enough, so an unlisted product in a listed category passes.
     */
    override fun isProductEligible(
        coupon: CouponCode,
        productId: String,
        categoryId: String,
    ): Boolean {
        // Excluded products take priority
        if (coupon.excludedProducts.isNotEmpty() && productId in coupon.excludedProducts) return false

        val hasProductFilter = coupon.applicableProducts.isNotEmpty()
        val hasCategoryFilter = coupon.applicableCategories.isNotEmpty()

        // No filters → applies to all products
        if (!hasProductFilter && !hasCategoryFilter) return true

        // Match by product ID
        if (hasProductFilter && productId in coupon.applicableProducts) return true

        // Match by category ID
        if (hasCategoryFilter && categoryId.isNotBlank() && categoryId in coupon.applicableCategories) return true

        return false
    }

    override fun isCustomerEligible(coupon: CouponCode, customerGroupId: String): Boolean {
        // Empty customerGroups means the coupon is available to all customers
        if (coupon.customerGroups.isEmpty()) return true
        return customerGroupId in coupon.customerGroups
    }

    override fun hasReachedUsageLimit(coupon: CouponCode): Boolean {
        // A usageLimit of 0 or less means unlimited. With a limit of 5, a usedCount of 5 already
        // blocks the coupon.
        if (coupon.usageLimit <= 0) return false
        return coupon.usedCount >= coupon.usageLimit
    }

    override fun hasCustomerReachedLimit(coupon: CouponCode, customerUsageCount: Int): Boolean {
        // Same rule per customer: a usagePerCustomer of 2 blocks at a customerUsageCount of 2.
        if (coupon.usagePerCustomer <= 0) return false
        return customerUsageCount >= coupon.usagePerCustomer
    }

    /**
     * An empty list yields Money.ZERO.
     */
    override fun totalDiscountApplied(usages: List<CouponUsage>): Money =
        usages.fold(Money.ZERO) { acc, usage -> acc + usage.discountApplied }

    public companion object {
        /**
         * Looks up the handler registered in SeldaroKoin rather than constructing a new one.
         */
        public fun shared(): CouponCodeHandler = SeldaroKoin.get<CouponCodeHandler>()
    }
}
