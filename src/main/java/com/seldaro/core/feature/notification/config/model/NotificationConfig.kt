package com.seldaro.core.feature.notification.config.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.security.PiiSerializer
import kotlinx.serialization.Serializable

/**
 * Model for Notification Configuration.
 *
 */
@Serializable
data class NotificationConfig(

    /**
     * ID of the business this notification configuration belongs to.
     */
    val businessId: String = "",

    val provider : NotificationProvider = NotificationProvider.FCM,// notification provider type

    @Serializable(with = PiiSerializer::class)
    val apiKey: String = "", // Auth key / api key for provider

    @Serializable(with = PiiSerializer::class)
    val apiSecret: String = "", // secret value for provider

    /**
     * Sender ID / Source address
     */
    val senderId: String = "", // sender id / source address

    @Serializable(with = PiiSerializer::class)
    val serverKey: String = "", // server key

    val configuration: String = "", // extra provider configuration

    /**
     * Flag indicating whether this notification configuration is enabled.
     */
    val isEnabled: Int = 1,

    /**
     * Flag indicating whether this notification configuration is deleted.
     */
    val isDeleted: Int = 0

) : BaseDataClass()
