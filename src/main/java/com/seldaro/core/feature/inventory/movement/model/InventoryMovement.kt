package com.seldaro.core.feature.inventory.movement.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Record of a single stock mutation.
 *
 * @property inventoryId      Reference to the parent inventory document.
 * @property productId        Product the movement applies to.
 * @property businessId       Business the movement belongs to.
 * @property storeId          Store where the movement occurred.
 * @property movementType     Kind of movement.
 * @property quantity         Quantity moved.
 * @property referenceId      Id of the related document.
 * @property referenceType    Type of the related document.
 * @property fromLocation     Source location.
 * @property toLocation       Destination location.
 * @property notes            Free-text reason or note.
 * @property performedBy      Who caused this movement.
 * @property previousQuantity Stock level before this movement.
 * @property newQuantity      Stock level after this movement.
 */
@Serializable
data class InventoryMovement(
    @SerialName("inventoryId")      val inventoryId      : String          = "",
    @SerialName("productId")        val productId        : String          = "",
    @SerialName("businessId")       val businessId       : String          = "",
    @SerialName("storeId")          val storeId          : String          = "",
    @SerialName("movementType")     val movementType     : String          = "",
    @SerialName("quantity")         val quantity         : Long            = 0L,
    @SerialName("referenceId")      val referenceId      : String          = "",
    @SerialName("referenceType")    val referenceType    : String          = "",
    @SerialName("fromLocation")     val fromLocation     : String          = "",
    @SerialName("toLocation")       val toLocation       : String          = "",
    @SerialName("notes")            val notes            : String          = "",
    @SerialName("performedBy")      val performedBy      : String          = "",
    @SerialName("previousQuantity") val previousQuantity : Long            = 0L,
    @SerialName("newQuantity")      val newQuantity      : Long            = 0L,
) : BaseDataClass()
