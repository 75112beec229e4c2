/*
 * Serializable reply wrapper; absent message or payload fields decode as null through their
 * defaults.
 */
package com.seldaro.core.feature.education.network

import kotlinx.serialization.Serializable

@Serializable
data class SchoolInfoResponse(
    val status: String = "",
    val message: String? = null,
    val payload: SchoolInfoPayload? = null
)
