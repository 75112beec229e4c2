package com.seldaro.core.feature.coupon.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.error.ApiError
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.failOnErrorEnvelope
import com.seldaro.core.network.rest.BaseNetwork
import com.seldaro.core.network.rest.apiErrorForErrorBody
import com.seldaro.core.network.rest.apiErrorForResponseException
import com.seldaro.core.network.rest.readCappedResponseBody
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.io.IOException
import java.util.concurrent.CancellationException

@InternalSeldaroApi
internal class CouponCodeNetwork : BaseNetwork(tag = "CouponCodeNetwork"), ICouponCodeNetwork {

    private val client: HttpClient = kotlin.run { createNetworkHttpClient() }

    override suspend fun getUsageHistoryAsync(request: GetCouponUsageHistoryRequest): Result<CouponCodeUsageListResponse> {
        // A new key on every call, so two separate calls never share one.
        val idempotencyKey = IdempotencyKey.fresh()
        val tag = "CouponCodeNetwork"
        val method = "getUsageHistory"
        val json = decoder
        val result: Result<CouponCodeUsageListResponse> = try {
            val response = client.post(
                SeldaroConfig.shared().getRestApiEndPointFor("/api/coupon", "/usage_history")
            ) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            val status = response.status.value
            // A failed body read is passed on as it is.
            response.readCappedResponseBody(tag, method).fold(
                onSuccess = { rawBody ->
                    if (!response.status.isSuccess()) {
                        SeldaroLogger.e(tag, "$method: HTTP error ($status)")
                        Result.failure(apiErrorForErrorBody(status, rawBody))
                    } else if (rawBody.isBlank()) {
                        SeldaroLogger.e(tag, "$method: blank response body")
                        Result.failure(ApiError.Server(code = "empty_response", message = "Server returned empty response", statusCode = status))
                    } else {
                        try {
                            val parsed: CouponCodeUsageListResponse = json.decodeFromString(
                                CouponCodeUsageListResponse.serializer(), rawBody
                            )
                            SeldaroLogger.d(tag, "$method: success")
                            Result.success(parsed)
                        } catch (error: CancellationException) {
                            throw error
                        } catch (error: Exception) {
                            SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${error.message}", error)
                            Result.failure(
                                ApiError.Server(
                                    code = "decode_error",
                                    message = "Response could not be decoded: ${error.message}",
                                    statusCode = status
                                )
                            )
                        }
                    }
                },
                onFailure = { error -> Result.failure(error) }
            )
        } catch (error: CancellationException) {
            throw error
        } catch (error: ResponseException) {
            Result.failure(apiErrorForResponseException(error, tag, method))
        } catch (error: HttpRequestTimeoutException) {
            SeldaroLogger.e(tag, "$method timed out: ${error.message}", error)
            Result.failure(ApiError.Timeout(message = error.message ?: "Request timed out", cause = error))
        } catch (error: IOException) {
            SeldaroLogger.e(tag, "$method I/O error: ${error.message}", error)
            Result.failure(ApiError.Network(code = "network_error", message = error.message ?: "Network I/O error", cause = error))
        } catch (error: Throwable) {
            SeldaroLogger.e(tag, "$method failed: ${error.message}", error)
            Result.failure(ApiError.Network(code = "network_error", message = error.message ?: "Network request failed", cause = error))
        }
        // Runs on the decoded result too, passing its errorMessage and errorCode on for checking
        // even after a 2xx.
        return result.failOnErrorEnvelope(
            tag = "CouponCodeNetwork",
            context = "getUsageHistory",
            errorMessage = { it.errorMessage },
            errorCode = { it.errorCode }
        )
    }
}
