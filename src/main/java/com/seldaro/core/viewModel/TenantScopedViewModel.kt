package com.seldaro.core.viewModel

import androidx.compose.runtime.mutableStateMapOf
import com.seldaro.core.app.AppViewModel
import com.seldaro.core.network.rest.SeldaroClientConfig

/**
 * Base class for child ViewModels that need state slices scoped by `appId`.
 *
 * On single-tenant builds [SeldaroClientConfig.appId] is stable, so this
 * adds bookkeeping but no behavioural difference. On multi-tenant builds
 * children can wrap their data in maps keyed by [TenantKey] to keep each
 * tenant's data apart during switching.
 *
 * Subclasses may override [onAppIdChanged] to react to a mid-session brand
 * switch. Default is a no-op.
 */
abstract class TenantScopedViewModel : AppViewModel() {

    /**
     * Returns the active tenant key based on [SeldaroClientConfig.appId].
     * Records the last observed value and calls [onAppIdChanged] when a
     * different non-initial value is seen.
     */
    fun currentTenantKey(): TenantKey {
        val current = SeldaroClientConfig.appId
        // An empty lastSeenAppId means no call has happened yet, so the first observed value never
        // fires onAppIdChanged. Example: "" then "a" is silent, "a" then "b" calls
        // onAppIdChanged("a", "b").
        if (current != lastSeenAppId && lastSeenAppId.isNotEmpty()) {
            onAppIdChanged(oldAppId = lastSeenAppId, newAppId = current)
        }
        // Updated after the callback, so an override still sees the old value recorded until it
        // returns.
        lastSeenAppId = current
        return TenantKey(current)
    }

    /**
     * Called from [currentTenantKey] when [SeldaroClientConfig.appId] has
     * changed since the previous call. Default no-op.
     *
     * Override to clear or rebind tenant-scoped state to the new tenant.
     */
    open fun onAppIdChanged(oldAppId: String, newAppId: String) {}

    /**
     * Creates a tenant-keyed state map and registers it for
     * [clearAllTenants]. Child VMs should store the returned reference;
     * the map itself persists across tenant switches.
     */
    protected fun <V> scoped(): MutableMap<TenantKey, V> =
        mutableStateMapOf<TenantKey, V>().also { m ->
            scopedMaps.add(m)
        }

    /** Empties all tenant-scoped maps. Use sparingly — destructive. */
    fun clearAllTenants() {
        scopedMaps.forEach { it.clear() }
    }

    // ── internals ──────────────────────────────────────────────────

    private val scopedMaps = mutableListOf<MutableMap<TenantKey, *>>()

    /**
     * Empty doubles as the never-observed marker; a real empty appId would therefore never be
     * reported as a change.
     */
    private var lastSeenAppId: String = ""

    /**
     * Maps are emptied before the base teardown runs, so state held in them does not survive the
     * ViewModel.
     */
    override fun onCleared() {
        clearAllTenants()
        super.onCleared()
    }
}
