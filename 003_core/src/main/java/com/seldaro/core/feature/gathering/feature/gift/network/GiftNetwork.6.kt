package com.seldaro.core.feature.gathering.feature.gift.network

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
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.io.IOException
import kotlinx.serialization.json.Json

@InternalSeldaroApi
internal class GiftNetwork(
    private val client: HttpClient,
    private val json: Json,
) {
    companion object {
        private const val TAG = "GiftNetwork"
    }

    /**
     * Posts [requestBody] as JSON under the gift API, decodes a successful body as [T]
     * and maps every failure to an [ApiError] result.
     */
    private suspend inline fun <reified Req : Any, reified T : Any> postData(
        requestBody: Req,
        method: String,
        endpoint: String,
        idempotencyKey: String,
    ): Result<T> {
        return try {
            val baseUrl = SeldaroConfig.shared().getRestApiEndPointFor(
                "/api/gift",
                endpoint,
            )
            val response: HttpResponse = client.post(baseUrl) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(requestBody)
            }
            val httpCode = response.status.value
            // The body is read before the status check so error responses can also be mapped from
            // their payload; a failed read returns its own failure without inspecting the status.
            val rawBody = response.readCappedResponseBody(TAG, method).getOrElse {
                return Result.failure(it)
            }
            if (!response.status.isSuccess()) {
                SeldaroLogger.e(TAG, "$method: HTTP error ($httpCode)")
                // Non-2xx statuses become an ApiError built from the code and the body, so callers
                // get a failure Result rather than an exception.
                return Result.failure(apiErrorForErrorBody(httpCode, rawBody))
            }
            // A 2xx with an empty or whitespace-only body is reported as a server error instead of
            // being handed to the decoder.
            if (rawBody.isBlank()) {
                SeldaroLogger.e(TAG, "$method: blank response body")
                return Result.failure(
                    ApiError.Server(
                        code = "empty_response",
                        message = "Server returned empty response",
                        statusCode = httpCode,
                    ),
                )
            }
            val decoded = try {
                json.decodeFromString<T>(rawBody)
            } catch (throwable: kotlinx.coroutines.CancellationException) {
                // Rethrown so coroutine cancellation still propagates; the generic Exception catch
                // below would otherwise turn it into a decode_error result.
                throw throwable
            } catch (throwable: Exception) {
                SeldaroLogger.e(TAG, "$method: 2xx body failed to decode: ${throwable.message}", throwable)
                return Result.failure(
                    ApiError.Server(
                        code = "decode_error",
                        message = "Response could not be decoded: ${throwable.message}",
                        statusCode = httpCode,
                    ),
                )
            }
            SeldaroLogger.d(TAG, "$method: success")
            Result.success(decoded)
        } catch (throwable: kotlinx.coroutines.CancellationException) {
            // Must stay ahead of the broader catches: cancellation has to reach the caller as an
            // exception, never as a failed Result.
            throw throwable
        } catch (throwable: ResponseException) {
            Result.failure(apiErrorForResponseException(throwable, TAG, method))
        } catch (throwable: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "$method timed out: ${throwable.message}", throwable)
            Result.failure(
                ApiError.Timeout(
                    message = throwable.message ?: "Request timed out",
                    cause = throwable,
                ),
            )
        } catch (throwable: IOException) {
            SeldaroLogger.e(TAG, "$method I/O error: ${throwable.message}", throwable)
            Result.failure(
                ApiError.Network(
                    code = "network_error",
                    message = throwable.message ?: "Network I/O error",
                    cause = throwable,
                ),
            )
        } catch (throwable: Throwable) {
            SeldaroLogger.e(TAG, "$method failed: ${throwable.message}", throwable)
            Result.failure(
                ApiError.Network(
                    code = "network_error",
                    message = throwable.message ?: "Network request failed",
                    cause = throwable,
                ),
            )
        }
    }

    suspend fun getWalletAsync(gatheringId: String): Result<GiftWalletResponse> {
        val body = GiftByGatheringRequest(gatheringId = gatheringId)
        // A new key is generated on each call, so repeated calls are not deduplicated against one
        // another.
        val key = IdempotencyKey.fresh()
        return postData<GiftByGatheringRequest, GiftWalletResponse>(
            requestBody = body,
            endpoint = "/wallet",
            method = "getWallet",
            idempotencyKey = key,
        ).failOnErrorEnvelope(TAG, "getWallet", { it.success }) { it.error }
    }

}
