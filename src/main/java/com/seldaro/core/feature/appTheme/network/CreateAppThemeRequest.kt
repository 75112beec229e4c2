/*
 * Holds the body of a request that creates an app theme: a business id, a logo string and the
 * theme's color strings, serialized by kotlinx.serialization with each JSON key equal to its
 * property name.
 */
package com.seldaro.core.feature.appTheme.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All thirteen properties are non-null Strings without defaults, so every one must be given when
 * building a request, and decoding rejects any that is missing.
 */
@Serializable
data class CreateAppThemeRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("businessLogo")
    val businessLogo: String,
    @SerialName("businessTitleColor")
    val businessTitleColor: String,
    @SerialName("primaryColor")
    val primaryColor: String,
    @SerialName("secondaryColor")
    val secondaryColor: String,
    @SerialName("tertiaryColor")
    val tertiaryColor: String,
    @SerialName("textColor")
    val textColor: String,
    @SerialName("placeholderColor")
    val placeholderColor: String,
    @SerialName("backgroundColor")
    val backgroundColor: String,
    @SerialName("cardBackgroundColor")
    val cardBackgroundColor: String,
    @SerialName("titleColor")
    val titleColor: String,
    @SerialName("subTitleColor")
    val subTitleColor: String,
    @SerialName("iconTint")
    val iconTint: String
)
