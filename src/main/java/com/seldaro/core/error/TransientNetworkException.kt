package com.seldaro.core.error

/**
 * Network-level failure that occurred *before* a response was received
 * (TCP refused / DNS failure / SSL handshake / timeout-on-connect).
 *
 * The request never reached the server, so retrying is safe even for
 * non-idempotent verbs — no body was transmitted, no state was
 * attempted.
 *
 * The opposite case — a connection that *was* established (response
 * headers received) and then dropped mid-body — is NOT represented here.
 * The state at the server is unknown.
 */
class TransientNetworkException(
    message: String? = null,
    cause: Throwable? = null,
) : TransientException(message, cause)
