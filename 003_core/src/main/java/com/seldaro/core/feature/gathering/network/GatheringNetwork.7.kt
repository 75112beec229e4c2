package com.seldaro.core.feature.gathering.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.error.ApiError
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.rest.apiErrorForErrorBody
import com.seldaro.core.network.rest.apiErrorForResponseException
import com.seldaro.core.network.rest.readCappedResponseBody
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
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.Json

@InternalSeldaroApi
class GatheringNetwork {
    private val json: Json

    // Sends the join request and maps every failure to an ApiError result.
    public suspend fun joinAsync(request: JoinGatheringRequest): Result<GatheringResponse> {
        val key = IdempotencyKey.fresh()
        val tag = "GatheringNetwork"
        val label = "join"
        return try {
            val response: HttpResponse = getClient().post(route("/join")) {
                contentType(ContentType.Application.Json)
                // The key is minted once per call, so it identifies this one attempt; when fresh()
                // yields null the request goes without the header.
                key?.let { header("Idempotency-Key", it) }
                setBody(request)
            }
            val status = response.status.value
            val bodyResult = response.readCappedResponseBody(tag, label)
            // A body read failure is returned as is, so a too-large or unreadable body is never
            // parsed or mapped as an HTTP error.
            bodyResult.onFailure { return Result.failure(it) }
            val body = bodyResult.getOrThrow()
            if (!response.status.isSuccess()) {
                SeldaroLogger.e(tag, "$label: HTTP error ($status)")
                // Non-2xx statuses are mapped from the body text, which was read before this check
                // so error details are available.
                return Result.failure(apiErrorForErrorBody(status, body))
            }
            // A 2xx with a blank body is reported as a server error rather than passed to the
            // decoder.
            if (body.isBlank()) {
                SeldaroLogger.e(tag, "$label: blank response body")
                return Result.failure(
                    ApiError.Server(
                        code = "empty_response",
                        message = "Server returned empty response",
                        httpStatus = status
                    )
                )
            }
            try {
                val parsed = json.decodeFromString<GatheringResponse>(body)
                SeldaroLogger.d(tag, "$label: success")
                Result.success(parsed)
            } catch (e: CancellationException) {
                // Rethrown so coroutine cancellation is never turned into a decode_error result;
                // it must precede the general Exception catch below.
                throw e
            } catch (decodeError: Exception) {
                SeldaroLogger.e(tag, "$label: 2xx body failed to decode: ${decodeError.message}", decodeError)
                Result.failure(
                    ApiError.Server(
                        code = "decode_error",
                        httpStatus = status,
                        message = "Response could not be decoded: ${decodeError.message}"
                    )
                )
            }
        } catch (e: CancellationException) {
            // Rethrown before the Throwable catch, which would otherwise swallow cancellation as a
            // network_error failure.
            throw e
        } catch (responseException: ResponseException) {
            // ResponseException is caught ahead of IOException and Throwable so it keeps its own
            // mapping.
            Result.failure(apiErrorForResponseException(responseException, tag, label))
        } catch (timeout: HttpRequestTimeoutException) {
            SeldaroLogger.e(tag, "$label timed out: ${timeout.message}", timeout)
            Result.failure(ApiError.Timeout(cause = timeout, message = timeout.message ?: "Request timed out"))
        } catch (io: IOException) {
            SeldaroLogger.e(tag, "$label I/O error: ${io.message}", io)
            Result.failure(
                ApiError.Network(
                    code = "network_error",
                    cause = io,
                    message = io.message ?: "Network I/O error"
                )
            )
        } catch (t: Throwable) {
            SeldaroLogger.e(tag, "$label failed: ${t.message}", t)
            Result.failure(
                ApiError.Network(
                    code = "network_error",
                    cause = t,
                    message = t.message ?: "Network request failed"
                )
            )
        }
    }
}
