package com.seldaro.core.error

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
            error     = errorCode,
            message   = errorMessage,
        )
    )
