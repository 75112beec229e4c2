package com.seldaro.core.feature.business.business.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under kotlinx.serialization's default encodeDefaults=false, fields left at their defaults,
 * including null filters, page 1 and limit 20, are omitted from the encoded output.
 */
@Serializable
data class RetrieveBusinessesRequest(
    /** Page number; default = 1 when not provided. */
    @SerialName("page")
    val page: Int = 1,
    /** Items per page; default = 20 when not provided. */
    @SerialName("limit")
    val limit: Int = 20,
    @SerialName("search")
    val search: String? = null,
    @SerialName("businessTypeId")
    val businessTypeId: String? = null,
    @SerialName("status")
    val status: String? = null,
    @SerialName("verificationStatus")
    val verificationStatus: String? = null,
)
