package com.seldaro.core.feature.subscription.handler

/**
 * Result of [SubscriptionHandler.canAdd] — tells the caller whether the current user
 * is allowed to create another instance of a given free-tier-limited resource.
 */
sealed class CanAddResult {
    /** At least one more instance is allowed. [limit] is the free-tier cap (null when an active paid subscription lifts the cap). */
    data class Allowed(val limit: Int?) : CanAddResult()
    /** User is at or over the free-tier limit and has no active subscription. */
    data class Blocked(val limit: Int) : CanAddResult()

    /**
     * Only Blocked is true; Allowed with any limit, including null, is false.
     */
    val isBlocked: Boolean get() = this is Blocked
}
