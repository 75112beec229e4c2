/*
 * Describes one request to delete a user's data for an app, and tracks how far that request has
 * got through DataDeletionStatus.
 */
package com.seldaro.core.feature.compliance.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON that lacks any key still decodes, with status falling back
 * to PENDING.
 */
@Serializable
data class DataDeletionRequest(
    @SerialName("userId")
    val userId: String = "",
    @SerialName("appId")
    val appId: String = "",
    @SerialName("status")
    val status: DataDeletionStatus = DataDeletionStatus.PENDING,
    /** Reason for deletion. */
    @SerialName("reason")
    val reason: String = "",
    /** Date until which the data is retained before deletion. */
    @SerialName("retentionEndDate")
    val retentionEndDate: String = "",
    @SerialName("isDeleted")
    val isDeleted: Int = 0,
) : BaseDataClass()
