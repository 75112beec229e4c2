/*
 * Carries a decoded job-retrieval reply: a status read through FlexibleIntSerializer, a message
 * and a job list; absent fields decode as 0, empty text or no jobs.
 */
package com.seldaro.core.feature.job.network

import com.seldaro.core.feature.job.model.Job
import com.seldaro.core.serialization.FlexibleIntSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RetrieveJobResponse(
    @SerialName("status") @Serializable(with = FlexibleIntSerializer::class) val status: Int = 0,
    @SerialName("message") val message: String = "",
    @SerialName("payload") val payload: List<Job> = emptyList()
)
