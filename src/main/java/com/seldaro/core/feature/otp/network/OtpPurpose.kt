/*
 * String constants for the purpose field of both send request bodies, defaulting to LOGIN.
 */
package com.seldaro.core.feature.otp.network

object OtpPurpose {
    const val LOGIN = "LOGIN"
    const val PASSWORD_RESET = "PASSWORD_RESET"
    const val STEP_UP = "STEP_UP"
}
