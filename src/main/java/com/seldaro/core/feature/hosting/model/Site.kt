/*
 * Holds a hosted site record for kotlinx.serialization, mapping each property to the JSON key of
 * the same name and filling in defaults when a key is missing.
 */
package com.seldaro.core.feature.hosting.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts objects with missing keys: defaultEnv falls
 * back to "prod", isDeleted is an Int starting at 0, and all other fields start empty.
 */
@Serializable
data class Site(
    @SerialName("slug")
    val slug: String = "",
    @SerialName("displayName")
    val displayName: String = "",
    @SerialName("ownerBusinessId")
    val ownerBusinessId: String = "",
    @SerialName("ownerUserId")
    val ownerUserId: String = "",
    @SerialName("appId")
    val appId: String = "",
    @SerialName("defaultEnv")
    val defaultEnv: String = "prod",
    @SerialName("isDeleted")
    val isDeleted: Int = 0
) : BaseDataClass()
