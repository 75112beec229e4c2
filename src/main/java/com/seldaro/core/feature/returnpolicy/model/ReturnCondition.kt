/*
 * A serializable return condition; each field has a default, so kotlinx decoding accepts JSON that
 * lacks any of the three keys.
 */
package com.seldaro.core.feature.returnpolicy.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReturnCondition(
    @SerialName("name")
    val name: String = "",
    @SerialName("description")
    val description: String = "",
    @SerialName("isRequired")
    val isRequired: Boolean = false
)
