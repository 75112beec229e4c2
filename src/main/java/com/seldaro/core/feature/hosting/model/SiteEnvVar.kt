/*
 * Models one environment variable entry for a site, with JSON field names matching its properties;
 * absent fields decode to defaults, such as env "prod".
 */
package com.seldaro.core.feature.hosting.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * isDeleted is an integer, not a Boolean, and defaults to zero.
 */
@Serializable
data class SiteEnvVar(
    @SerialName("siteId")
    val siteId: String = "",
    @SerialName("env")
    val env: String = "prod",
    @SerialName("key")
    val key: String = "",
    @SerialName("encryptedValue")
    val encryptedValue: String = "",
    @SerialName("isDeleted")
    val isDeleted: Int = 0
) : BaseDataClass()
