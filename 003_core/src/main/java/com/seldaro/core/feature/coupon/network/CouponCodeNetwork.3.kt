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

/**
 * Coupon HTTP impl.
 *
 * Transport + error taxonomy are inherited from [BaseNetwork.safeApiCall] /
 * [BaseNetwork.safeApiCallNoContent]; the 2xx body decodes via
 * [BaseNetwork.getDecoder].
 */
@InternalSeldaroApi
class CouponCodeNetwork(private val client: HttpClient) : BaseNetwork(), ICouponCodeNetwork {

    /**
     * Each call mints its own key, so two separate calls with an identical request do not share a
     * key.
     */
    override suspend fun createAsync(request: CreateCouponCodeRequest): Result<CouponCodeResponse> {
        // Minted once per call and sent as the Idempotency-Key header.
        val key = IdempotencyKey.fresh()
        return safeApiCall<CouponCodeResponse>(
            tag = "CouponCodeNetwork",
            method = "create",
            json = getDecoder(),
        ) {
            client.post(SeldaroConfig.shared().getRestApiEndPointFor("/api/coupon", "/create")) {
                // setBody uses this content type to choose JSON serialization for the request.
                contentType(ContentType.Application.Json)
                // Captured from outside the request lambda, so every run of that lambda sends this
                // same key rather than a new one.
                header("Idempotency-Key", key)
                setBody(request)
            }
        }.failOnErrorEnvelope(
            tag = "CouponCodeNetwork",
            call = "create",
            data = { it.data },
            envelopeInfo = { "error='${it.error?.code}', success=${it.success}" },
        )
    }
}
