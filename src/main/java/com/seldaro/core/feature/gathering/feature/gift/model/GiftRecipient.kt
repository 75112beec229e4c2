package com.seldaro.core.feature.gathering.feature.gift.model

/**
 * Allowed recipient preference values for gifts.
 */
object GiftRecipient {
    /**
     * These are plain strings, so any value outside these three must be rejected by whoever reads
     * them.
     */
    const val BRIDE = "BRIDE"
    const val GROOM = "GROOM"
    const val COUPLE = "COUPLE"
}
