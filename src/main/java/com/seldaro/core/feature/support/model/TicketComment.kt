/*
 * Holds a serializable comment linked to its ticket by ticketId; every field has a default, so
 * decoding tolerates missing keys.
 */
package com.seldaro.core.feature.support.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each SerialName repeats its property name, so renaming a property leaves the wire key unchanged.
 */
@Serializable
data class TicketComment(
    @SerialName("ticketId")
    val ticketId: String = "",
    @SerialName("authorId")
    val authorId: String = "",
    @SerialName("authorName")
    val authorName: String = "",
    @SerialName("body")
    val body: String = "",
    @SerialName("isInternal")
    val isInternal: Boolean = false,
    @SerialName("attachments")
    val attachments: List<String> = emptyList()
) : BaseDataClass()
