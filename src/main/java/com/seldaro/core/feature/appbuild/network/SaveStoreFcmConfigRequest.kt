package com.seldaro.core.feature.appbuild.network

import kotlinx.serialization.Serializable

/** Request to save a store's FCM configuration. Only businessId and storeId are required; the rest default to empty. */
@Serializable
public data class SaveStoreFcmConfigRequest(
    val businessId: String,
    val storeId: String,
    val buildConfigId: String = "",
    val projectId: String = "",
    val androidPackageName: String = "",
    val iosBundleId: String = "",
    val serviceAccountJson: String = "",
    val webApiKey: String = "",
    val senderIdAndroid: String = "",
)
