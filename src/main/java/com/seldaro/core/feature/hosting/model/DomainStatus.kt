package com.seldaro.core.feature.hosting.model

/** String-typed status values of a domain. */
object DomainStatus {
    /**
     * Status is a plain string, so unknown values still deserialize.
     */
    const val PENDING = "pending"
    const val VERIFYING = "verifying"
    const val VERIFIED = "verified"
    const val ACTIVE = "active"
    const val FAILED = "failed"
}
