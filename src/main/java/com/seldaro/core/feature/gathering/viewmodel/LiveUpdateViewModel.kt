package com.seldaro.core.feature.gathering.viewmodel

import com.seldaro.core.app.AppViewModel
import com.seldaro.core.feature.gathering.model.LiveUpdate
import com.seldaro.core.feature.gathering.network.BroadcastUpdateRequest
import com.seldaro.core.feature.gathering.network.LiveUpdateNetwork
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.state.SeldaroSavedState
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.builtins.ListSerializer

/**
 * Drives Live Update feed screens.
 *
 * Provides:
 * - Fetch all Live Updates for a gathering
 * - Broadcast a new Live Update
 * - Delete a Live Update
 */
class LiveUpdateViewModel(
    savedState: SeldaroSavedState = SeldaroSavedState.inMemory()
) : AppViewModel(savedState) {

    /**
     * Kept in saved state under "updates", so the list outlives recreation as far as that state
     * store persists.
     */
    private val _updates = savedState.asMutableStateFlow(
        key = "updates",
        serializer = ListSerializer(LiveUpdate.serializer()),
        default = emptyList<LiveUpdate>()
    )
    val updates: StateFlow<List<LiveUpdate>> = _updates

    /** Load all Live Updates for a gathering */
    fun loadUpdates(gatheringId: String) {
        startLoading()
        LiveUpdateNetwork.shared().byGathering(gatheringId) { response ->
            stopLoading()
            if (response?.payload != null) {
                // A null payload only logs and leaves the current list untouched, so a failed
                // reload never clears the feed.
                scope.launch { _updates.emit(response.payload) }
            } else {
                SeldaroLogger.e(
                    "LiveUpdateViewModel",
                    "loadUpdates: null response"
                )
            }
        }
    }

    /** Broadcast a new Live Update */
    fun broadcast(
        request: BroadcastUpdateRequest,
        onResult: (LiveUpdate?) -> Unit = {}
    ) {
        LiveUpdateNetwork.shared().broadcast(request) { response ->
            val created = response?.payload
            if (created != null) {
                // Prepends onto whatever list is current when the coroutine runs; a reload
                // finishing in between can be overwritten.
                scope.launch {
                    val current = _updates.value.toMutableList()
                    current.add(0, created) // prepend new update
                    _updates.emit(current)
                }
            }
            // Called even on failure, with null, so callers always get exactly one result.
            onResult(created)
        }
    }

    /** Delete a Live Update by ID */
    fun deleteUpdate(updateId: String) {
        LiveUpdateNetwork.shared().delete(updateId) { success ->
            if (success) {
                scope.launch {
                    // A failed delete leaves the list unchanged; an ID matching nothing is
                    // harmless.
                    _updates.emit(_updates.value.filter { it.id != updateId })
                }
            }
        }
    }

    // Live Updates don't support text search
    override fun performSearch(value: String) {
        // no-op
    }
}
