/*
 * Holds one return record as a kotlinx-serializable value, with its sections nested in a separate
 * type and the filing time and acknowledgment number left null until set.
 */
package com.seldaro.core.feature.accounting.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts input with missing keys and a bare instance
 * starts with status DRAFT and empty strings.
 */
@Serializable
data class Gstr1Return(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("fiscalPeriodId")
    val fiscalPeriodId: String = "",
    @SerialName("gstin")
    val gstin: String = "",
    @SerialName("fp")
    val fp: String = "",            // filing period
    @SerialName("sections")
    val sections: Gstr1Sections = Gstr1Sections(),
    @SerialName("status")
    val status: String = "DRAFT",
    @SerialName("generatedAt")
    val generatedAt: String = "",
    @SerialName("filedAt")
    val filedAt: String? = null,
    @SerialName("acknowledgmentNumber")
    val acknowledgmentNumber: String? = null
) : BaseDataClass()
