/*
 * Plain string constants for the status values a deployment can carry.
 */
package com.seldaro.core.feature.hosting.model

object DeploymentStatus {
    const val PENDING = "pending"
    const val UPLOADING = "uploading"
    const val READY = "ready"
    const val FAILED = "failed"
    const val SUPERSEDED = "superseded"
}
