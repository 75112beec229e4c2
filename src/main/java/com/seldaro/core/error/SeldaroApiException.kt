package com.seldaro.core.error

/**
 * Structured error body returned by the Seldaro gateway.
 *
 * @property code Canonical `module.reason` error code (e.g. `"auth.token_expired"`).
 * @property message Human-readable message; not stable for programmatic use — dispatch on [code] instead.
 * @property httpStatus The HTTP status code that produced the error, if known.
 * @property details Optional structured payload attached to the error. May be `null`.
 */
class SeldaroApiException(
    val code: String,
    override val message: String? = null,
    val httpStatus: Int? = null,
    val details: Map<String, String>? = null,
    override val cause: Throwable? = null,
) : RuntimeException(message, cause) {

    /**
     * Only codes in TRANSIENT_CODES make retryTransient try again; every other code, including
     * reauth ones, escapes on the first throw.
     */
    val isTransient: Boolean get() = code in TRANSIENT_CODES

    /**
     * Expired or invalid tokens are flagged separately so callers can refresh credentials rather
     * than retry.
     */
    val requiresReauth: Boolean get() = code in REAUTH_CODES

    /**
     * details and cause are left out of the string form.
     */
    override fun toString(): String = "SeldaroApiException(code=$code, http=$httpStatus, message=$message)"

    companion object {
        private val TRANSIENT_CODES = setOf(
            "server.internal",
            "server.dependency_down",
            "server.unready",
            "request.rate_limited",
        )
        private val REAUTH_CODES = setOf(
            "auth.token_expired",
            "auth.token_invalid",
        )
    }
}
