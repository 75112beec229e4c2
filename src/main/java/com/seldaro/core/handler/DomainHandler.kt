package com.seldaro.core.handler

// ─────────────────────────────────────────────────────────────────────────────
// Domain Handler
// ─────────────────────────────────────────────────────────────────────────────

/**
 * A [DomainHandler] holds a reference to a ViewModel of type [VM] for a
 * concern that is not bound to any specific view.
 *
 * The ViewModel is supplied via [setup] and released via [clear].
 *
 * Usage:
 * ```kotlin
 * class NfcDomainHandler : DomainHandler<SeldaroViewModel>() {
 *
 *     override fun setup(model: SeldaroViewModel) {
 *         super.setup(model)
 *     }
 *
 *     override fun clear() {
 *         super.clear()
 *     }
 * }
 * ```
 */
open class DomainHandler<VM> {

    // ── Typed accessor ────────────────────────────────────────────────────────

    /**
     * The ViewModel set by [setup], or `null` before [setup] and after [clear].
     */
    public var viewModel: VM? = null

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    /**
     * Wire the handler to its owning ViewModel.
     *
     * Always call `super.setup(model)` first so [viewModel] is populated.
     */
    open fun setup(model: VM) {
        // Subclasses that read viewModel in their own setup must call super first, or they see
        // null.
        viewModel = model
    }

    /**
     * Release the ViewModel reference.
     */
    open fun clear() {
        // Drops the reference so the handler does not keep the ViewModel alive once it is cleared.
        viewModel = null
    }
}
