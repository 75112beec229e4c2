package com.seldaro.core.error

/**
 * Sealed hierarchy of typed API errors.
 * All subclasses are safe to consume in `when` expressions without an `else` branch.
 */
sealed class ApiError(
    open val code: String,
    override val message: String,
    open val param: String? = null,
    open val docUrl: String? = null,
    override val cause: Throwable? = null,
) : Exception(message, cause) {

    /** Authentication failure. */
    data class Auth(
        override val code: String = "auth_error",
        override val message: String,
        override val param: String? = null,
        override val docUrl: String? = null,
    ) : ApiError(code, message, param, docUrl)

    /** Network-level failure, carrying the underlying cause. */
    data class Network(
        override val code: String = "network_error",
        override val message: String,
        override val cause: Throwable,
        override val param: String? = null,
        override val docUrl: String? = null,
    ) : ApiError(code, message, param, docUrl, cause)

    /** The requested resource was not found. */
    data class NotFound(
        override val code: String = "not_found",
        override val message: String,
        override val param: String? = null,
        override val docUrl: String? = null,
    ) : ApiError(code, message, param, docUrl)

    /** Server-side error with its HTTP status code. */
    data class Server(
        override val code: String = "server_error",
        override val message: String,
        val httpCode: Int,
        override val param: String? = null,
        override val docUrl: String? = null,
    ) : ApiError(code, message, param, docUrl)

    /** The request timed out. */
    data class Timeout(
        override val code: String = "timeout_error",
        override val message: String = "Request timed out",
        override val cause: Throwable? = null,
        override val param: String? = null,
        override val docUrl: String? = null,
    ) : ApiError(code, message, param, docUrl, cause)

    /** Validation failure with field-level details. */
    data class Validation(
        override val code: String = "validation_error",
        override val message: String,
        val fields: Map<String, String> = emptyMap(),
        override val param: String? = null,
        override val docUrl: String? = null,
    ) : ApiError(code, message, param, docUrl)
}

/**
 * Null on success, and also null when the failure is not an ApiError.
 */
fun <T> Result<T>.apiError(): ApiError? = exceptionOrNull() as? ApiError

/**
 * Returns this same Result, so calls can chain; other failures skip the block.
 */
inline fun <T> Result<T>.onApiError(block: (ApiError) -> Unit): Result<T> {
    val error = exceptionOrNull() as? ApiError
    if (error != null) block(error)
    return this
}

/**
 * Failures pass through unchanged; an exception thrown by transform is not caught.
 */
inline fun <T, R> Result<T>.mapSuccess(transform: (T) -> R): Result<R> {
    val e = exceptionOrNull()
    return if (e == null) Result.success(transform(getOrThrow()))
    else Result.failure(e)
}

fun <T : Any> T?.toResult(
    errorCode: String = "not_found",
    errorMessage: String = "Resource not found",
): Result<T> =
    if (this != null) Result.success(this)
    else Result.failure(
        ApiError.NotFound(
            code     = errorCode,
            message   = errorMessage,
        )
    )
