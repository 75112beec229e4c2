/*
 * Serializable body carrying one connection identifier, encoded under the key connectionId.
 */
package com.seldaro.core.feature.business.connection.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class BusinessConnectionActionRequest(@SerialName("connectionId") val connectionId: String)
