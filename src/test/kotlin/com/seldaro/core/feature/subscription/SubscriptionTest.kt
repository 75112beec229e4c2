/*
 * Exercises subscriptions against the backend that StandInSdk starts. The network test creates and
 * cancels through SubscriptionNetwork, and seeds the backend store to read a user's subscriptions
 * and a business's plans. The handler test walks SubscriptionHandler through free-tier gating, a
 * trialing subscription, an active one and clear. refreshNow turns the callback-based refresh into
 * a blocking call so that each step can assert on its result.
 */
package com.seldaro.core.feature.subscription

import com.seldaro.core.error.ApiError
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.subscription.di.subscriptionModule
import com.seldaro.core.feature.subscription.handler.CanAddResult
import com.seldaro.core.feature.subscription.handler.SubscriptionHandler
import com.seldaro.core.feature.subscription.model.BillingInterval
import com.seldaro.core.feature.subscription.model.Subscription
import com.seldaro.core.feature.subscription.network.CancelSubscriptionRequest
import com.seldaro.core.feature.subscription.network.CreateSubscriptionRequest
import com.seldaro.core.feature.subscription.network.SubscriptionNetwork
import com.seldaro.core.feature.wallet.StandInSdk
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertIs
import kotlin.test.assertNull
import kotlin.test.assertTrue

class SubscriptionTest {
    private val sdk = StandInSdk(subscriptionModule)

    @AfterTest
    fun stop() = sdk.stop()

    /**
     * Blocks until refresh hands its result to the callback. withTimeout fails the test with a
     * timeout exception if the callback does not fire within 10 seconds.
     */
    private fun SubscriptionHandler.refreshNow(userId: String): Subscription? = runBlocking {
        val done = CompletableDeferred<Subscription?>()
        refresh(userId) { done.complete(it) }
        withTimeout(10_000) { done.await() }
    }

    @Test
    fun `a subscription is created and cancelled, and the user's subscriptions and the plans are read`() = runBlocking {
        val net = SubscriptionNetwork.shared()
        assertEquals("SUCCESS", net.createAsync(CreateSubscriptionRequest("pro", "u1", "b1")).getOrThrow().status)
        // The stored value prints with surrounding quotes, and trim removes them before the id is
        // passed to cancel.
        val id = sdk.backend.store.list("subscriptions").single()["id"].toString().trim('"')
        net.cancelAsync(CancelSubscriptionRequest(id, "u1")).getOrThrow()
        // Cancelling leaves the single stored subscription in place and sets its cancelAtPeriodEnd
        // flag.
        assertEquals("true", sdk.backend.store.list("subscriptions").single()["cancelAtPeriodEnd"].toString())
        sdk.backend.store.put("subscription-accounts", """{"userId":"u1","subscriptions":[{"planId":"pro","status":"ACTIVE"}]}""")
        assertEquals(listOf("pro"), net.retrieveMineAsync("u1").getOrThrow().payload?.subscriptions?.map { it.planId })
        // u2 has no stored account, so the read fails with NotFound instead of returning an empty
        // payload.
        assertIs<ApiError.NotFound>(net.retrieveMineAsync("u2").exceptionOrNull())
        sdk.backend.store.put("subscription-plan-sets", """{"businessId":"b1","plans":[{"planId":"pro","amount":49900,"interval":"YEARLY"}]}""")
        val plan = net.retrievePlansAsync("b1").getOrThrow().payload!!.plans.single()
        assertEquals(Money(49900) to BillingInterval.YEARLY, plan.amount to plan.interval)
    }

    @Test
    fun `paid features stay locked until the user's own active subscription is loaded`() {
        val handler = SubscriptionHandler.shared()
        handler.paywallFeatures = setOf("reports")
        handler.freeTierLimits = mapOf("stores" to 1)
        // reports is listed in paywallFeatures, so it stays locked; pos is not listed, so it is
        // allowed.
        assertFalse(handler.hasFeature("reports"))
        assertTrue(handler.hasFeature("pos"))
        // The free-tier limit for stores is 1, so a count of 0 is allowed and a count of 1 is
        // blocked; both results carry the limit 1.
        assertEquals(CanAddResult.Allowed(1), handler.canAdd("stores", 0))
        assertEquals(CanAddResult.Blocked(1), handler.canAdd("stores", 1))
        // The stand-in holds nothing for u1: refresh finds no subscription, so nothing unlocks.
        assertNull(handler.refreshNow("u1"))
        assertFalse(handler.hasFeature("reports"))

        sdk.backend.store.put("subscription-accounts", """{"userId":"u1","subscriptions":[{"planId":"pro","status":"TRIALING"}]}""")
        assertEquals("TRIALING", handler.refreshNow("u1")?.status)
        // Refresh returns the TRIALING subscription, but that status unlocks neither the paywalled
        // feature nor the stores limit.
        assertFalse(handler.hasFeature("reports"))
        assertTrue(handler.canAdd("stores", 1).isBlocked)

        sdk.backend.store.put("subscription-accounts", """{"userId":"u2","subscriptions":[{"planId":"pro","status":"ACTIVE"}]}""")
        assertEquals("pro", handler.refreshNow("u2")?.planId)
        assertTrue(handler.hasFeature("reports"))
        // Once the active subscription is loaded, the limit is lifted: Allowed carries null
        // instead of a number, even for a count of 5.
        assertEquals(CanAddResult.Allowed(null), handler.canAdd("stores", 5))
        handler.clear()
        assertFalse(handler.hasFeature("reports"))
        assertNull(handler.refreshNow(""))
    }
}
