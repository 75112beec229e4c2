package com.seldaro.core.feature.gathering.feature.budget.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.error.ApiError
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.failOnErrorEnvelope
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
import kotlinx.serialization.json.Json
import java.io.IOException
import java.util.concurrent.CancellationException

@InternalSeldaroApi
class BudgetNetwork(
    private val client: HttpClient,
    private val json: Json
) {

    @SuppressWarnings("TooGenericExceptionCaught")
    suspend fun setBudgetAsync(request: SetBudgetRequest): Result<BudgetResponse> {
        val tag = "BudgetNetwork"
        val apiPath = "/api/gathering/budget"
        val endpoint = "/set"
        val methodName = "setBudget"
        // Minted before the try, once per call, and sent as the Idempotency-Key header.
        val idempotencyKey = IdempotencyKey.fresh()

        val response =
            try {
                // Resolved inside the try so a config failure is also returned as a failure rather
                // than thrown.
                val url = SeldaroConfig.shared().getRestApiEndPointFor(apiPath, endpoint)
                val response =
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                        header("Idempotency-Key", idempotencyKey)
                        setBody(request)
                    }

                // The capped body is read before the status is checked.
                val code = response.status.value
                val bodyResult = readCappedResponseBody(response, tag, methodName)
                val bodyError = bodyResult.exceptionOrNull()

                // A body that fails the cap or cannot be read is returned as it stands, ahead of
                // the status check and ahead of logging the HTTP code.
                if (bodyError != null) {
                    Result.failure(bodyError)
                } else {
                    // Holds the body on any status; on a non-2xx it is parsed as an error body, on
                    // a 2xx it is decoded as the response.
                    val errorText = bodyResult.getOrThrow()
                    if (!response.status.isSuccess()) {
                        SeldaroLogger.e(tag, "$methodName: HTTP error ($code)")
                        Result.failure(apiErrorForErrorBody(code, errorText))
                    } else if (errorText.isBlank()) {
                        SeldaroLogger.e(tag, "$methodName: blank response body")
                        Result.failure(ApiError.Server("empty_response", "Server returned empty response", code))
                    } else {
                        try {
                            val decoded = json.decodeFromString(BudgetResponse.serializer(), errorText)
                            SeldaroLogger.d(tag, "$methodName: success")
                            Result.success(decoded)
                        } catch (e: CancellationException) {
                            throw e
                        } catch (decodeError: Exception) {
                            SeldaroLogger.e(tag, "$methodName: 2xx body failed to decode: ${decodeError.message}", decodeError)
                            Result.failure(ApiError.Server("decode_error", "Response could not be decoded: ${decodeError.message}", code))
                        }
                    }
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown, never turned into a result.
                throw e
            } catch (e: ResponseException) {
                Result.failure(apiErrorForResponseException(e, tag, methodName))
            } catch (e: HttpRequestTimeoutException) {
                SeldaroLogger.e(tag, "$methodName timed out: ${e.message}", e)
                Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
            } catch (e: IOException) {
                SeldaroLogger.e(tag, "$methodName I/O error: ${e.message}", e)
                Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
            } catch (e: Throwable) {
                SeldaroLogger.e(tag, "$methodName failed: ${e.message}", e)
                Result.failure(ApiError.Network("network_error", e.message ?: "Network request failed", e))
            }

        // A 2xx response whose decoded body still carries an error field is turned into a failure
        // here, using error and errorMessage from the body.
        return response.failOnErrorEnvelope(
            tag,
            methodName,
            { it.error },
            { it.errorMessage },
        )
    }

}
