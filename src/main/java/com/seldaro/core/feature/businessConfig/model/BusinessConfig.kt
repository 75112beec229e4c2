/*
 * Holds one business's configuration as a serializable data class: user, business and store ids,
 * currency id, symbol and code, and three hex colour strings, built on BaseDataClass.
 */
package com.seldaro.core.feature.businessConfig.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON without some keys still decodes: ids and currency fields
 * fall back to empty strings, colours to fixed hex values, and each SerialName keeps JSON keys
 * equal to the property names.
 */
@Serializable

data class BusinessConfig(
        @SerialName("userId")
        val userId: String = "",
        @SerialName("businessId")
        val businessId: String = "",
        @SerialName("storeId")
        val storeId: String = "",
        @SerialName("currencyId")
        val currencyId: String = "",
        @SerialName("currencySymbol")
        val currencySymbol: String = "",
        @SerialName("currencyCode")
        val currencyCode: String = "",

        @SerialName("primaryColor")
        val primaryColor: String = "#6750A4",
        @SerialName("secondaryColor")
        val secondaryColor: String = "#625B71",
        @SerialName("tertiaryColor")
        val tertiaryColor: String = "#7D5260",

        ) : BaseDataClass() {

}
