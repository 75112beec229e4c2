package com.seldaro.core.feature.coupon.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.failOnErrorEnvelope
import com.seldaro.core.network.rest.BaseNetwork
import com.seldaro.core.network.rest.safeApiCall
import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlin.Result

@InternalSeldaroApi
public class CouponCodeNetwork : BaseNetwork(), ICouponCodeNetwork {
    private val client: HttpClient

    override suspend fun checkUsageAsync(request: CheckCouponUsageRequest): Result<CouponCodeUsageListResponse> {
        // Created once per call, outside the request block, so every run of that block sends the
        // same key, while each new checkUsageAsync call gets a new one.
        val key = IdempotencyKey.fresh()
        return failOnErrorEnvelope(
            safeApiCall<CouponCodeUsageListResponse>("CouponCodeNetwork", "checkUsage", decoder) {
                // Resolved inside the block, so the URL reflects the endpoint configuration at the
                // moment the request is sent.
                val fullUrl = SeldaroConfig.shared().getRestApiEndPointFor(
                    "/api/coupon",
                    "/check_usage"
                )
                client.post(fullUrl) {
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", key)
                    setBody(request)
                }
            },
            "CouponCodeNetwork",
            "checkUsage",
            { "$it" },
            { "Coupon code usage list retrieval failed" }
        )
    }

}
