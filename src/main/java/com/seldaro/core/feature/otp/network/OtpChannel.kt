/*
 * String constants for the channel field of SendOtpRequest, which defaults to SMS.
 */
package com.seldaro.core.feature.otp.network

object OtpChannel {
    const val SMS = "SMS"
    const val WHATSAPP = "WHATSAPP"
    const val EMAIL = "EMAIL"
}
