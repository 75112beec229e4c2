/*
 * Serializable pair of an environment and a deployment id; neither has a default, so decoding
 * needs both.
 */
package com.seldaro.core.feature.hosting.network

import kotlinx.serialization.Serializable

@Serializable
data class RollbackRequest(
    val env: String,
    val deploymentId: String,
)
