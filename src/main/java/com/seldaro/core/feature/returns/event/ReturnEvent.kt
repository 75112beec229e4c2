package com.seldaro.core.feature.returns.event

/**
 * Defines event constants for returns.
 *
 * Use cases:
 * - Creating a return.
 * - Approving or rejecting.
 * - Processing the refund or receive.
 */
class ReturnEvent private constructor() {
    companion object {
        /**
         * Trailing slash is part of the path, so callers append a segment directly instead of
         * adding their own separator.
         */
        const val api = "/api/return/request/"

        /**
         * Values are plain strings; any match against them is case-sensitive.
         */
        const val create = "CREATE"
        const val update = "UPDATE"

        const val retrieve = "RETRIEVE"

        const val approve = "APPROVE"
        const val reject = "REJECT"

        const val receive = "RECEIVE"
        const val refund = "REFUND"
    }
}
