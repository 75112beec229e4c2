/*
 * Names four sync data categories, serialized with kotlinx.serialization under strings identical
 * to the constant names.
 */
package com.seldaro.core.feature.integration.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// ── Sync DataType Enum ────────────────────────────────────────────────────────

@Serializable
enum class SyncDataType {
    @SerialName("PRODUCTS") PRODUCTS,
    @SerialName("ORDERS") ORDERS,
    @SerialName("CUSTOMERS") CUSTOMERS,
    @SerialName("INVENTORY") INVENTORY,
}
