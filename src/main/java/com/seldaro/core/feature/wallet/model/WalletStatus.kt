/*
 * Wallet lifecycle states; each SerialName equals its constant name, so JSON carries these exact
 * uppercase strings.
 */
package com.seldaro.core.feature.wallet.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class WalletStatus {
    @SerialName("ACTIVE") ACTIVE,
    @SerialName("SUSPENDED") SUSPENDED,
    @SerialName("CLOSED") CLOSED,
    @SerialName("PENDING") PENDING,
}
