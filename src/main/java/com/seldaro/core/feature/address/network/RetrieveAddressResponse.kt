/*
 * Serializable response that pairs a status and a message with a list of Address payloads; absent
 * fields decode as "SUCCESS", an empty message and an empty list.
 */
package com.seldaro.core.feature.address.network

import com.seldaro.core.feature.address.model.Address
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RetrieveAddressResponse(
    @SerialName("status")
    val status: String = "SUCCESS",
    @SerialName("message")
    val message: String = "",
    @SerialName("payload")
    val payload: List<Address> = emptyList()
)
