/*
 * JSON request body for creating a site; only slug is required, while displayName and
 * ownerBusinessId default to empty strings.
 */
package com.seldaro.core.feature.hosting.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateSiteRequest(
    @SerialName("slug") val slug: String,
    @SerialName("displayName") val displayName: String = "",
    @SerialName("ownerBusinessId") val ownerBusinessId: String = "",
)
