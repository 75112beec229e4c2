/*
 * Serializable request body that carries a review decision and note for one submission, each
 * property bound to a same-named JSON key.
 */
package com.seldaro.core.feature.program.network

import com.seldaro.core.feature.program.model.ProgramReviewStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts a body with any key absent.
 */
@Serializable
data class ReviewSubmissionRequest(
    @SerialName("submissionId")
    val submissionId: String = "",
    @SerialName("reviewStatus")
    val reviewStatus: ProgramReviewStatus = ProgramReviewStatus.PENDING,
    @SerialName("reviewNote")
    val reviewNote: String = "",
)
