/*
 * Groups string constants for one-time-code requests: a base path, plus names for sending and
 * verifying codes by phone and by email.
 */
package com.seldaro.core.feature.otp.event

class OtpEvent private constructor() {

    companion object {

        const val api = "/api/otp/"
        const val SEND_OTP = "SEND_OTP"
        const val VERIFY_OTP = "VERIFY_OTP"
        const val SEND_OTP_EMAIL = "send-otp-email"
        const val VERIFY_OTP_EMAIL = "verify-otp-email"

    }
}
