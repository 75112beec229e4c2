package com.seldaro.core.feature.gathering.feature.checklist.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.error.ApiError
import com.seldaro.core.feature.gathering.network.DeleteByIdRequest
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.failOnErrorEnvelope
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.rest.apiErrorForErrorBody
import com.seldaro.core.network.rest.apiErrorForResponseException
import com.seldaro.core.network.rest.readCappedResponseBody

import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess

import java.io.IOException
import java.util.concurrent.CancellationException

import kotlinx.serialization.json.Json

/**
 * Network access for gathering checklist items. The delete request sends the request,
 * reads the reply, and maps every failure to a result.
 */
@InternalSeldaroApi
class ChecklistNetwork(
    private val client: HttpClient,
    private val json: Json,
) {
    suspend fun deleteAsync(itemId: String): Result<ChecklistItemResponse> {
        val body = DeleteByIdRequest(itemId)
        // Generated once per call, so a retry inside this call reuses the key, while each new
        // deleteAsync call gets a different one.
        val idempotencyKey = IdempotencyKey.fresh()
        val tag = "ChecklistNetwork"
        val endpoint = "delete"
        val result: Result<ChecklistItemResponse> = try {
            val urlString = SeldaroConfig.shared().getRestApiEndPointFor(
                "/api/gathering/checklist",
                "/delete",
            )
            val response = client.post {
                url(urlString)
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(body)
            }
            val httpCode = response.status.value
            // A failure from reading the body passes through unchanged, so its error is not
            // remapped by the branches below.
            readCappedResponseBody(response, tag, endpoint).fold(
                onSuccess = { rawBody ->
                    when {
                        // The status is checked before the body, so a non-2xx reply is reported
                        // from its error body even when that body is blank.
                        !response.status.isSuccess() -> {
                            SeldaroLogger.e(tag, endpoint + ": HTTP error (" + httpCode + ")")
                            Result.failure(apiErrorForErrorBody(httpCode, rawBody))
                        }
                        // A 2xx reply with an empty or whitespace-only body becomes empty_response
                        // rather than a decode failure.
                        rawBody.isBlank() -> {
                            SeldaroLogger.e(tag, endpoint + ": blank response body")
                            Result.failure(
                                ApiError.Server(
                                    code = "empty_response",
                                    message = "Server returned empty response",
                                    httpStatus = httpCode,
                                )
                            )
                        }
                        else -> try {
                            Result.success(
                                json.decodeFromString(ChecklistItemResponse.serializer(), rawBody).also {
                                    SeldaroLogger.d(tag, endpoint + ": success")
                                }
                            )
                        } catch (e: CancellationException) {
                            // Rethrown so coroutine cancellation is not turned into a decode_error
                            // failure by the broad Exception catch below.
                            throw e
                        } catch (e: Exception) {
                            SeldaroLogger.e(tag, endpoint + ": 2xx body failed to decode: " + e.message, e)
                            Result.failure(
                                ApiError.Server(
                                    code = "decode_error",
                                    message = "Response could not be decoded: " + e.message,
                                    httpStatus = httpCode,
                                )
                            )
                        }
                    }
                },
                onFailure = { Result.failure(it) },
            )
        } catch (e: CancellationException) {
            // Rethrown before the Throwable catch so a cancelled caller stops instead of receiving
            // a network_error result.
            throw e
        } catch (e: ResponseException) {
            // The ResponseException branch comes first; the timeout and I/O branches run only for
            // other exceptions.
            Result.failure(apiErrorForResponseException(e, tag, endpoint))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(tag, endpoint + " timed out: " + e.message, e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(tag, endpoint + " I/O error: " + e.message, e)
            Result.failure(ApiError.Network(code = "network_error", message = e.message ?: "Network I/O error", cause = e))
        } catch (e: Throwable) {
            SeldaroLogger.e(tag, endpoint + " failed: " + e.message, e)
            Result.failure(ApiError.Network(code = "network_error", message = e.message ?: "Network request failed", cause = e))
        }

        // The envelope check runs on both success and failure results, mapping them through the
        // delete-specific converters.
        return result
            .failOnErrorEnvelope(
                tag = "ChecklistNetwork",
                endpoint = "delete",
                onSuccess = { it.toDeleteSuccessException() },
                onError = { it.toDeleteFailureException() },
            )
    }

    companion object
}
