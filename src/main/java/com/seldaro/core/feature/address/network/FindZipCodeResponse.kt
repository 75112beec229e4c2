/*
 * Decoded response holding a PinCode list, which is empty when the payload key is absent.
 */
package com.seldaro.core.feature.address.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FindZipCodeResponse(@SerialName("payload") val payload: List<PinCode> = emptyList())
