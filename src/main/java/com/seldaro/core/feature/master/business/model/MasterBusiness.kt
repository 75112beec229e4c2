package com.seldaro.core.feature.master.business.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A platform-level (master) business record, with the fields CreateMasterBusinessRequest sends;
 * userName travels as "UserName". Missing keys decode to empty strings.
 */
@Serializable
data class MasterBusiness(
    val businessTypeId: String = "",
    val userId: String = "",
    @SerialName("UserName")
    val userName: String = "",
    val mobile: String = "",
    val dialCode: String = "",
    val countryCode: String = "",
    val emailId: String = "",
    val name: String = "",
    val addressId: String = "",
    val noteOne: String = "",
    val noteTwo: String = "",
) : BaseDataClass()
