/*
 * Holds one key-value pair for kotlinx.serialization; if either field is absent from the input, it
 * takes its default instead of failing.
 */
package com.seldaro.core.feature.adminpreferences.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdminPreferenceEntry(
    @SerialName("key")
    val key: String = "",
    @SerialName("value")
    val value: String = ""
)
