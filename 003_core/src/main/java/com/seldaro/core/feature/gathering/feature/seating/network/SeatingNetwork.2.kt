package com.seldaro.core.feature.gathering.feature.seating.network

import com.seldaro.core.annotation.InternalSeldaroApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Callback wrappers over the async calls: a null result only means failure and carries no error
 * detail.
 */
@InternalSeldaroApi
class SeatingNetwork(private val scope: CoroutineScope) {

    /** @see byEventAsync */
    @Deprecated("Collapses every failure to null; use byEventAsync, which returns a typed ApiError")
    fun byEvent(eventId: String, onResult: (SeatingResponse?) -> Unit) {
            // The callback runs inside the coroutine launched on scope, so it fires on that
            // scope's dispatcher and never fires if the scope is cancelled first; the result
            // cannot come back before this call returns.
            scope.launch { byEventAsync(eventId).onSuccess(onResult).onFailure { onResult(null) } }
    }

    /** @see assignAttendeeAsync */
    @Deprecated(
            "Collapses every failure to null; use assignAttendeeAsync, which returns a typed ApiError"
    )
    fun assignAttendee(request: AssignAttendeeRequest, onResult: (SeatingResponse?) -> Unit) {
            // A null passed to onResult cannot be told apart from any particular ApiError.
            scope.launch {
                assignAttendeeAsync(request).onSuccess(onResult).onFailure { onResult(null) }
            }
    }

    /** @see unassignAttendeeAsync */
    @Deprecated(
            "Collapses every failure to null; use unassignAttendeeAsync, which returns a typed ApiError"
    )
    fun unassignAttendee(request: UnassignAttendeeRequest, onResult: (SeatingResponse?) -> Unit) {
            scope.launch {
                unassignAttendeeAsync(request).onSuccess(onResult).onFailure { onResult(null) }
            }
    }
}
