package com.seldaro.core.feature.coupon.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.failOnErrorEnvelope
import com.seldaro.core.network.rest.BaseNetwork
import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

@InternalSeldaroApi
internal class CouponCodeNetwork(private val client: HttpClient) : BaseNetwork(), ICouponCodeNetwork {
    /**
     * Two calls to applyAsync carry different keys, so the server does not treat them as the same
     * request.
     */
    override suspend fun applyAsync(request: ApplyCouponCodeRequest): Result<CouponCodeUsageResponse> {
        // A fresh key per apply call, sent as the Idempotency-Key header.
        val idempotencyKey = IdempotencyKey.fresh()
        // The key is made outside this block, so if the block runs more than once it sends the
        // same key each time.
        return safeApiCall<CouponCodeUsageResponse>(TAG, "apply") {
            client.post(SeldaroConfig.shared().getRestApiEndPointFor(endPointFolder, endpoint)) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
        }.failOnErrorEnvelope(TAG, "apply", { it.error }, { it.message })
    }

    companion object {
        private const val TAG = "CouponCodeNetwork"
        private const val endPointFolder = "/api/coupon"
        private const val endpoint = "/apply"
    }
}
