package com.seldaro.core.feature.stock.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The reasons a stock level can change.
 *
 * [direction] is the quantity sign convention; [isAbsolute] marks the one
 * reason ([STOCKTAKE]) whose quantity replaces the level instead of moving it.
 */
@Serializable
enum class StockMovementReason(val direction: Int, val isAbsolute: Boolean) {

    /** Goods in. Positive. */
    @SerialName("RECEIVED") RECEIVED(1, false),

    /** Goods out for a sale. Negative. */
    @SerialName("SOLD") SOLD(-1, false),

    /** Goods returned by a customer. Positive. */
    @SerialName("CUSTOMER_RETURN") CUSTOMER_RETURN(1, false),

    /** Goods sent back to the supplier. Negative. */
    @SerialName("RETURNED_TO_SUPPLIER") RETURNED_TO_SUPPLIER(-1, false),

    /** Unsellable. Negative. */
    @SerialName("DAMAGED") DAMAGED(-1, false),

    /** Written off as lost. Negative. */
    @SerialName("LOST") LOST(-1, false),

    /** A physical count — the quantity is the counted TOTAL, not a delta. */
    @SerialName("STOCKTAKE") STOCKTAKE(1, true)
}
