package com.seldaro.core.feature.program.network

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
import com.seldaro.core.network.rest.seldaroClient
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
import kotlinx.serialization.decodeFromString

@InternalSeldaroApi
class ProgramNetwork : BaseNetwork(), IProgramNetwork {

    /**
     * Saves program unlocks with a fresh idempotency key, reads and decodes the reply,
     * and maps every failure to a failed [Result].
     */
    override suspend fun saveUnlocksAsync(request: SaveUnlocksRequest): Result<ProgramUnlockListResponse> {
        // The key is created once per call, so every attempt inside this call sends the same key
        // while a new call always gets a new one.
        val idempotencyKey = IdempotencyKey.fresh()
        val tag = "ProgramNetwork"
        val method = "saveUnlocks"
        val json = decoder
        val result: Result<ProgramUnlockListResponse> = try {
            val response = seldaroClient.post(
                SeldaroConfig.shared().getRestApiEndPointFor("/api/program/", "unlocks/save")
            ) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            val httpCode = response.status.value
            readCappedResponseBody(response, tag, method).fold(
                onSuccess = { body ->
                    when {
                        // Status is checked before blankness, so an error reply with an empty body
                        // still maps through apiErrorForErrorBody with its HTTP code rather than
                        // to empty_response.
                        !response.status.isSuccess() -> {
                            SeldaroLogger.e(tag, "$method: HTTP error ($httpCode)")
                            Result.failure(apiErrorForErrorBody(httpCode, body))
                        }
                        // A 2xx reply with no content has nothing to decode; it is reported as a
                        // server failure carrying the real status code.
                        body.isBlank() -> {
                            SeldaroLogger.e(tag, "$method: blank response body")
                            Result.failure(
                                ApiError.Server("empty_response", "Server returned empty response", httpCode)
                            )
                        }
                        else -> try {
                            val decoded = json.decodeFromString<ProgramUnlockListResponse>(body)
                            SeldaroLogger.d(tag, "$method: success")
                            Result.success(decoded)
                        } catch (e: CancellationException) {
                            // Cancellation during decoding must escape too, since the generic
                            // Exception catch next would turn it into a decode_error.
                            throw e
                        } catch (e: Exception) {
                            SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(
                                ApiError.Server(
                                    "decode_error",
                                    "Response could not be decoded: ${e.message}",
                                    httpCode,
                                )
                            )
                        }
                    }
                },
                onFailure = { Result.failure(it) },
            )
        } catch (e: CancellationException) {
            // Rethrown before the broader catches below so coroutine cancellation propagates
            // instead of becoming a failed Result; the Throwable catch would otherwise swallow it.
            throw e
        } catch (e: ResponseException) {
            // Ordered ahead of IOException and Throwable so status-carrying exceptions keep their
            // specific API error mapping.
            Result.failure(apiErrorForResponseException(e, tag, method))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(tag, "$method timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (t: Throwable) {
            SeldaroLogger.e(tag, "$method failed: ${t.message}", t)
            Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
        }
        // Runs even on a decoded 2xx reply, so a body whose envelope reports failure still becomes
        // a failed Result; already failed results pass through.
        return result.failOnErrorEnvelope(
            "ProgramNetwork",
            "saveUnlocks",
            { "success=${it.success} message=${it.message}" },
            { it.message },
        )
    }
}
