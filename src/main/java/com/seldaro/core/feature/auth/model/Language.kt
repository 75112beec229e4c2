/*
 * Serializable language entry with a code and a name; absent fields decode as empty strings.
 */
package com.seldaro.core.feature.auth.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Language(
    @SerialName("code")
    val code: String = "",
    @SerialName("name")
    val name: String = ""
)
