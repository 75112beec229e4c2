package com.seldaro.core.network.rest

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.error.ApiError
import com.seldaro.core.error.ErrorResponse
import com.seldaro.core.error.decodeErrorEnvelope
import com.seldaro.core.error.errorCodeFromStatus
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.AppJson
import com.seldaro.core.network.rest.BaseNetwork.Companion.MAX_RESPONSE_BYTES

import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import io.ktor.utils.io.readAvailable

import java.io.IOException
import java.util.concurrent.CancellationException

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.io.Buffer
import kotlinx.io.readString
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/** @suppress */
@InternalSeldaroApi
open class BaseNetwork {
    /**
     * Every client built on this base shares the one AppJson instance, so decoding settings change
     * for all of them at once.
     */
    val decoder: Json = AppJson.json

    /**
     * The cap is 10 * 1024 * 1024 = 10,485,760 bytes.
     */
    companion object {
        /** 10 MB cap */
        const val MAX_RESPONSE_BYTES: Long = 10 * 1024 * 1024
    }
}

/** Maps an HTTP status code to a coarse [ApiError]. */
fun apiErrorForStatus(httpCode: Int, detail: String? = null): ApiError =
    typedApiError(httpCode, defaultErrorCode(httpCode), detail, emptyMap())

/**
 * Maps an HTTP status code plus an optional decoded [ErrorResponse] envelope to an [ApiError].
 * Blank envelope codes and messages fall back to the status-derived defaults.
 */
fun apiErrorForStatus(httpCode: Int, envelope: ErrorResponse?): ApiError {
    // A blank envelope code counts as missing, so a body such as {"code":""} still gets the code
    // derived from the status.
    val code = envelope?.code?.takeIf { it.isNotBlank() } ?: defaultErrorCode(httpCode)
    val message = envelope?.message?.takeIf { it.isNotBlank() }
    val details = envelope?.details ?: emptyMap()
    return typedApiError(httpCode, code, message, details)
}

private fun defaultErrorCode(httpCode: Int): String =
    errorCodeFromStatus(HttpStatusCode.fromValue(httpCode))

/** Picks the [ApiError] subtype by status; the offending parameter comes from `param` or `field`. */
private fun typedApiError(httpCode: Int, code: String, message: String?, details: Map<String, String>): ApiError {
    // When both keys are present, param wins over field.
    val param = details["param"] ?: details["field"]
    return when (httpCode) {
        // 400 and 422 are the only statuses that keep the full details map; the other subtypes get
        // only param.
        400, 422 -> ApiError.Validation(code, message ?: "Bad request ($httpCode)", details, param)
        401, 403 -> ApiError.Auth(code, message ?: "Authentication failed ($httpCode)", param)
        404 -> ApiError.NotFound(code, message ?: "Resource not found", param)
        else -> ApiError.Server(code, message ?: serverFallbackMessage(httpCode), httpCode, param)
    }
}

private fun serverFallbackMessage(httpCode: Int): String =
    when (httpCode) {
        409 -> "Conflict"
        410 -> "Resource no longer available"
        413 -> "Payload too large"
        426 -> "App update required"
        429 -> "Too many requests"
        in 500..599 -> "Server error ($httpCode)"
        else -> "Unexpected HTTP status $httpCode"
    }

/**
 * Awaits a network call that delivers its result via a callback block.
 *
 * Checks `isActive` before resuming, so a callback arriving after the caller was
 * cancelled does not resume an already-cancelled coroutine.
 */
suspend fun <T> awaitNetwork(block: ((T) -> Unit) -> Unit): T =
    suspendCancellableCoroutine { cont ->
        block { result ->
            if (cont.isActive) {
                // If the callback runs a second time while the coroutine is still active, resume
                // throws IllegalStateException; once the coroutine is cancelled or resumed, later
                // calls are ignored.
                cont.resume(result)
            }
        }
    }

/**
 * Reads the response body, enforcing [MAX_RESPONSE_BYTES] regardless of headers.
 *
 * Two-layer defense:
 * 1. Fast-path: pre-read Content-Length header check (rejects known-too-large
 *    responses before downloading any bytes).
 * 2. Backstop: streaming byte counter that stops the read as soon as it crosses
 *    the cap, so a missing/lying Content-Length cannot allocate unbounded memory.
 *
 * Returns [Result.failure] with [ApiError.Server] if the cap is exceeded.
 */
@Suppress("SwallowedException")
@PublishedApi
internal suspend fun readCappedResponseBody(response: HttpResponse, tag: String, method: String): kotlin.Result<String> {
    val httpCode = response.status.value
    // A missing or non-numeric header counts as 0, which passes this check and leaves the limit to
    // the streaming counter.
    val declaredLength = response.headers["Content-Length"]?.toLongOrNull() ?: 0L
    if (declaredLength > MAX_RESPONSE_BYTES) {
        SeldaroLogger.e(tag, "$method: response too large ($declaredLength bytes, max $MAX_RESPONSE_BYTES)")
        return kotlin.Result.failure(
            ApiError.Server(
                "response_too_large",
                "Response size $declaredLength exceeds maximum $MAX_RESPONSE_BYTES bytes",
                httpCode,
            ),
        )
    }
    val channel = response.bodyAsChannel()
    val out = kotlinx.io.Buffer()
    val buf = ByteArray(16 * 1024)
    var total = 0L
    while (true) {
        // Each call fills at most 16 KiB; -1 marks end of stream and 0 means nothing was available
        // yet, so the loop keeps waiting.
        val read = channel.readAvailable(buf, 0, buf.size)
        if (read == -1) break
        if (read > 0) {
            total += read
            // The check runs before the write, so the buffer never holds more than
            // MAX_RESPONSE_BYTES; a body of exactly 10,485,760 bytes is still accepted.
            if (total > MAX_RESPONSE_BYTES) {
                SeldaroLogger.e(tag, "$method: response exceeded $MAX_RESPONSE_BYTES bytes (streamed)")
                return kotlin.Result.failure(
                    ApiError.Server(
                        "response_too_large",
                        "Response exceeds maximum $MAX_RESPONSE_BYTES bytes",
                        httpCode,
                    ),
                )
            }
            out.write(buf, 0, read)
        }
    }
    // The buffer is drained into one String, so an accepted body is held twice in memory for a
    // short time.
    return kotlin.Result.success(out.readString())
}

/**
 * Decodes a non-2xx response [body] as an [ErrorResponse] envelope and maps it
 * to an [ApiError] via [apiErrorForStatus].
 */
@PublishedApi
internal fun apiErrorForErrorBody(httpCode: Int, body: String?): ApiError {
    val envelope = decodeErrorEnvelope(body)
    return apiErrorForStatus(httpCode, envelope)
}

/**
 * Converts a non-2xx [ResponseException] into an [ApiError], classifying JSON error
 * bodies via [ErrorResponse] when present. An unreadable body is treated as absent.
 */
@PublishedApi
internal suspend fun apiErrorForResponseException(exception: ResponseException, tag: String, method: String): ApiError {
    val httpCode = exception.response.status.value
    SeldaroLogger.e(tag, "$method: HTTP error ($httpCode): ${exception.message}")
    val body = try {
        readCappedResponseBody(exception.response, tag, method).getOrNull()
    } catch (cancellation: CancellationException) {
        // Rethrown so that cancelling the caller is not swallowed into an absent body and turned
        // into an ordinary error.
        throw cancellation
    } catch (_: Exception) {
        // A failed or oversized read yields null, so the error is built from the status code
        // alone.
        null
    }
    return apiErrorForErrorBody(httpCode, body)
}

/**
 * Wraps a Ktor call, mapping common failure modes onto [ApiError] and returning a [kotlin.Result].
 *
 * Status handling:
 *
 * - **2xx, non-blank body** → decode [T] → `Result.success`. A 2xx body that fails to decode as
 *   [T] is classified as a decode [ApiError.Server] (`decode_error`), not a transport
 *   [ApiError.Network] failure.
 * - **2xx, blank body** → [ApiError.Server] (`empty_response`).
 * - **other returned statuses** → classified from the body via [apiErrorForErrorBody].
 * - **[ResponseException]** → classified via [apiErrorForResponseException].
 * - **oversized body** → the failure from [readCappedResponseBody].
 * - **timeout / transport** → [ApiError.Timeout] / [ApiError.Network].
 *
 * [CancellationException] is re-thrown (never reported as failure) so structured
 * concurrency stays intact.
 */
suspend inline fun <reified T> safeApiCall(
    tag: String,
    method: String,
    json: Json = AppJson.json,
    call: () -> HttpResponse,
): kotlin.Result<T> = try {
    val response = call()
    val httpCode = response.status.value
    // A body read past the size cap fails the whole call here, before status is looked at, so even
    // a non-2xx response larger than 10 MiB reports response_too_large rather than its own error.
    val body = readCappedResponseBody(response, tag, method).getOrElse { return kotlin.Result.failure(it) }

    when {
        // Checked before blankness, so an empty 4xx or 5xx body still maps by status and never
        // becomes empty_response.
        !response.status.isSuccess() -> {
            SeldaroLogger.e(tag, "$method: HTTP error ($httpCode)")
            kotlin.Result.failure(apiErrorForErrorBody(httpCode, body))
        }

        // A 2xx with only whitespace is rejected here rather than being passed to the decoder.
        body.isBlank() -> {
            SeldaroLogger.e(tag, "$method: blank response body")
            kotlin.Result.failure(
                ApiError.Server(
                    "empty_response",
                    "Server returned empty response",
                    httpCode,
                ),
            )
        }

        else -> {
            try {
                val parsed = json.decodeFromString<T>(body)
                SeldaroLogger.d(tag, "$method: success")
                kotlin.Result.success(parsed)
            } catch (cancellation: CancellationException) {
                // Needed because the catch below takes every Exception, and CancellationException
                // is one of them.
                throw cancellation
            } catch (e: Exception) {
                // A 2xx body that does not match <T> is a contract/shape defect, not a transport failure.
                SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${e.message}", e)
                kotlin.Result.failure(
                    ApiError.Server(
                        "decode_error",
                        "Response could not be decoded: ${e.message}",
                        httpCode,
                    ),
                )
            }
        }
    }
} catch (cancellation: CancellationException) {
    // Must stay ahead of the Throwable catch below, or a cancelled caller would get a Network
    // failure instead of being cancelled.
    throw cancellation
} catch (e: ResponseException) {
    // Thrown only when the client is set to reject non-2xx statuses; otherwise such statuses come
    // back as a response and are handled by the first branch above.
    kotlin.Result.failure(apiErrorForResponseException(e, tag, method))
} catch (e: HttpRequestTimeoutException) {
    SeldaroLogger.e(tag, "$method timed out: ${e.message}", e)
    // Kept ahead of the IOException catch so timeouts get their own Timeout error type.
    kotlin.Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
} catch (e: IOException) {
    SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e)
    kotlin.Result.failure(ApiError.Network(code = "network_error", message = e.message ?: "Network I/O error", cause = e))
} catch (t: Throwable) {
    SeldaroLogger.e(tag, "$method failed: ${t.message}", t)
    kotlin.Result.failure(ApiError.Network(code = "network_error", message = t.message ?: "Network request failed", cause = t))
}

/** Receiver form of [readCappedResponseBody], as the feature networks call it. */
@PublishedApi
@JvmName("readCappedBodyOf")
internal suspend fun HttpResponse.readCappedResponseBody(tag: String, method: String): kotlin.Result<String> =
    readCappedResponseBody(this, tag, method)

/** Receiver form of [apiErrorForResponseException]. */
@PublishedApi
@JvmName("apiErrorForResponseExceptionOf")
internal suspend fun ResponseException.apiErrorForResponseException(tag: String, method: String): ApiError =
    apiErrorForResponseException(this, tag, method)

/** Receiver form of [apiErrorForErrorBody], on the HTTP status code. */
@PublishedApi
@JvmName("apiErrorForErrorBodyOf")
internal fun Int.apiErrorForErrorBody(body: String?): ApiError = apiErrorForErrorBody(this, body)
