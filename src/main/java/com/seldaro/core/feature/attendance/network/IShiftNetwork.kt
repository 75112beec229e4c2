package com.seldaro.core.feature.attendance.network

import com.seldaro.core.feature.attendance.model.Shift

/**
 * Shift-master CRUD.
 *
 * Each operation has a `...Async` variant returning a [Result]; the deprecated
 * callback-based twins collapse every failure to a fallback value.
 */
interface IShiftNetwork {
    /**
     * Deprecated: collapses failure into `null`.
     * Use [createAsync], which returns `Result<Shift>`.
     */
    @Deprecated(
        message = "Collapses every failure to null; use createAsync, " +
            "which returns a typed ApiError",
    )
    /**
     * A null Shift is the only failure signal; createAsync gives the typed error instead.
     */
    suspend fun create(
        request: CreateShiftRequest,
        onResult: (Shift?) -> Unit,
    )

    /**
     * Deprecated: collapses failure into `emptyList()`.
     * Use [retrieveAsync], which returns `Result<List<Shift>>`.
     */
    @Deprecated(
        message = "Collapses every failure to an empty list; use " +
            "retrieveAsync, which returns a typed ApiError",
    )
    /**
     * An empty list is returned both when no shifts exist and when the request fails, so the two
     * cannot be told apart.
     */
    suspend fun retrieve(
        request: RetrieveShiftRequest,
        onResult: (List<Shift>) -> Unit,
    )

    /**
     * Deprecated: collapses failure into `null`.
     * Use [updateAsync], which returns `Result<Shift>`.
     */
    @Deprecated(
        message = "Collapses every failure to null; use updateAsync, " +
            "which returns a typed ApiError",
    )
    /**
     * Null means the update failed for any reason; use updateAsync to keep the error.
     */
    suspend fun update(
        request: UpdateShiftRequest,
        onResult: (Shift?) -> Unit,
    )

    /**
     * Deprecated: collapses failure into `false`.
     * Use [deleteAsync], which returns `Result<DeleteShiftResponse>`.
     */
    @Deprecated(
        message = "Collapses every failure to false; use deleteAsync, " +
            "which returns a typed ApiError",
    )
    /**
     * The callback gets false on failure and never sees the status and message that deleteAsync
     * returns in DeleteShiftResponse.
     */
    suspend fun delete(
        request: DeleteShiftRequest,
        onResult: (Boolean) -> Unit,
    )

    /** Success -> `Shift`. */
    suspend fun createAsync(request: CreateShiftRequest): Result<Shift>

    /** Success -> list of `Shift`. */
    suspend fun retrieveAsync(request: RetrieveShiftRequest): Result<List<Shift>>

    /** Success -> `Shift`. */
    suspend fun updateAsync(request: UpdateShiftRequest): Result<Shift>

    /** Response: `{status, message}`. */
    suspend fun deleteAsync(
        request: DeleteShiftRequest,
    ): Result<DeleteShiftResponse>
}
