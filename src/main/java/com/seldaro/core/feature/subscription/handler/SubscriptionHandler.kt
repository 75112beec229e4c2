package com.seldaro.core.feature.subscription.handler

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.feature.subscription.model.Subscription
import com.seldaro.core.feature.subscription.network.SubscriptionNetwork
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.koin.mp.KoinPlatform

/**
 * Central, reactive holder for the current user's subscription state.
 *
 * Answers "does this user have feature X" and "can this user add another Y".
 *
 * - **Paywall features**: a feature is paywalled when its key is an element of
 *   [paywallFeatures]; any other key is allowed for everyone.
 * - **Free-tier limits**: [freeTierLimits] maps a resource key to its cap. Limits only
 *   apply to **unsubscribed** users; an active subscription (ACTIVE status + non-blank
 *   planId) lifts all free-tier caps entirely.
 */
@InternalSeldaroApi
class SubscriptionHandler {

    // ─── Plan config (set by the consuming app) ────────────────────────────
    var freeTierLimits: Map<String, Int> = emptyMap()
    var paywallFeatures: Set<String> = emptySet()

    // ─── State ─────────────────────────────────────────────────────────────
    private val _current = MutableStateFlow<Subscription?>(null)
    val current: StateFlow<Subscription?> get() = _current

    // ─── Queries ───────────────────────────────────────────────────────────

    /** True if the user can use [key]. A paywalled key requires an active paid subscription;
     *  anything not paywalled (including free-tier-limited counts) returns true. */
    fun hasFeature(key: String): Boolean {
        // Keys outside the paywall set are always allowed, even with no subscription loaded.
        if (key !in paywallFeatures) return true
        val sub = _current.value ?: return false
        return sub.status == "ACTIVE" && sub.planId.isNotBlank()
    }

    /** Whether the user can add one more instance of [resource], given their current count. */
    fun canAdd(resource: String, currentCount: Int): CanAddResult {
        val sub = _current.value
        // A resource with no configured limit gets Int.MAX_VALUE, so it is effectively unlimited
        // and Blocked is never returned for it.
        val limit = freeTierLimits[resource] ?: Int.MAX_VALUE
        val isPaid = sub != null && sub.status == "ACTIVE" && sub.planId.isNotBlank()
        // Paid users get Allowed(null) even when the count is far over the cap; the limit is never
        // checked once isPaid holds.
        return if (isPaid) CanAddResult.Allowed(null)
        else if (currentCount < limit) CanAddResult.Allowed(limit)
        else CanAddResult.Blocked(limit)
    }

    // ─── Refresh ───────────────────────────────────────────────────────────

    /** Re-fetch the current user's subscription from the backend. A blank [userId] clears the state.
     *  The first ACTIVE or TRIALING subscription becomes the current one. */
    fun refresh(userId: String, onResult: (Subscription?) -> Unit = {}) {
        if (userId.isBlank()) { _current.value = null; onResult(null); return }
        // The callback may run after a later clear(), and it then overwrites the cleared state
        // with the fetched subscription.
        SubscriptionNetwork.shared().retrieveMine(userId) { response ->
            val subs = response?.payload?.subscriptions.orEmpty()
            // TRIALING counts as live here, but hasFeature and canAdd only treat ACTIVE as paid,
            // so a trialing user stays under free-tier caps and paywalls.
            val live = subs.firstOrNull {
                it.status == "ACTIVE" || it.status == "TRIALING"
            }
            _current.value = live
            onResult(live)
        }
    }

    /** Clear on logout. */
    fun clear() {
        _current.value = null
    }

    /** Direct state injection for tests (no network). */
    internal fun applyForTest(sub: Subscription?) {
        _current.value = sub
    }

    companion object {
        /**
         * Resolved from the Koin root scope on every call, so a definition must be registered
         * before first use.
         */
        fun shared(): SubscriptionHandler = KoinPlatform.getKoin().scopeRegistry.rootScope.get()
    }
}
