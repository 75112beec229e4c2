/*
 * Holds the inventory screens' display strings as a serializable data class; decoding a
 * translation replaces each text by its serial name, and any key absent from the input keeps the
 * English default given here.
 */
package com.seldaro.core.feature.locale

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each SerialName fixes the serialized key, so renaming a property doesn't change the key expected
 * in input.
 */
@Serializable
data class InventoryLocalization(
    @SerialName("inventoryTitle") val inventoryTitle: String = "Inventory",
    @SerialName("inventoryCreate") val inventoryCreate: String = "Create Inventory",
    @SerialName("inventoryUpdate") val inventoryUpdate: String = "Update Inventory",

    @SerialName("inventorySearchPlaceholder") val inventorySearchPlaceholder: String = "Search Inventory",
    @SerialName("inventoryTotal") val inventoryTotal: String = "Total",
    @SerialName("inventoryInventories") val inventoryInventories : String = "Inventories",

    @SerialName("inventoryAlertTitle") val inventoryAlertTitle: String = "Oops",
    @SerialName("inventoryAlertMessage") val inventoryAlertMessage: String = "Something Went Wrong",
    @SerialName("inventoryConfirmTitle") val inventoryConfirmTitle: String = "Confirmation!",
    @SerialName("inventoryConfirmMessage") val inventoryConfirmMessage: String = "Are you sure ? You want to remove an inventory"
)
