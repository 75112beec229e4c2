/*
 * Holds a user's submission for one program step, with a note, attached media, and review state
 * starting at pending.
 */
package com.seldaro.core.feature.program.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.feed.model.MediaItem
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding tolerates missing fields.
 */
@Serializable
data class ProgramSubmission(
    val appId: String = "",
    val programId: String = "",
    val enrollmentId: String = "",
    val stepId: String = "",
    val userId: String = "",
    val note: String = "",
    val mediaItems: List<MediaItem> = emptyList(), // Multiple media attached to a single step!
    val reviewStatus: ProgramReviewStatus = ProgramReviewStatus.PENDING,
    val reviewedBy: String = "",
    val reviewNote: String = "",
    val isDeleted: Int = 0
) : BaseDataClass()
