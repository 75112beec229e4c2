/*
 * Holds a decoded job search reply, where absent fields fall back to zero, empty text or no jobs.
 */
package com.seldaro.core.feature.job.network

import com.seldaro.core.feature.job.model.Job
import com.seldaro.core.serialization.FlexibleIntSerializer
import kotlinx.serialization.Serializable

/**
 * Only status is decoded through FlexibleIntSerializer, not the default Int handling.
 */
@Serializable
data class SearchJobResponse(
    @Serializable(with = FlexibleIntSerializer::class)
    val status  : Int     = 0,
    val message : String  = "",
    val payload : List<Job> = emptyList()
)
