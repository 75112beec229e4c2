/*
 * Request body for carrying forward between two periods; each @SerialName pins the JSON key, so
 * renaming a property leaves the wire format unchanged.
 */
package com.seldaro.core.feature.accounting.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CarryForwardRequest(
	@SerialName("businessId")
	val businessId: String,
	@SerialName("fromPeriodId")
	val fromPeriodId: String,
	@SerialName("toPeriodId")
	val toPeriodId: String,
	@SerialName("carriedForwardBy")
	val carriedForwardBy: String,
)
