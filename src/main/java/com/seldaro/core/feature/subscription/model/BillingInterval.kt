/*
 * Lists billing periods, each serialized under its own name, with a lenient parser.
 */
package com.seldaro.core.feature.subscription.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class BillingInterval {
    @SerialName("DAILY") DAILY,
    @SerialName("WEEKLY") WEEKLY,
    @SerialName("MONTHLY") MONTHLY,
    @SerialName("YEARLY") YEARLY,
    @SerialName("ONE_TIME") ONE_TIME;

    companion object {
        /**
         * Matches names case-insensitively, so "yearly" gives YEARLY; any string matching no entry
         * falls back to MONTHLY instead of throwing.
         */
        fun fromString(v: String): BillingInterval =
            entries.firstOrNull { it.name.equals(v, ignoreCase = true) } ?: MONTHLY
    }
}
