package com.seldaro.core.feature.coupon.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.network.rest.BaseNetwork

// Deprecated callback-style coupon calls (delete, validate, apply, checkUsage, getUsageHistory),
// each of which delegates to its async counterpart and reports the outcome through a callback.
@InternalSeldaroApi
class CouponCodeNetwork : BaseNetwork(), ICouponCodeNetwork {

    @Deprecated("Use deleteAsync", ReplaceWith("deleteAsync(request)"))
    override suspend fun delete(
        request: DeleteCouponCodeRequest,
        onResult: (CouponCodeStatusResponse?) -> Unit
    ) {
        // A failed call reaches onResult as null, with no error detail, so callers cannot tell it
        // apart from a successful null result.
        deleteAsync(request).getOrNull().let { onResult(it) }
    }

    @Deprecated("Use validateAsync", ReplaceWith("validateAsync(request)"))
    override suspend fun validate(
        request: ValidateCouponCodeRequest,
        onResult: (CouponCodeValidationResponse?) -> Unit
    ) {
        validateAsync(request).getOrNull().let { onResult(it) }
    }

    @Deprecated("Use applyAsync", ReplaceWith("applyAsync(request)"))
    override suspend fun apply(
        request: ApplyCouponCodeRequest,
        onResult: (CouponCodeUsageResponse?) -> Unit
    ) {
        applyAsync(request).getOrNull().let { onResult(it) }
    }

    @Deprecated("Use checkUsageAsync", ReplaceWith("checkUsageAsync(request)"))
    override suspend fun checkUsage(
        request: CheckCouponUsageRequest,
        onResult: (CouponCodeUsageListResponse?, String?) -> Unit
    ) {
        // On failure the callback gets null and the exception message, which can itself be null,
        // so both arguments may arrive null.
        checkUsageAsync(request).fold(
            onSuccess = { onResult(it, null) },
            onFailure = { onResult(null, it.message) }
        )
    }

    @Deprecated("Use getUsageHistoryAsync", ReplaceWith("getUsageHistoryAsync(request)"))
    override suspend fun getUsageHistory(
        request: GetCouponUsageHistoryRequest,
        onResult: (CouponCodeUsageListResponse?, String?) -> Unit
    ) {
        // onResult runs exactly once, after the async call finishes, like checkUsage.
        getUsageHistoryAsync(request).fold(
            onSuccess = { onResult(it, null) },
            onFailure = { onResult(null, it.message) }
        )
    }

}
