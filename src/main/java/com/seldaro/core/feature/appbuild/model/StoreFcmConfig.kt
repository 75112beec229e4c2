package com.seldaro.core.feature.appbuild.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.security.PiiSerializer
import kotlinx.serialization.Serializable

/**
 * Firebase Cloud Messaging configuration for a store's mobile apps.
 */
@Serializable
data class StoreFcmConfig(
    val businessId: String = "",
    val storeId: String = "",
    val buildConfigId: String = "",
    val projectId: String = "",

    val androidPackageName: String = "",
    val iosBundleId: String = "",

    /** Service account JSON, serialized through PiiSerializer */
    @Serializable(with = PiiSerializer::class)
    val serviceAccountJson: String = "",

    /** Web API key, serialized through PiiSerializer */
    @Serializable(with = PiiSerializer::class)
    val webApiKey: String = "",

    val senderIdAndroid: String = "",
    val isActive: Boolean = true,
    val isConfigured: Boolean = false,
    val isDeleted: Int = 0,
) : BaseDataClass()
