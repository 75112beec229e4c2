/*
 * Holds the display text for a business list and address form as one serializable object, so a
 * localized set can be decoded from data and passed around whole. Each value defaults to an
 * English string, which is used whenever the decoded input omits that key.
 */
package com.seldaro.core.feature.locale

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BusinessListLocalization(
    @SerialName("title")
    val title: String = "Business List",
    @SerialName("selectBusiness")
    val selectBusiness: String = "Select Type of Store",
    @SerialName("nameOfTheBusiness")
    val nameOfTheBusiness: String = "Name Of The Business",
    @SerialName("status")
    val status: String = "Status",
    @SerialName("mobile")
    val mobile: String = "Mobile Number",
    @SerialName("enterPinCode")
    val enterPinCode: String = "Enter Pin Code",
    @SerialName("enterCity")
    val enterCity: String = "Enter City",
    @SerialName("state")
    val state: String = "State",
    @SerialName("localityAreaStreet")
    val localityAreaStreet: String = "Locality/Area/Street",
    @SerialName("flatnoBuildingName")
    val flatnoBuildingName: String = "Flat No./Building Name",
    @SerialName("landmark")
    val landmark: String = "Landmark",
    @SerialName("noteOne")
    val noteOne: String = "Note Line One",
    @SerialName("noteTwo")
    val noteTwo: String = "Note Line Two",
)
