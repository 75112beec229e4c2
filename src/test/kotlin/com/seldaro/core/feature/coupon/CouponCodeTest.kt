/*
 * Tests coupons at two layers: CouponCodeNetwork calls against the StandInSdk backend, and
 * CouponCodeHandler rules that run without a server. The network calls return Result wrappers
 * whose payload holds a coupon, a list or usage records. The second test feeds a validated coupon
 * and its stored use count into the handler. The third test builds its own CouponCodeHandler and
 * checks discount caps, the minimum order value, validity dates, usage limits, product scope and
 * validation messages.
 */
package com.seldaro.core.feature.coupon

import com.seldaro.core.error.ApiError
import com.seldaro.core.feature.coupon.di.couponModule
import com.seldaro.core.feature.coupon.handler.CouponCodeHandler
import com.seldaro.core.feature.coupon.model.CouponCode
import com.seldaro.core.feature.coupon.model.CouponUsage
import com.seldaro.core.feature.coupon.network.ApplyCouponCodeRequest
import com.seldaro.core.feature.coupon.network.CheckCouponUsageRequest
import com.seldaro.core.feature.coupon.network.CouponCodeNetwork
import com.seldaro.core.feature.coupon.network.CreateCouponCodeRequest
import com.seldaro.core.feature.coupon.network.DeleteCouponCodeRequest
import com.seldaro.core.feature.coupon.network.GetCouponUsageHistoryRequest
import com.seldaro.core.feature.coupon.network.RetrieveAllCouponCodesRequest
import com.seldaro.core.feature.coupon.network.RetrieveCouponCodeRequest
import com.seldaro.core.feature.coupon.network.UpdateCouponCodeRequest
import com.seldaro.core.feature.coupon.network.ValidateCouponCodeRequest
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.wallet.StandInSdk
import kotlinx.coroutines.runBlocking
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertIs
import kotlin.test.assertNull
import kotlin.test.assertTrue

class CouponCodeTest {
    private val sdk = StandInSdk(couponModule)

    @AfterTest
    fun stop() = sdk.stop()

    @Test
    fun `coupons are created, read, listed, updated and deleted`() = runBlocking {
        val net = CouponCodeNetwork.shared()
        // The coupon is created inactive, so the later update can be seen switching isActive back
        // on.
        val coupon = CouponCode.create("b1", "SPRING10", "Spring", discountValue = 10.0).copy(isActive = false)
        val id = net.createAsync(CreateCouponCodeRequest(coupon)).getOrThrow().payload!!.id
        assertEquals(id, net.retrieveAsync(RetrieveCouponCodeRequest(couponId = id)).getOrThrow().payload?.id)
        assertEquals(listOf(id), net.retrieveAllAsync(RetrieveAllCouponCodesRequest("b1")).getOrThrow().payload?.map { it.id })
        // The update sends the whole coupon, with the discount at 15 and the coupon active.
        net.updateAsync(UpdateCouponCodeRequest(id, coupon.copy(discountValue = 15.0, isActive = true))).getOrThrow()
        val reactivated = net.retrieveAsync(RetrieveCouponCodeRequest(couponId = id)).getOrThrow().payload
        assertEquals(15.0 to true, reactivated?.discountValue to reactivated?.isActive)
        assertEquals("SUCCESS", net.deleteAsync(DeleteCouponCodeRequest(id, "b1")).getOrThrow().status)
        // After the delete, reading the coupon fails with NotFound.
        assertIs<ApiError.NotFound>(net.retrieveAsync(RetrieveCouponCodeRequest(couponId = id)).exceptionOrNull())
        // Deleting it a second time hands the callback null instead of an error.
        var called = false
        @Suppress("DEPRECATION")
        net.delete(DeleteCouponCodeRequest(id, "b1")) { called = true; assertNull(it) }
        assertTrue(called)
    }

    @Test
    fun `a validated coupon is applied, its uses listed, and the handler prices the order`() = runBlocking {
        val net = CouponCodeNetwork.shared()
        val handler = CouponCodeHandler.shared()
        // The seeded coupon gives 10% off, with a maximumDiscount of 2000 and at most two uses per
        // customer.
        sdk.backend.store.put(
            "coupons",
            """{"id":"k1","businessId":"b1","code":"TEN","name":"Ten","discountValue":10.0,"maximumDiscount":2000,"usagePerCustomer":2}""",
        )
        val coupon = net.validateAsync(ValidateCouponCodeRequest("TEN", "b1", "c1", Money(50_000))).getOrThrow().payload!!
        // 10% of 50,000 is 5,000, which is capped at 2,000. 10% of 10,000 is 1,000, which is under
        // the cap.
        assertEquals(Money(2000), handler.calculateDiscount(coupon, Money(50_000)))
        assertEquals(Money(1000), handler.calculateDiscount(coupon, Money(10_000)))
        // Two applications, on orders o0 and o1, reach usagePerCustomer.
        repeat(2) { net.applyAsync(ApplyCouponCodeRequest("TEN", "b1", "c1", "o$it", Money(10_000))).getOrThrow() }
        val uses = net.checkUsageAsync(CheckCouponUsageRequest("k1", "c1", "b1")).getOrThrow().payload!!
        assertEquals(2, uses.size)
        assertTrue(handler.hasCustomerReachedLimit(coupon, uses.size))
        // canApply refuses once the customer's use count reaches the per-customer limit, even on a
        // valid date.
        assertFalse(handler.canApply(coupon, Money(10_000), "2030-01-01", uses.size))
        assertEquals(listOf("o0", "o1"), net.getUsageHistoryAsync(GetCouponUsageHistoryRequest(businessId = "b1")).getOrThrow().payload?.map { it.orderId })
    }

    @Test
    fun `discounts are capped, clamped and refused by the coupon's rules`() {
        val h = CouponCodeHandler()
        val fixed = CouponCode.create("b", "F", "Fixed", CouponCode.TYPE_FIXED, 50.0, minimumOrderValue = Money(2000))
        // The fixed discount is clamped to the 3000 order total. At 1999, below the 2000 minimum,
        // there is no discount.
        assertEquals(Money(3000), h.calculateDiscount(fixed, Money(3000)))
        assertEquals(Money.ZERO, h.calculateDiscount(fixed, Money(1999)))
        // A free-shipping coupon gives no money discount.
        assertEquals(Money.ZERO, h.calculateDiscount(fixed.copy(discountType = CouponCode.TYPE_FREE_SHIPPING), Money(3000)))
        val dated = fixed.copy(validFrom = "2025-01-01", validUntil = "2025-06-30", usageLimit = 3)
        // A plain date equal to validUntil still passes. A timestamp on the next day is past it,
        // and a date before validFrom is refused.
        assertTrue(h.canApply(dated, Money(5000), "2025-06-30"))
        assertFalse(h.canApply(dated, Money(5000), "2025-07-01T00:00:00Z"))
        assertFalse(h.canApply(dated, Money(5000), "2024-12-31"))
        // usedCount equal to usageLimit 3 uses up the coupon, and an inactive coupon is refused
        // regardless.
        assertFalse(h.canApply(dated.copy(usedCount = 3), Money(5000), "2025-03-01"))
        assertFalse(h.canApply(dated.copy(isActive = false), Money(5000), "2025-03-01"))
        val scoped = fixed.copy(applicableCategories = listOf("tea"), excludedProducts = listOf("p9"))
        // With applicableCategories set, a product must be in a listed category and not excluded.
        // A call with no category is not eligible.
        assertTrue(h.isProductEligible(scoped, "p1", "tea"))
        assertFalse(h.isProductEligible(scoped, "p9", "tea"))
        assertFalse(h.isProductEligible(scoped, "p1"))
        // create defaults to a percentage type, whose value may not exceed 100.
        assertEquals(listOf("percentage discountValue cannot exceed 100"), h.validate(CouponCode.create("b", "P", "P", discountValue = 120.0)))
        // The total adds up discountApplied across usages: 100 + 250 = 350.
        assertEquals(Money(350), h.totalDiscountApplied(listOf(CouponUsage(discountApplied = Money(100)), CouponUsage(discountApplied = Money(250)))))
    }
}
