package com.seldaro.core.feature.gathering.feature.gift.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Minimal projection of a bank account: what account it is, masked. */
@Serializable
data class PayoutAccountView(
    @SerialName("id")
    val id: String = "",
    @SerialName("bankName")
    val bankName: String = "",
    @SerialName("masked")
    val masked: String = "",
    @SerialName("isDefault")
    val isDefault: Boolean = false,
    @SerialName("isVerified")
    val isVerified: Boolean = false,
    @SerialName("gatheringId")
    val gatheringId: String = ""        // a per-event account is bound to one gathering; blank means any
) {
    /**
     * A blank requested gathering is never usable, even for an unbound account; otherwise a blank
     * account gathering matches any gathering and a bound one only matches exactly.
     */
    fun isUsableFor(gatheringId: String): Boolean =
        gatheringId.isNotBlank() && (this.gatheringId.isBlank() || this.gatheringId == gatheringId)
}
