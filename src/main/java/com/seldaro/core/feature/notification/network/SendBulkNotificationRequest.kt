/*
 * Describes the serialized body of a notification send request, with each property written under
 * the JSON key named in its @SerialName.
 */
package com.seldaro.core.feature.notification.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Callers must supply only businessId, title and message; the other fields default to empty
 * strings, except notificationType, which defaults to GENERAL.
 */
@Serializable
data class SendBulkNotificationRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("storeId")
    val storeId: String = "",
    @SerialName("appType")
    val appType: String = "",
    @SerialName("title")
    val title: String,
    @SerialName("message")
    val message: String,
    @SerialName("notificationType")
    val notificationType: String = "GENERAL",
    @SerialName("image")
    val image: String = ""
)
