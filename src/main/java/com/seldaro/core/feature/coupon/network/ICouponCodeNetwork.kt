/*
 * Declares the coupon code network contract: create, retrieve, list, update and delete, plus
 * validation, application, usage checks and usage history, each taking its own request type. Every
 * operation has two forms, a suspending Async variant returning a Result and a deprecated callback
 * variant. The deprecated variants are still suspend functions, so callers need a coroutine either
 * way. Single-item callbacks receive only a nullable response, while the list-returning ones also
 * receive a nullable String.
 */
package com.seldaro.core.feature.coupon.network

interface ICouponCodeNetwork {
    /**
     * Result-returning variants carry failures inside the Result instead of a null, so callers
     * must unwrap it.
     */
    suspend fun createAsync(request: CreateCouponCodeRequest): Result<CouponCodeResponse>
    suspend fun retrieveAsync(request: RetrieveCouponCodeRequest): Result<CouponCodeResponse>
    suspend fun retrieveAllAsync(request: RetrieveAllCouponCodesRequest): Result<CouponCodeListResponse>
    suspend fun updateAsync(request: UpdateCouponCodeRequest): Result<CouponCodeResponse>
    suspend fun deleteAsync(request: DeleteCouponCodeRequest): Result<CouponCodeStatusResponse>

    suspend fun validateAsync(request: ValidateCouponCodeRequest): Result<CouponCodeValidationResponse>
    suspend fun applyAsync(request: ApplyCouponCodeRequest): Result<CouponCodeUsageResponse>
    /**
     * Returns the same list type as getUsageHistoryAsync, so both usage queries can be handled by
     * the same code.
     */
    suspend fun checkUsageAsync(request: CheckCouponUsageRequest): Result<CouponCodeUsageListResponse>
    suspend fun getUsageHistoryAsync(request: GetCouponUsageHistoryRequest): Result<CouponCodeUsageListResponse>

    /**
     * The ReplaceWith expression lets the IDE rewrite a call to createAsync(request), dropping the
     * lambda, so the rewritten call site must then handle the returned Result.
     */
    @Deprecated("Use createAsync", ReplaceWith("createAsync(request)"))
    suspend fun create(request: CreateCouponCodeRequest, onResult: (CouponCodeResponse?) -> Unit)

    @Deprecated("Use retrieveAsync", ReplaceWith("retrieveAsync(request)"))
    suspend fun retrieve(request: RetrieveCouponCodeRequest, onResult: (CouponCodeResponse?) -> Unit)

    @Deprecated("Use retrieveAllAsync", ReplaceWith("retrieveAllAsync(request)"))
    suspend fun retrieveAll(request: RetrieveAllCouponCodesRequest, onResult: (CouponCodeListResponse?, String?) -> Unit)

    @Deprecated("Use updateAsync", ReplaceWith("updateAsync(request)"))
    suspend fun update(request: UpdateCouponCodeRequest, onResult: (CouponCodeResponse?) -> Unit)

    @Deprecated("Use deleteAsync", ReplaceWith("deleteAsync(request)"))
    suspend fun delete(request: DeleteCouponCodeRequest, onResult: (CouponCodeStatusResponse?) -> Unit)

    @Deprecated("Use validateAsync", ReplaceWith("validateAsync(request)"))
    suspend fun validate(request: ValidateCouponCodeRequest, onResult: (CouponCodeValidationResponse?) -> Unit)

    @Deprecated("Use applyAsync", ReplaceWith("applyAsync(request)"))
    suspend fun apply(request: ApplyCouponCodeRequest, onResult: (CouponCodeUsageResponse?) -> Unit)

    @Deprecated("Use checkUsageAsync", ReplaceWith("checkUsageAsync(request)"))
    suspend fun checkUsage(request: CheckCouponUsageRequest, onResult: (CouponCodeUsageListResponse?, String?) -> Unit)

    @Deprecated("Use getUsageHistoryAsync", ReplaceWith("getUsageHistoryAsync(request)"))
    suspend fun getUsageHistory(request: GetCouponUsageHistoryRequest, onResult: (CouponCodeUsageListResponse?, String?) -> Unit)
}
