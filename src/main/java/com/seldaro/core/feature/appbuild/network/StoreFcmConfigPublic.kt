/*
 * Holds one store's push-messaging setup as a serializable value, with its IDs, Android and iOS
 * app identifiers, web API key and a configured flag.
 */
package com.seldaro.core.feature.appbuild.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON lacking any of these keys still decodes, leaving that
 * property at its default.
 */
@Serializable
data class StoreFcmConfigPublic(
    @SerialName("id") val id: String = "",
    @SerialName("businessId") val businessId: String = "",
    @SerialName("storeId") val storeId: String = "",
    @SerialName("buildConfigId") val buildConfigId: String = "",
    @SerialName("projectId") val projectId: String = "",
    @SerialName("androidPackageName") val androidPackageName: String = "",
    @SerialName("iosBundleId") val iosBundleId: String = "",
    @SerialName("webApiKey") val webApiKey: String = "",
    @SerialName("senderIdAndroid") val senderIdAndroid: String = "",
    @SerialName("isConfigured") val isConfigured: Boolean = false,
)
