/*
 * Lists the open, locked and closed states a fiscal period can take, each serialized under its
 * entry's own serial name.
 */
package com.seldaro.core.feature.accounting.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FiscalPeriodStatus(@SerialName("status") val code: String) {
    /**
     * Each entry's code matches its serial name, so either string maps back to the same entry.
     */
    @SerialName("OPEN") OPEN("OPEN"),
    @SerialName("LOCKED") LOCKED("LOCKED"),
    @SerialName("CLOSED") CLOSED("CLOSED"),
}
