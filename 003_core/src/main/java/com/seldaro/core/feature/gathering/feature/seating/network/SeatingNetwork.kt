package com.seldaro.core.feature.gathering.feature.seating.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.network.AppJson
import com.seldaro.core.network.rest.seldaroClient
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * Callback bridges launch into one shared scope owned by this instance.
 */
@InternalSeldaroApi
class SeatingNetwork(
    private val client: HttpClient = seldaroClient,
) {
    private val json: Json = AppJson.json
    /**
     * SupervisorJob keeps one failed call from cancelling the scope, so later bridge calls still
     * launch; the scope is never cancelled here, so work outlives any caller.
     */
    private val scope = CoroutineScope(
        // Uncaught failures of launched calls end in this handler instead of propagating.
        SupervisorJob() + Dispatchers.Default + CoroutineExceptionHandler { _, _ -> }
    )
    companion object {
        private const val TAG = "SeatingNetwork"
    }

    // region Callback bridges (legacy)

    @Deprecated(
        message = "Collapses every failure to null; use createAsync, which returns " +
                "a typed ApiError"
    )
    /**
     * onResult runs on a Dispatchers.Default thread, not the caller's thread, and runs once per
     * call.
     */
    fun create(request: CreateSeatingRequest, onResult: (SeatingResponse?) -> Unit) {
        scope.launch {
            // Failure is reported as null, so the callback cannot tell a network error from a
            // rejected request; success passes the response through unchanged.
            createAsync(request).fold(onSuccess = onResult, onFailure = { onResult(null) })
        }
    }

    @Deprecated(
        message = "Collapses every failure to null; use updateAsync, which returns " +
                "a typed ApiError"
    )
    fun update(request: UpdateSeatingRequest, onResult: (SeatingResponse?) -> Unit) {
        scope.launch {
            updateAsync(request).fold(onSuccess = onResult, onFailure = { onResult(null) })
        }
    }

    @Deprecated(
        message = "Collapses every failure to false; use deleteAsync, which returns " +
                "a typed ApiError"
    )
    fun delete(seatingId: String, onResult: (Boolean) -> Unit) {
        scope.launch {
            // Only the Result outcome matters here; any success value is discarded and reported as
            // true.
            deleteAsync(seatingId).fold(onSuccess = { onResult(true) }, onFailure = { onResult(false) })
        }
    }

    @Deprecated(
        message = "Collapses every failure to null; use retrieveAsync, which returns " +
                "a typed ApiError"
    )
    fun retrieve(seatingId: String, onResult: (SeatingResponse?) -> Unit) {
        scope.launch {
            retrieveAsync(seatingId).fold(onSuccess = onResult, onFailure = { onResult(null) })
        }
    }

    @Deprecated(
        message = "Collapses every failure to null; use byGatheringAsync, which " +
                "returns a typed ApiError"
    )
    fun byGathering(gatheringId: String, onResult: (SeatingListResponse?) -> Unit) {
        scope.launch {
            byGatheringAsync(gatheringId).fold(onSuccess = onResult, onFailure = { onResult(null) })
        }
    }

    // endregion
}
