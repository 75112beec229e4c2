/*
 * Serializable business type record. Every property has a default, so kotlinx.serialization treats
 * each JSON field as optional. Each SerialName matches its property name.
 */
package com.seldaro.core.feature.businessType.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BusinessType(
    @SerialName("masterBusinessId")
    val masterBusinessId: String = "",
    @SerialName("name")
    val name: String = "",
    @SerialName("type")
    val type: Int = 0,
    @SerialName("description")
    val description: String = "",
    @SerialName("image")
    val image: String = "",
    @SerialName("businessTypeId")
    val businessTypeId: Int = 0,
    @SerialName("kind")
    val kind: String = "", // PRODUCT | SERVICE | BOOKING | HYBRID
    @SerialName("slug")
    val slug: String = ""
) : BaseDataClass()
