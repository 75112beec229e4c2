/*
 * Declares the currency network calls in two forms: suspending Async methods that return a Result,
 * and deprecated callback methods that take the same request types. Each operation pairs its own
 * request type with its own response type.
 */
package com.seldaro.core.feature.currency.network

interface ICurrencyNetwork {
    suspend fun createAsync(request: CreateCurrencyRequest): Result<CreateCurrencyResponse>
    suspend fun updateAsync(request: UpdateCurrencyRequest): Result<UpdateCurrencyResponse>
    suspend fun deleteAsync(request: DeleteCurrencyRequest): Result<DeleteCurrencyResponse>
    /**
     * A success Result can still hold a null payload, so callers must check payload as well as the
     * Result.
     */
    suspend fun findAsync(request: FindCurrencyRequest): Result<FindCurrencyResponse>
    suspend fun listAsync(request: FetchAllCurrencyRequest): Result<FetchAllCurrencyResponse>

    /**
     * The callback forms get null for a failure, so its cause has no path to the caller; the
     * Async forms carry it in Result instead.
     */
    @Deprecated("Use createAsync", ReplaceWith("createAsync(request)"))
    suspend fun create(request: CreateCurrencyRequest, onResult: (CreateCurrencyResponse?) -> Unit)

    /**
     * ReplaceWith lets the IDE rewrite a call to updateAsync(request); the caller must then read
     * the Result instead of a nullable argument.
     */
    @Deprecated("Use updateAsync", ReplaceWith("updateAsync(request)"))
    suspend fun update(request: UpdateCurrencyRequest, onResult: (UpdateCurrencyResponse?) -> Unit)

    @Deprecated("Use deleteAsync", ReplaceWith("deleteAsync(request)"))
    suspend fun delete(request: DeleteCurrencyRequest, onResult: (DeleteCurrencyResponse?) -> Unit)

    @Deprecated("Use findAsync", ReplaceWith("findAsync(request)"))
    suspend fun find(request: FindCurrencyRequest, onResult: (FindCurrencyResponse?) -> Unit)

    /**
     * Callback forms are still suspend functions, so they can only be called from a coroutine.
     */
    @Deprecated("Use listAsync", ReplaceWith("listAsync(request)"))
    suspend fun list(request: FetchAllCurrencyRequest, onResult: (FetchAllCurrencyResponse?) -> Unit)
}
