/*
 * Serializable request body carrying one identifier, written under the plain key id.
 */
package com.seldaro.core.feature.gathering.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RetrieveByIdRequest(@SerialName("id") val id: String)
