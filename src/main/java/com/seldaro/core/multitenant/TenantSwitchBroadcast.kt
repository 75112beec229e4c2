package com.seldaro.core.multitenant

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tells subscribers that the active tenant (appId) is about to change, so they can settle work
 * under the old appId first (see AnalyticsHandler.notifyTenantSwitch).
 */
object TenantSwitchBroadcast {
    private val listeners = CopyOnWriteArrayList<(String) -> Unit>()

    fun subscribe(listener: (newAppId: String) -> Unit) {
        listeners.add(listener)
    }

    /** Called before the appId changes to [newAppId]. */
    fun broadcast(newAppId: String) {
        // Runs listeners in subscription order on the calling thread; one that throws skips the
        // rest and the exception reaches the caller.
        listeners.forEach { it(newAppId) }
    }
}
