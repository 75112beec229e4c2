package com.seldaro.core.error

/**
 * The narrow slice of failures that are safe to retry automatically.
 *
 * Concretely:
 * - [TransientNetworkException] (TCP refused / DNS failure / timeout
 *   *before* any response bytes arrived) is safe to retry regardless of
 *   HTTP method, because no body was sent.
 * - [SeldaroApiException] instances whose `isTransient` is `true` are
 *   retried by [retryTransient] as well, without being subclasses of
 *   this marker.
 */
abstract class TransientException(
    message: String? = null,
    cause: Throwable? = null,
) : RuntimeException(message, cause)
