package com.seldaro.core.feature.business.connection.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so kotlinx.serialization can decode a payload that omits any of them:
 * strings fall back to "" and the Int status flags to 0. The flags are separate Ints, so nothing
 * here stops two being 1 together.
 */
@Serializable
data class BusinessConnection(
    /** The ID of the user who initiated the connection */
    val fromUserId: String = "",

    /** The ID of the user who received the connection request */
    val toUserId: String = "",

    /** The ID of the business who initiated the connection */
    val fromBusinessId: String = "",

    /** The ID of the business who received the connection request */
    val toBusinessId: String = "",

    /** Status flag: 1 if the connection was accepted, 0 otherwise */
    val isAccepted: Int = 0,

    /** Status flag: 1 if the connection request was sent, 0 otherwise */
    val isSent: Int = 0,

    /** Status flag: 1 if the connection request was rejected, 0 otherwise */
    val isRejected: Int = 0,

    /** The type or context of the connection */
    val connectionType: String = "",

    /** Generic status string */
    val status: String = "",

    /** Any notes or message attached to a request */
    val notes: String = "",

    /** Soft delete flag */
    val isDeleted: Int = 0
) : BaseDataClass()
