/*
 * Lists the four lifecycle states of a voucher; kotlinx.serialization writes each entry as its
 * @SerialName, which matches its code string.
 */
package com.seldaro.core.feature.accounting.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Voucher lifecycle state.
 */
@Serializable
enum class VoucherStatus(@SerialName("status") val code: String) {
    @SerialName("DRAFT") DRAFT("DRAFT"),
    @SerialName("POSTED") POSTED("POSTED"),
    @SerialName("CANCELLED") CANCELLED("CANCELLED"),
    @SerialName("REVERSED") REVERSED("REVERSED"),
}
