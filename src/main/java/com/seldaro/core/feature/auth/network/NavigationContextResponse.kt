/*
 * Serializable response telling where to send a user next, with their role and whether they are
 * new.
 */
package com.seldaro.core.feature.auth.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a body missing any key still decodes, and a missing status reads
 * as SUCCESS.
 */
@Serializable
data class NavigationContextResponse(
    @SerialName("userId")
    val userId: String = "",
    @SerialName("isNewUser")
    val isNewUser: Boolean = false,
    @SerialName("userRole")
    val userRole: String = "",
    @SerialName("nextDestination")
    val nextDestination: String = "",
    @SerialName("status")
    val status: String = "SUCCESS",
    @SerialName("message")
    val message: String = ""
)
