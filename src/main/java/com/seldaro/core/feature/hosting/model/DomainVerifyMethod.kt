package com.seldaro.core.feature.hosting.model

/** Supported domain ownership verification methods. */
object DomainVerifyMethod {
    /** Verification through a CNAME record. */
    const val CNAME = "cname"

    /** Verification through a TXT record. */
    const val TXT = "txt"
}
