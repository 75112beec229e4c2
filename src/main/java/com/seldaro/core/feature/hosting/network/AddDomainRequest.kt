/*
 * Serializable request to add a host; env and verifyMethod default to prod and cname.
 */
package com.seldaro.core.feature.hosting.network

import kotlinx.serialization.Serializable

@Serializable
data class AddDomainRequest(
    val host: String,
    val env: String = "prod",
    val verifyMethod: String = "cname",
)
