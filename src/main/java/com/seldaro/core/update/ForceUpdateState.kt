package com.seldaro.core.update

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * App-scoped holder for the current force-update signal. The UI layer collects
 * [flow] and renders a mandatory update screen.
 *
 * A non-null value means "the app version is not allowed — user must update".
 */
object ForceUpdateState {
    /**
     * Starts null, so no gate shows until notify. StateFlow drops a value equal to the current
     * one, so notifying with an equal ForceUpdate emits nothing new; only the latest signal is
     * kept.
     */
    private val _flow = MutableStateFlow<ForceUpdate?>(null)

    /** Observe this; when non-null, block the app behind a force-update gate. */
    val flow: StateFlow<ForceUpdate?> = _flow.asStateFlow()

    /** Signal that the current version is not allowed. */
    fun notify(update: ForceUpdate) { _flow.value = update }

    /** Clear the gate. */
    fun clear() { _flow.value = null }

    /**
     * Developer/QA helper: simulate the force-update signal so the
     * mandatory-update gate can be verified end-to-end.
     */
    fun simulate(update: ForceUpdate) = notify(update)
}
