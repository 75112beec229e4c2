/*
 * Holds the account screen's display strings as one serializable value, with each JSON key
 * matching its property name and each property carrying an English default.
 */
package com.seldaro.core.feature.locale

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding fills any key the payload omits with the English text,
 * and calling the constructor with no arguments yields a complete English set.
 */
@Serializable
data class AccountsLocalization(
    @SerialName("accountsTitle")
    val accountsTitle : String = "Account",
    @SerialName("name")
    val name : String = "Name",
    @SerialName("namePlaceholder")
    val namePlaceholder : String = "Your Full Name",
    @SerialName("contact")
    val contact : String = "Contact",
    @SerialName("address")
    val address : String = "address",
    @SerialName("language")
    val language : String = "Language",
    @SerialName("languageTitle")
    val languageTitle : String = "Language",
    @SerialName("totalLanguage")
    val totalLanguage : String = "Total Language",
    @SerialName("logout")
    val logout : String = "Logout",
    @SerialName("logoutAlertTitle")
    val logoutAlertTitle : String = "Successfully,",
    @SerialName("logoutAlertMessage")
    val logoutAlertMessage : String = "Logged Out"
)
