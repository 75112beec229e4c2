/*
 * Enumerates five channel platforms for kotlinx.serialization, each serialized under its own name.
 */
package com.seldaro.core.feature.integration.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// ── Channel Platform Enum ─────────────────────────────────────────────────────

@Serializable
enum class ChannelPlatform {
    @SerialName("AMAZON") AMAZON,
    @SerialName("FLIPKART") FLIPKART,
    @SerialName("MEESHO") MEESHO,
    @SerialName("SHOPIFY") SHOPIFY,
    @SerialName("WOOCOMMERCE") WOOCOMMERCE,
}
