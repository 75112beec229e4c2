/*
 * Holds one chat conversation as a serializable record: its type, with PEER as the default, the
 * user, business, project and store identifiers, admin and participant text, group details, the
 * last message and last-seen text, and group and deleted flags stored as Int values; it extends
 * BaseDataClass.
 */
package com.seldaro.core.feature.chat.conversation.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding still succeeds when a key is absent. Each SerialName
 * repeats its property name, so renaming a Kotlin property leaves the serialized key unchanged.
 */
@Serializable
data class Conversation(
    @SerialName("type")
    val type: ConversationType = ConversationType.PEER,
    @SerialName("userId")
    val userId: String = "",
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("projectId")
    val projectId: String = "",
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
    val isGroup: Int = 0,
    @SerialName("isDeleted")
    val isDeleted: Int = 0,
    @SerialName("lastSeen")
    val lastSeen: String = "",

    ) : BaseDataClass()
