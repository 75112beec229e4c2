/*
 * A serializable record of one warehouse location, with zone, aisle, rack, shelf and bin fields, a
 * type, a temperature, and capacity against current occupancy; every field has a default, so it
 * can be built empty.
 */
package com.seldaro.core.feature.inventory.location.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

@Serializable
data class StorageLocation(
    val warehouseId : String = "",
    val businessId : String = "",
    val zone : String = "",
    val aisle : String = "",
    val rack : String = "",
    val shelf : String = "",
    val bin : String = "",
    val fullPath : String = "",
    val type : String = TYPE_STORAGE,
    val capacity : Int = 0,         // max units capacity
    val currentOccupancy : Int = 0,
    val isActive : Boolean = true,
    val temperature : String = "" // AMBIENT, COLD, FROZEN
) : BaseDataClass() {
    /**
     * Type and temperature are plain strings, so any text is accepted; these constants name the
     * expected values.
     */
    companion object {
        const val TYPE_STORAGE = "STORAGE"
        const val TYPE_PICKING = "PICKING"
        const val TYPE_RECEIVING = "RECEIVING"
        const val TYPE_SHIPPING = "SHIPPING"
        const val TYPE_RETURNS = "RETURNS"
        const val TYPE_QUARANTINE = "QUARANTINE"

        /**
         * The temperature field defaults to an empty string, not to one of these.
         */
        const val TEMP_AMBIENT = "AMBIENT"
        const val TEMP_COLD = "COLD"
        const val TEMP_FROZEN = "FROZEN"
    }
}
