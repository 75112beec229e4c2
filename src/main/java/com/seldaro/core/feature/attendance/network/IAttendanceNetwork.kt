package com.seldaro.core.feature.attendance.network

import com.seldaro.core.feature.attendance.model.Attendance

/**
 * Attendance network operations.
 *
 * Each operation has a `...Async` variant returning a [Result]; the deprecated
 * callback-based twins collapse every failure to a fallback value.
 */
interface IAttendanceNetwork {
    /**
     * Deprecated: collapses failure into `null`.
     * Use [checkInAsync], which returns `Result<Attendance>`.
     */
    @Deprecated(
        message =
            "Collapses every failure to null; use checkInAsync, " +
                "which returns a typed ApiError",
    )
    /**
     * The result arrives through onResult instead of the return value, and a null Attendance is
     * all a caller sees on failure; it cannot tell a rejected check-in from a network error.
     */
    suspend fun checkIn(
        request: CheckInRequest,
        onResult: (Attendance?) -> Unit,
    )

    /**
     * Deprecated: collapses failure into `null`.
     * Use [checkOutAsync], which returns `Result<Attendance>`.
     */
    @Deprecated(
        message =
            "Collapses every failure to null; use checkOutAsync, " +
                "which returns a typed ApiError",
    )
    /**
     * As with checkIn, null is the only failure signal, so callers that need the cause should call
     * checkOutAsync.
     */
    suspend fun checkOut(
        request: CheckOutRequest,
        onResult: (Attendance?) -> Unit,
    )

    /**
     * Deprecated: collapses failure into `null`.
     * Use [createAsync], which returns `Result<Attendance>`.
     */
    @Deprecated(
        message = "Collapses every failure to null; use createAsync, " +
            "which returns a typed ApiError",
    )
    /**
     * A null here covers every failure case without distinction, which is why createAsync is
     * preferred.
     */
    suspend fun create(
        request: CreateAttendanceRequest,
        onResult: (Attendance?) -> Unit,
    )

    /**
     * Deprecated: collapses failure into `emptyList()`.
     * Use [retrieveAsync], which returns `Result<List<Attendance>>`.
     */
    @Deprecated(
        message = "Collapses every failure to an empty list; use " +
            "retrieveAsync, which returns a typed ApiError",
    )
    /**
     * An empty list is returned both when nothing matches and when the call fails, so a caller
     * cannot tell "no records" from "request failed".
     */
    suspend fun retrieve(
        request: RetrieveAttendanceRequest,
        onResult: (List<Attendance>) -> Unit,
    )

    /**
     * Deprecated: collapses failure into `null`.
     * Use [updateAsync], which returns `Result<Attendance>`.
     */
    @Deprecated(
        message = "Collapses every failure to null; use updateAsync, " +
            "which returns a typed ApiError",
    )
    /**
     * Null means the update failed for any reason; use updateAsync to see the typed error.
     */
    suspend fun update(
        request: UpdateAttendanceRequest,
        onResult: (Attendance?) -> Unit,
    )

    /**
     * Deprecated: collapses failure into `false`.
     * Use [deleteAsync], which returns `Result<DeleteAttendanceResponse>`.
     */
    @Deprecated(
        message = "Collapses every failure to false; use deleteAsync, " +
            "which returns a typed ApiError",
    )
    /**
     * The callback gets false on any failure and never sees the DeleteAttendanceResponse body that
     * deleteAsync returns.
     */
    suspend fun delete(
        request: DeleteAttendanceRequest,
        onResult: (Boolean) -> Unit,
    )

    /**
     * Deprecated: collapses failure into `emptyList()`.
     * Use [bulkMarkAsync], which returns `Result<List<Attendance>>`.
     */
    @Deprecated(
        message = "Collapses every failure to an empty list; use " +
            "bulkMarkAsync, which returns a typed ApiError",
    )
    /**
     * An empty list covers both failure and a bulk mark that produced no records, and the two
     * cannot be told apart.
     */
    suspend fun bulkMark(
        request: BulkMarkAttendanceRequest,
        onResult: (List<Attendance>) -> Unit,
    )

    /**
     * Deprecated: collapses failure into `emptyList()`.
     * Use [teamAttendanceAsync], which returns `Result<List<Attendance>>`.
     */
    @Deprecated(
        message = "Collapses every failure to an empty list; use " +
            "teamAttendanceAsync, which returns a typed ApiError",
    )
    /**
     * An empty team list is returned both when the team has no attendance and when the call fails.
     */
    suspend fun teamAttendance(
        request: TeamAttendanceRequest,
        onResult: (List<Attendance>) -> Unit,
    )

    /**
     * Deprecated: collapses failure into `null`.
     * Use [statsAsync], which returns `Result<Map<String, Double>>`.
     */
    @Deprecated(
        message = "Collapses every failure to null; use statsAsync, " +
            "which returns a typed ApiError",
    )
    /**
     * Null covers every failure, but an empty map is a possible success value, so check for null
     * before treating the result as empty.
     */
    suspend fun stats(
        request: AttendanceStatsRequest,
        onResult: (Map<String, Double>?) -> Unit,
    )

    /**
     * Deprecated: collapses failure into `null`.
     * Use [regularizeAsync], which returns `Result<Attendance>`.
     */
    @Deprecated(
        message = "Collapses every failure to null; use regularizeAsync, " +
            "which returns a typed ApiError",
    )
    /**
     * A null result hides why the regularization was refused; regularizeAsync carries the typed
     * error.
     */
    suspend fun regularize(
        request: RegularizeAttendanceRequest,
        onResult: (Attendance?) -> Unit,
    )

    /** Checks an employee in; success -> `Attendance`. */
    suspend fun checkInAsync(request: CheckInRequest): Result<Attendance>

    /** Checks an employee out; success -> `Attendance`. */
    suspend fun checkOutAsync(request: CheckOutRequest): Result<Attendance>

    /** Success -> `Attendance`. */
    suspend fun createAsync(request: CreateAttendanceRequest): Result<Attendance>

    /** Success -> list of `Attendance`. */
    suspend fun retrieveAsync(request: RetrieveAttendanceRequest): Result<List<Attendance>>

    /** Success -> `Attendance`. */
    suspend fun updateAsync(request: UpdateAttendanceRequest): Result<Attendance>

    /** Success -> `DeleteAttendanceResponse`. */
    suspend fun deleteAsync(
        request: DeleteAttendanceRequest,
    ): Result<DeleteAttendanceResponse>

    /** Success -> list of `Attendance`. */
    suspend fun bulkMarkAsync(
        request: BulkMarkAttendanceRequest,
    ): Result<List<Attendance>>

    /** Success -> list of `Attendance`. */
    suspend fun teamAttendanceAsync(
        request: TeamAttendanceRequest,
    ): Result<List<Attendance>>

    /** Success -> `Map<String, Double>`. */
    suspend fun statsAsync(
        request: AttendanceStatsRequest,
    ): Result<Map<String, Double>>

    /** Success -> `Attendance`. */
    suspend fun regularizeAsync(
        request: RegularizeAttendanceRequest,
    ): Result<Attendance>
}
