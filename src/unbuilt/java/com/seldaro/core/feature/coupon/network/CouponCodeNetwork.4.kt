/*
 * Sends coupon requests to the backend as JSON POST calls, each carrying a newly generated
 * Idempotency-Key header. Each method builds its POST inside a wrapper that yields a Result, then
 * passes that Result through failOnErrorEnvelope with success and error labels taken from the
 * decoded response. Retrieval returns the whole decoded response, while listing also sends client
 * id and auth token headers and narrows the response to its data list.
 */
package com.seldaro.core.feature.coupon.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.log.SeldaroLogger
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
 * Coupon endpoints under `/api/coupon`.
 *
 * ## Manual Testing (cURL)
 * ```bash
 * curl -X POST $SeldaroLiveConfig/api/coupon/retrieve \
 *   -H "Content-Type: application/json" \
 *   -H "Idempotency-Key: $KEY" \
 *   -d '{ ... }'
 * ```
 */

@InternalSeldaroApi
class CouponCodeNetwork(private val client: HttpClient) : BaseNetwork(), ICouponCodeNetwork {

    /**
     * POST /api/coupon/retrieve
     *
     * Sends the request as JSON with a fresh `Idempotency-Key` header and decodes
     * [CouponCodeResponse]. HTTP, decode and network errors come back as a failed [Result].
     */
    override suspend fun retrieveAsync(request: RetrieveCouponCodeRequest): Result<CouponCodeResponse> {
        // The key is generated before the request lambda runs, so the header value is fixed up
        // front, and every call to this method gets its own key.
        val idempotencyKey = IdempotencyKey.fresh()
        return safeApiCall<CouponCodeResponse>(
            tag = "CouponCodeNetwork",
            method = "retrieve",
            json = decoder,
        )
        {
            // The endpoint comes from the shared config, built from the coupon base path and the
            // retrieve suffix.
            client.post(SeldaroConfig.shared().getRestApiEndPointFor("/api/coupon", "/retrieve")) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
        }.failOnErrorEnvelope(
            tag = "CouponCodeNetwork",
            method = "retrieve",
            successLabel = { it.successLabel() },
            errorLabel = { it.errorLabel() },
        )
    }

    override suspend fun listAvailableCoupons(uid: String): Result<List<ClientCoupon>>{
        val idempotencyKey = IdempotencyKey.fresh()
        return httpClient.runInBorder<ListAvailableClientCouponsResponse>(
            tag = "CouponCodeNetwork",
            method = "listAvailableCoupons",
        )
        {
            client.post(url = SeldaroConfig.apiEndPointClientListAvailableCoupons) {
                contentType(ContentType.Application.Json)
                // Only the listing call sends the client id and auth token headers; retrieve sends
                // neither.
                header(ClientId.headerName, ClientId.value())
                header(AuthTokens.headerName, AuthTokens.value())
                header("Idempotency-Key", idempotencyKey)
                // The uid string itself is the request body, with no wrapping request object.
                setBody(uid)
            }
        }.failOnErrorEnvelope(
            tag = "CouponCodeNetwork",
            method = "listAvailableCoupons",
            successLabel = { it.successLabel() },
            errorLabel = { it.errorLabel() },
        ).map {
            // Callers receive only the coupon list, and a failed Result passes through map
            // unchanged.
            it.data
        }
    }
}
