/*
 * Enumerates the reasons an order can carry. Each constant stores in value the same string it is
 * serialized under.
 */
package com.seldaro.core.feature.order.reason

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class OrderReason(val value : String) {

    @SerialName(value = "INVENTORY_ISSUE")
    INVENTORY_ISSUE("INVENTORY_ISSUE"),

    @SerialName(value = "DELIVERY_ISSUE")
    DELIVERY_ISSUE("DELIVERY_ISSUE"),

    @SerialName(value = "OTHER")
    OTHER("OTHER");

}
