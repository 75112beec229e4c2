/*
 * Pairs a required country code with an optional dial prefix, name and flag resource.
 */
package com.seldaro.core.country

data class CountryCode(
    val countryCode: String,
    val countryPhoneCode: String = "",
    val countryName: String="",
    val flagResID: Int = 0,
)
