package com.seldaro.core.feature.chat.call.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * An audio or video call in a conversation; receiverIds is one comma-separated string, as in
 * InitiateCallRequest.
 */
@Serializable
data class Call(
    val callerId: String = "",
    val conversationId: String = "",
    val receiverIds: String = "",
    val callType: CallType = CallType.AUDIO,
    val status: CallStatus = CallStatus.INITIATED,
) : BaseDataClass()
