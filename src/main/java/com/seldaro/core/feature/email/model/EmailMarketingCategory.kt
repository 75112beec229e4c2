/*
 * Names the categories an email can belong to; each constant serializes through
 * kotlinx.serialization as its own name, pinned by @SerialName.
 */
package com.seldaro.core.feature.email.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class EmailMarketingCategory {
    @SerialName("WELCOME")
    WELCOME,

    @SerialName("ORDER_CONFIRMATION")
    ORDER_CONFIRMATION,

    @SerialName("SHIPPING")
    SHIPPING,

    @SerialName("MARKETING")
    MARKETING,

    @SerialName("TRANSACTIONAL")
    TRANSACTIONAL,
}
