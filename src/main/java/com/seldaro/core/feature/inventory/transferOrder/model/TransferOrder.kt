package com.seldaro.core.feature.inventory.transferOrder.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A stock movement between two warehouses in the same business. [status] holds one of the
 * STATUS_* values (starting at [STATUS_DRAFT]); the timestamps record when the transfer was
 * shipped, received or cancelled, the last together with [cancelReason].
 */
@Serializable
data class TransferOrder(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("fromWarehouseId")
    val fromWarehouseId: String = "",
    @SerialName("toWarehouseId")
    val toWarehouseId: String = "",
    @SerialName("transferNumber")
    val transferNumber: String = "",
    @SerialName("status")
    val status: String = STATUS_DRAFT,
    @SerialName("notes")
    val notes: String = "",
    @SerialName("shippedAt")
    val shippedAt: String = "",
    @SerialName("receivedAt")
    val receivedAt: String = "",
    @SerialName("cancelledAt")
    val cancelledAt: String = "",
    @SerialName("cancelReason")
    val cancelReason: String = ""
) : BaseDataClass() {
    /**
     * status is stored as a plain String, so these exact spellings are what gets serialized and
     * compared; renaming a value changes the wire format, and nothing rejects a status outside
     * this set.
     */
    companion object {
        /**
         * Also the constructor default, so a decoded payload without a status field comes back as
         * a draft.
         */
        const val STATUS_DRAFT = "DRAFT"
        const val STATUS_IN_TRANSIT = "IN_TRANSIT"
        const val STATUS_RECEIVED = "RECEIVED"
        const val STATUS_CANCELLED = "CANCELLED"
    }
}
