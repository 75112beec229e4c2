package com.seldaro.core.feature.attendance.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.feature.attendance.model.Attendance
import com.seldaro.core.network.rest.BaseNetwork
import com.seldaro.core.network.rest.getSeldaroClient
import io.ktor.client.HttpClient

/**
 * Internal network layer for attendance; every legacy callback method delegates to its async
 * counterpart, so request and error handling live only in the async methods.
 */
@InternalSeldaroApi
internal class AttendanceNetwork(
    private val client: HttpClient = getSeldaroClient()
) : BaseNetwork(), IAttendanceNetwork {

    // ── Deprecated Callback Methods ───────────────────────────────────────────

    // The legacy callback methods collapse every failure to null/empty/false.
    // They are implemented in terms of the async methods, which return typed
    // ApiError values instead.

    @Deprecated(
        message = "Collapses every failure to null; use checkInAsync, which returns a typed ApiError",
        level = DeprecationLevel.WARNING
    )
    /**
     * onResult runs exactly once, after the async call finishes, in the caller's coroutine.
     */
    override suspend fun checkIn(request: CheckInRequest, onResult: (Attendance?) -> Unit) {
        // Null means the call failed for any reason; the ApiError is dropped, so callers needing
        // to react to a specific failure must use checkInAsync.
        onResult(checkInAsync(request).getOrNull())
    }

    @Deprecated(
        message = "Collapses every failure to null; use checkOutAsync, which returns a typed ApiError",
        level = DeprecationLevel.WARNING
    )
    override suspend fun checkOut(request: CheckOutRequest, onResult: (Attendance?) -> Unit) {
        onResult(checkOutAsync(request).getOrNull())
    }

    @Deprecated(
        message = "Collapses every failure to null; use createAsync, which returns a typed ApiError",
        level = DeprecationLevel.WARNING
    )
    override suspend fun create(request: CreateAttendanceRequest, onResult: (Attendance?) -> Unit) {
        onResult(createAsync(request).getOrNull())
    }

    @Deprecated(
        message = "Collapses every failure to an empty list; use retrieveAsync, which returns a typed ApiError",
        level = DeprecationLevel.WARNING
    )
    override suspend fun retrieve(
        request: RetrieveAttendanceRequest,
        onResult: (List<Attendance>) -> Unit
    ) {
        // A failed fetch and a successful fetch with no records both reach the callback as an
        // empty list, so callers cannot tell them apart.
        onResult(retrieveAsync(request).getOrDefault(emptyList()))
    }

    @Deprecated(
        message = "Collapses every failure to null; use updateAsync, which returns a typed ApiError",
        level = DeprecationLevel.WARNING
    )
    override suspend fun update(request: UpdateAttendanceRequest, onResult: (Attendance?) -> Unit) {
        onResult(updateAsync(request).getOrNull())
    }

    @Deprecated(
        message = "Collapses every failure to false; use deleteAsync, which returns a typed ApiError",
        level = DeprecationLevel.WARNING
    )
    override suspend fun delete(request: DeleteAttendanceRequest, onResult: (Boolean) -> Unit) {
        // Only success is reported; the result value is ignored, and any failure, whatever its
        // ApiError, arrives as false.
        onResult(deleteAsync(request).isSuccess)
    }

    @Deprecated(
        message = "Collapses every failure to an empty list; use bulkMarkAsync, which returns a typed ApiError",
        level = DeprecationLevel.WARNING
    )
    override suspend fun bulkMark(
        request: BulkMarkAttendanceRequest,
        onResult: (List<Attendance>) -> Unit
    ) {
        // As with retrieve, an empty list may mean failure or that nothing was marked.
        onResult(bulkMarkAsync(request).getOrDefault(emptyList()))
    }

    @Deprecated(
        message = "Collapses every failure to an empty list; use teamAttendanceAsync, which returns a typed ApiError",
        level = DeprecationLevel.WARNING
    )
    override suspend fun teamAttendance(
        request: TeamAttendanceRequest,
        onResult: (List<Attendance>) -> Unit
    ) {
        // An empty list here may also mean the team had no records.
        onResult(teamAttendanceAsync(request).getOrDefault(emptyList()))
    }
}
