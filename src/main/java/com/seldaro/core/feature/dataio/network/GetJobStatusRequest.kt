/*
 * Holds the job and business IDs serialized for a job status request; neither has a default, so
 * both must be supplied.
 */
package com.seldaro.core.feature.dataio.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetJobStatusRequest(
    @SerialName("jobId")
    val jobId: String,
    @SerialName("businessId")
    val businessId: String,
)
