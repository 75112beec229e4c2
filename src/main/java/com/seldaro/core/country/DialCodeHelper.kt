/*
 * Searches the ALL_COUNTRIES list by country name and supplies one fixed default country.
 * getSelectedCountryCode delegates to getPreferredCountryCode.
 */
package com.seldaro.core.country

class DialCodeHelper {

    fun findCountryCode(query: String): List<CountryCode> {
        val lowerCaseQuery = query.lowercase()
        // Matching is a case-insensitive substring test on the name alone, so "ind" matches
        // "India", and an empty query matches every entry.
        return ALL_COUNTRIES.filter { it.countryName.lowercase().contains(lowerCaseQuery) }
    }

    fun getSelectedCountryCode(): CountryCode {
        return getPreferredCountryCode()
    }

    fun getPreferredCountryCode(): CountryCode {
        // Builds a new India entry on each call, leaving the flag resource at its default.
        return CountryCode("in", "+91", "India")
    }

    fun getListOfCountries(): List<CountryCode> {
        return ALL_COUNTRIES
    }
}
