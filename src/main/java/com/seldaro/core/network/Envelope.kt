package com.seldaro.core.network

import com.seldaro.core.constant.ResponseStatus
import com.seldaro.core.error.ApiError
import com.seldaro.core.log.SeldaroLogger

/**
 * Turns a decoded 2xx envelope that reports an error into a failed [Result] ([ApiError.Server]
 * with code `envelope_error` and the envelope's message). [statusOf] gives the envelope's status:
 * null means the envelope carries none and passes; a Boolean passes when true; any other value
 * passes when it reads "SUCCESS" (any case). A failed [Result] passes through unchanged.
 */
@JvmName("failOnErrorEnvelopeOf")
fun <E> Result<E>.failOnErrorEnvelope(
    tag: String,
    method: String,
    statusOf: (E) -> Any?,
    messageOf: (E) -> String? = { null },
): Result<E> {
    // A failed Result returns unchanged here, so statusOf and messageOf only ever see a decoded
    // envelope.
    val envelope = getOrElse { return this }
    val status = statusOf(envelope)
    val ok = when (status) {
        null -> true
        is Boolean -> status
        else -> status.toString().equals(ResponseStatus.SUCCESS.value, ignoreCase = true)
    }
    if (ok) return this
    // A null or blank message falls back to text such as "fetch failed (status false)".
    val message = messageOf(envelope)?.takeIf { it.isNotBlank() } ?: "$method failed (status $status)"
    SeldaroLogger.e(tag, "$method: error envelope: $message")
    // The code is 200 whatever 2xx status the envelope came with, since that status isn't passed
    // in here.
    return Result.failure(ApiError.Server(code = ENVELOPE_ERROR, message = message, httpCode = HTTP_OK))
}

/** Plain-function form of [failOnErrorEnvelope]. */
fun <E> failOnErrorEnvelope(
    result: Result<E>,
    tag: String,
    method: String,
    statusOf: (E) -> Any?,
    messageOf: (E) -> String? = { null },
): Result<E> = result.failOnErrorEnvelope(tag, method, statusOf, messageOf)

/**
 * [failOnErrorEnvelope], then takes the payload out of the envelope; an envelope that passes but
 * carries no payload fails with `empty_response`.
 */
@JvmName("unwrapEnvelopeOf")
fun <E, T> Result<E>.unwrapEnvelope(
    tag: String,
    method: String,
    statusOf: (E) -> Any?,
    messageOf: (E) -> String? = { null },
    payloadOf: (E) -> T?,
): Result<T> = failOnErrorEnvelope(tag, method, statusOf, messageOf).mapCatching { envelope ->
    payloadOf(envelope) ?: run {
        SeldaroLogger.e(tag, "$method: envelope carried no payload")
        // Thrown inside mapCatching, so it becomes the returned failure; an exception from
        // payloadOf does as well.
        throw ApiError.Server(code = "empty_response", message = "$method: no payload in response", httpCode = HTTP_OK)
    }
}

/** Plain-function form of [unwrapEnvelope]. */
fun <E, T> unwrapEnvelope(
    result: Result<E>,
    tag: String,
    method: String,
    statusOf: (E) -> Any?,
    messageOf: (E) -> String? = { null },
    payloadOf: (E) -> T?,
): Result<T> = result.unwrapEnvelope(tag, method, statusOf, messageOf, payloadOf)

private const val ENVELOPE_ERROR = "envelope_error"
private const val HTTP_OK = 200
