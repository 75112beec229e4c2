package com.seldaro.core.feature.support.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A support ticket; the assign, resolve, close and reopen events move its status and fill
 * assignedTo, resolution and satisfactionRating. Every field has a default, so partial payloads
 * decode; a new ticket starts OPEN.
 */
@Serializable
data class SupportTicket(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("userId")
    val userId: String = "",
    @SerialName("subject")
    val subject: String = "",
    @SerialName("description")
    val description: String = "",
    @SerialName("status")
    val status: String = "OPEN",
    @SerialName("priority")
    val priority: String = "",
    @SerialName("assignedTo")
    val assignedTo: String = "",
    @SerialName("resolution")
    val resolution: String = "",
    @SerialName("satisfactionRating")
    val satisfactionRating: Int = 0,
) : BaseDataClass()
