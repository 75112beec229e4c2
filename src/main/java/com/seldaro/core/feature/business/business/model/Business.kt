/*
 * Models one business record for kotlinx.serialization, with each property's serial name spelled
 * the same as the property itself. Flags such as isDeleted, isPrimary and storefrontEnabled are
 * held as Int, while the verification fields are Strings. The GST and PAN numbers are encoded and
 * decoded through PiiSerializer rather than the plain String serializer.
 */
package com.seldaro.core.feature.business.business.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.security.PiiSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every constructor parameter has a default, so Business() can be built with no arguments, and
 * decoding JSON that lacks a key yields 0 or an empty string for that property instead of failing.
 */
@Serializable
data class Business(
    @SerialName("businessNumber")
    val businessNumber:Long = 0,
    @SerialName("userId")
    val userId: String = "",
    @SerialName("businessTypeId")
    val businessTypeId: String = "",
    @SerialName("masterBusinessId")
    val masterBusinessId: String = "",
    @SerialName("name")
    val name: String = "",
    @SerialName("addressId")
    val addressId: String = "",
    @SerialName("noteOne")
    val noteOne: String = "",
    @SerialName("noteTwo")
    val noteTwo: String = "",
    @SerialName("gstNumber")
    @Serializable(with = PiiSerializer::class)
    val gstNumber: String = "",
    @SerialName("panNumber")
    @Serializable(with = PiiSerializer::class)
    val panNumber: String = "",
    @SerialName("panVerified")
    val panVerified: String = "",
    @SerialName("gstVerified")
    val gstVerified: String = "",
    @SerialName("businessVerified")
    val businessVerified: String = "",
    @SerialName("status")
    val status: String = "",
    @SerialName("emailId")
    val emailId: String = "",
    @SerialName("mobile")
    val mobile: String = "",
    @SerialName("dialCode")
    val dialCode: String = "",
    @SerialName("countryCode")
    val countryCode: String = "",
    @SerialName("isDeleted")
    val isDeleted: Int = 0,
    @SerialName("isPrimary")
    val isPrimary: Int = 0,
    @SerialName("slug")
    val slug: String = "",
    @SerialName("storefrontEnabled")
    val storefrontEnabled: Int = 0

) : BaseDataClass()
