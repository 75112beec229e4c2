/*
 * Inventory list title text; a missing key decodes to "Inventories".
 */
package com.seldaro.core.feature.locale

import kotlinx.serialization.Serializable

@Serializable
data class InventoryListLocalization(val inventoryListTitle: String = "Inventories")
