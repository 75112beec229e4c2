/*
 * Models the JSON request body carrying a business identifier under two keys; both default to
 * empty strings, and the businessId field is marked deprecated in favour of masterBusinessId.
 */
package com.seldaro.core.feature.businessType.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BusinessTypeRequest(
    @SerialName("businessId")
    @Deprecated(
        message = "Misnomer: the server filters this as masterBusinessId. Use masterBusinessId.",
        replaceWith = ReplaceWith("masterBusinessId")
    )
    val businessId: String = "",
    @SerialName("masterBusinessId")
    val masterBusinessId: String = ""
)
