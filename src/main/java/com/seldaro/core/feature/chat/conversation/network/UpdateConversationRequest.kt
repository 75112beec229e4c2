/*
 * Holds the serializable body of a conversation update; only id must be given, while every other
 * field defaults to an empty string or null.
 */
package com.seldaro.core.feature.chat.conversation.network

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization generates this class's encoder and decoder from the constructor
 * properties.
 */
@Serializable
data class UpdateConversationRequest(
    val id: String,
    val userId: String = "",
    val businessId: String = "",
    val storeId: String = "",
    val adminUsers: String = "",
    val participants: String = "",
    val groupName: String = "",
    val groupDescription: String = "",
    val statusDescription: String = "",
    val lastMessage: String = "",
    val isGroup: Int? = null,
    val isDeleted: Int? = null
)
