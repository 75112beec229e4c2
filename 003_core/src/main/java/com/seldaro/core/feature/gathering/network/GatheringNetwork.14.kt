package com.seldaro.core.feature.gathering.network

import com.seldaro.core.annotation.InternalSeldaroApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.ReplaceWith

// Deprecated callback-style wrappers for create, update, retrieve, my organizing and attending
// lists, join, and stats. Each one launches a coroutine on the scope, awaits the matching async
// call, and passes the value to the callback, or null on failure.
@InternalSeldaroApi
class GatheringNetwork(
    private val scope: CoroutineScope,
) {

    /**
     * ReplaceWith keeps the argument name, so the IDE rewrite yields a Result that the caller must
     * unwrap instead of passing a callback.
     */
    @Deprecated(
        "Use createAsync(request): Result",
        ReplaceWith("createAsync(request)"),
    )
    /**
     * A null result only means the call failed; the cause in the Result is dropped, so callers
     * cannot tell failure kinds apart.
     */
    fun create(
        request: CreateGatheringRequest,
        onResult: (GatheringResponse?) -> Unit,
    ) {
        // The callback runs on the scope's dispatcher, not the caller's thread, and never runs if
        // the scope is already cancelled or is cancelled before the call completes.
        scope.launch {
            // onSuccess returns the same Result, so onFailure still sees failures; exactly one of
            // the two branches invokes onResult, never both.
            createAsync(request)
                .onSuccess(onResult)
                .onFailure { onResult(null) }
        }
    }

    @Deprecated(
        "Use updateAsync(request): Result",
        ReplaceWith("updateAsync(request)"),
    )
    fun update(
        request: UpdateGatheringRequest,
        onResult: (GatheringResponse?) -> Unit,
    ) {
        scope.launch {
            updateAsync(request)
                .onSuccess(onResult)
                .onFailure { onResult(null) }
        }
    }

    @Deprecated(
        "Use retrieveAsync(gatheringId): Result",
        ReplaceWith("retrieveAsync(gatheringId)"),
    )
    fun retrieve(
        gatheringId: String,
        onResult: (GatheringResponse?) -> Unit,
    ) {
        scope.launch {
            retrieveAsync(gatheringId)
                .onSuccess(onResult)
                .onFailure { onResult(null) }
        }
    }

    @Deprecated(
        "Use myOrganizingAsync(): Result",
        ReplaceWith("myOrganizingAsync()"),
    )
    /**
     * Takes no filter, so the async call decides which gatherings count as organized by the
     * current user.
     */
    fun myOrganizing(
        onResult: (GatheringListResponse?) -> Unit,
    ) {
        scope.launch {
            myOrganizingAsync()
                .onSuccess(onResult)
                .onFailure { onResult(null) }
        }
    }

    @Deprecated(
        "Use myAttendingAsync(): Result",
        ReplaceWith("myAttendingAsync()"),
    )
    fun myAttending(
        onResult: (GatheringListResponse?) -> Unit,
    ) {
        scope.launch {
            myAttendingAsync()
                .onSuccess(onResult)
                .onFailure { onResult(null) }
        }
    }

    @Deprecated(
        "Use joinAsync(request): Result",
        ReplaceWith("joinAsync(request)"),
    )
    fun join(
        request: JoinGatheringRequest,
        onResult: (GatheringResponse?) -> Unit,
    ) {
        scope.launch {
            joinAsync(request)
                .onSuccess(onResult)
                .onFailure { onResult(null) }
        }
    }

    @Deprecated(
        "Use statsAsync(gatheringId): Result",
        ReplaceWith("statsAsync(gatheringId)"),
    )
    /**
     * Like retrieve, an unknown gatheringId reaches the callback only as null.
     */
    fun stats(
        gatheringId: String,
        onResult: (GatheringStatsResponse?) -> Unit,
    ) {
        scope.launch {
            statsAsync(gatheringId)
                .onSuccess(onResult)
                .onFailure { onResult(null) }
        }
    }
}
