package com.seldaro.core.handler

import com.seldaro.core.annotation.InternalSeldaroApi
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

// ─────────────────────────────────────────────────────────────────────────────
// Internal scope registry — cancels all created scopes at once
// ─────────────────────────────────────────────────────────────────────────────

/**
 * Internal registry of CoroutineScopes created via [create] or added via [register].
 *
 * Call [cancelAll] to avoid leaking coroutines.
 */
@InternalSeldaroApi
public object SeldaroScope {

    /**
     * Create a new [CoroutineScope] bound to a [SupervisorJob] + [Dispatchers.Default].
     *
     * The scope is registered so it is cancelled by [cancelAll].
     *
     * @param extraContext Additional [kotlin.coroutines.CoroutineContext] elements,
     *   e.g. `Dispatchers.IO` or a custom [CoroutineExceptionHandler].
     */
    public fun create(extraContext: CoroutineContext = EmptyCoroutineContext): CoroutineScope {
        // SupervisorJob keeps one failed child from cancelling its siblings; extraContext comes
        // last, so a dispatcher passed in overrides Dispatchers.Default.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default + extraContext)
        register(scope)
        return scope
    }

    /**
     * Holds an immutable list, so cancelAll iterates a snapshot without locking.
     */
    private val scopes = AtomicReference<List<CoroutineScope>>(emptyList())

    /**
     * Appends copy-on-write inside updateAndGet, so concurrent registrations never lose a scope;
     * the lambda may rerun under contention, which is harmless because it only builds a new list.
     */
    public fun register(scope: CoroutineScope): CoroutineScope {
        scopes.updateAndGet { it + scope }
        return scope
    }

    /** Cancel all registered scopes and empty the registry. */
    public fun cancelAll() {
        // Swapping in an empty list before cancelling means scopes registered during the loop stay
        // in the registry for the next cancelAll instead of being dropped uncancelled.
        val old = scopes.getAndSet(emptyList())
        old.forEach { it.cancel() }
    }
}
