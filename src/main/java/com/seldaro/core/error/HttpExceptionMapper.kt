package com.seldaro.core.error

import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.io.IOException

/**
 * Map Ktor's `ResponseException` subclasses to a [SeldaroApiException],
 * and request timeouts / IO errors to a [TransientNetworkException].
 *
 * Wrapping a request like:
 * ```
 * mapHttpException {
 *     httpClient.get("/api/v1/me/profile").body<ProfileDto>()
 * }
 * ```
 * surfaces a typed [SeldaroApiException] when the backend responds 4xx/5xx,
 * with the error code derived from the HTTP status.
 */
suspend inline fun <reified T> mapHttpException(crossinline block: suspend () -> T): T = try {
    block()
} catch (e: ClientRequestException) {
    // ClientRequestException and ServerResponseException are subclasses of ResponseException, so
    // all three branches map the same way; the subclass catches must stay ahead of the
    // ResponseException catch.
    throw e.toSeldaroApiException()
} catch (e: ServerResponseException) {
    throw e.toSeldaroApiException()
} catch (e: ResponseException) {
    throw e.toSeldaroApiException()
} catch (e: HttpRequestTimeoutException) {
    // HttpRequestTimeoutException is caught before IOException so a timeout is reported with its
    // own message.
    throw TransientNetworkException("HTTP request timeout", e)
} catch (e: IOException) {
    throw TransientNetworkException("network IO error: ${e.message}", e)
}

fun ResponseException.toSeldaroApiException(): SeldaroApiException {
    val status = response.status
    val code = errorCodeFromStatus(status)
    // The Ktor exception's own message is passed through as the server message, and the exception
    // is kept as the cause.
    return SeldaroApiException(
        code = code,
        message = message,
        httpStatus = status.value,
        cause = this,
    )
}

/**
 * Deserialise the standard `{code, message, request_id, details}` body if
 * present, otherwise fall back to a status-only mapping.
 */
suspend fun HttpResponse.toSeldaroApiException(): SeldaroApiException {
    val httpStatus = status.value
    val fallbackCode = errorCodeFromStatus(this.status)
    return try {
        // Any failure to read or decode the body, including a body that is not the error shape,
        // falls through to the status-only mapping below.
        val payload = body<ErrorResponse>()
        SeldaroApiException(
            code = payload.code.ifBlank { fallbackCode },
            message = payload.message.takeIf { it.isNotBlank() },
            httpStatus = httpStatus,
            details = payload.details.takeIf { it.isNotEmpty() },
        )
    } catch (e: Exception) {
        SeldaroApiException(
            code = fallbackCode,
            message = "HTTP $httpStatus",
            httpStatus = httpStatus,
            cause = e,
        )
    }
}

/**
 * Status-code → catalog error code fallback. Unlisted statuses map to
 * "server.internal".
 */
fun errorCodeFromStatus(status: HttpStatusCode): String = when (status.value) {
    // 400 and 422 deliberately share one code, as do 502 and 504.
    400 -> "validation.invalid_format"
    401 -> "auth.token_invalid"
    403 -> "perm.insufficient_role"
    404 -> "resource.not_found"
    409 -> "resource.conflict"
    410 -> "resource.gone"
    413 -> "validation.too_long"
    422 -> "validation.invalid_format"
    426 -> "request.version_too_old"
    429 -> "request.rate_limited"
    500 -> "server.internal"
    502 -> "server.dependency_down"
    503 -> "server.unready"
    504 -> "server.dependency_down"
    else -> "server.internal"
}
