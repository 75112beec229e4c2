/*
 * Holds the English text for the accounts, sign-in, OTP and MPin screens as one serializable
 * value, so a translated set can be decoded from keyed data and each string read by property.
 */
package com.seldaro.core.feature.locale

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization uses the English text here for any key
 * missing from the input; each SerialName key equals its property name, and welcomeTo keeps its
 * trailing space.
 */
@Serializable
data class AccountsAuthenticationLocalization(
    @SerialName("accountsTitle")
    val accountsTitle: String = "Accounts",
    @SerialName("loginRegister")
    val loginRegister: String = "Login/Register",
    @SerialName("signIn")
    val signIn: String = "Sign In",
    @SerialName("mobile")
    val mobile: String = "Mobile Number",
    @SerialName("continueButton")
    val continueButton: String = "Continue",
    @SerialName("otpTitle")
    val otpTitle: String = "OTP",
    @SerialName("otpPlaceholder")
    val otpPlaceholder: String = "OTP",
    @SerialName("verifyButton")
    val verifyButton: String = "Verify",
    @SerialName("verifyPin")
    val verifyPin: String = "Verify Mpin",
    @SerialName("sixDigitPin")
    val sixDigitPin: String = "Six Digit Mpin",
    @SerialName("welcomeTo")
    val welcomeTo: String = "Welcome To ",
    @SerialName("signInScreenText")
    val signInScreenText: String = "Please provide your mobile number to continue",
    @SerialName("dontRememberPin")
    val dontRememberPin: String = "Don't Remember MPin ?",
    @SerialName("loginWithOtp")
    val loginWithOtp: String = "Login with OTP"
)
