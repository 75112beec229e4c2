/*
 * Serializable request naming one business by a string id and a numeric number, each optional with
 * a default.
 */
package com.seldaro.core.feature.business.business.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because both fields default, a request can be built with only one identifier set.
 */
@Serializable
data class RetrieveSingleBusinessRequest(
    @SerialName("id")
    val id: String = "",
    @SerialName("number")
    val number: Long = 0L,
)
