package com.seldaro.core.feature.coupon.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.network.rest.BaseNetwork
import com.seldaro.core.network.rest.seldaroClient

import io.ktor.client.HttpClient

// The deprecated callback-style coupon code methods delegate to the suspend Result-based
// methods and report the outcome through the callback.
@InternalSeldaroApi
class CouponCodeNetwork(
    private val client: HttpClient = seldaroClient,
) : BaseNetwork(), ICouponCodeNetwork {

    companion object {
        private const val TAG = "CouponCodeNetwork"
    }

    @Deprecated("Use createAsync", ReplaceWith("createAsync(request)"))
    override suspend fun create(
        request: CreateCouponCodeRequest,
        onResult: (CouponCodeResponse?) -> Unit
    ) {
        // Exactly one branch runs, so onResult fires once, after createAsync completes; a
        // failure's cause is dropped and reported as null.
        createAsync(request)
            .onSuccess { onResult(it) }
            .onFailure { onResult(null) }
    }

    @Deprecated("Use retrieveAsync", ReplaceWith("retrieveAsync(request)"))
    override suspend fun retrieve(
        request: RetrieveCouponCodeRequest,
        onResult: (CouponCodeResponse?) -> Unit
    ) {
        // Same contract as create: one callback, null on failure.
        retrieveAsync(request)
            .onSuccess { onResult(it) }
            .onFailure { onResult(null) }
    }

    @Deprecated("Use retrieveAllAsync", ReplaceWith("retrieveAllAsync(request)"))
    override suspend fun retrieveAll(
        request: RetrieveAllCouponCodesRequest,
        onResult: (CouponCodeListResponse?, String?) -> Unit
    ) {
        // Unlike the other wrappers, a failure also passes the error message, which may itself be
        // null, so both arguments can arrive null.
        retrieveAllAsync(request).fold(
            onSuccess = { onResult(it, null) },
            onFailure = { onResult(null, it.message) }
        )
    }

    @Deprecated("Use updateAsync", ReplaceWith("updateAsync(request)"))
    override suspend fun update(
        request: UpdateCouponCodeRequest,
        onResult: (CouponCodeResponse?) -> Unit
    ) {
        // Same contract as create: one callback, null on failure.
        updateAsync(request)
            .onSuccess { onResult(it) }
            .onFailure { onResult(null) }
    }
}
