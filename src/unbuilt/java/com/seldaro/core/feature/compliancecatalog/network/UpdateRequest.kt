/*
 * Serializable request body with optional status and retention strings, both null when unset.
 */
package com.seldaro.core.feature.compliancecatalog.network

import kotlinx.serialization.Serializable

@Serializable
private data class UpdateRequest(
    val status: String? = null,
    val retention: String? = null
)
