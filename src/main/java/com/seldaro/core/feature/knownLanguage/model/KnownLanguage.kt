/*
 * Holds one known-language record for kotlinx.serialization. Every field has a zero or empty
 * default, so JSON missing those keys still decodes.
 */
package com.seldaro.core.feature.knownLanguage.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each SerialName pins the JSON key, so renaming a property keeps the wire format unchanged.
 */
@Serializable
data class KnownLanguage(
    @SerialName("knownLanguageId")
    val knownLanguageId: Long = 0,
    @SerialName("userId")
    val userId: String = "",
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("storeId")
    val storeId: String = "",
    @SerialName("isDeleted")
    val isDeleted: Int = 0,
    @SerialName("name")
    val name: String = "",
) : BaseDataClass()
