/*
 * Holds a shipping bill's number, date and port code, with portCode serialized under the key
 * port_code.
 */
package com.seldaro.core.feature.accounting.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Gstr1ShippingBill(
    val sbnum: String = "",
    val sbdt: String = "",
    @SerialName("port_code") val portCode: String = "",
)
