/*
 * Serializable deployment data whose fields both default to empty, so decoding tolerates either
 * being absent.
 */
package com.seldaro.core.feature.hosting.network

import kotlinx.serialization.Serializable

@Serializable
data class CreateDeploymentPayload(
    val deploymentId: String = "",
    val missingBlobs: List<MissingBlob> = emptyList(),
)
