/*
 * Response body for an address update; every field has a default, so missing JSON keys still
 * decode.
 */
package com.seldaro.core.feature.address.network

import com.seldaro.core.feature.address.model.Address
import kotlinx.serialization.Serializable

@Serializable
data class UpdateAddressResponse(
	val status: String = "",
	val message: String = "",
	val payload: Address? = null
)
