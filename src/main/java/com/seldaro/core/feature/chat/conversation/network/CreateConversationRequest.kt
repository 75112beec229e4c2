/*
 * Describes the JSON body for creating a conversation, with each property mapped to a key of the
 * same name. Every field has a default, so callers set only what they need.
 */
package com.seldaro.core.feature.chat.conversation.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * isGroup is sent as a number rather than a boolean, and adminUsers and participants are each a
 * single string, not a list.
 */
@Serializable
data class CreateConversationRequest(
    @SerialName("userId")
    val userId: String = "",
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("storeId")
    val storeId: String = "",
    @SerialName("adminUsers")
    val adminUsers: String = "",
    @SerialName("participants")
    val participants: String = "",
    @SerialName("groupName")
    val groupName: String = "",
    @SerialName("groupDescription")
    val groupDescription: String = "",
    @SerialName("statusDescription")
    val statusDescription: String = "",
    @SerialName("lastMessage")
    val lastMessage: String = "",
    @SerialName("isGroup")
    val isGroup: Int = 0
)
