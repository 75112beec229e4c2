/*
 * Serializable payload holding two string ids, each defaulting to empty text.
 */
package com.seldaro.core.feature.shipping.carrier.network

import kotlinx.serialization.Serializable

@Serializable data class VoidLabelRequest(val id: String = "", val businessId: String = "")
