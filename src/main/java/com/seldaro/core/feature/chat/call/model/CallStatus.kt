/*
 * Lists the states a call can be in; each constant serializes under its own name, and value holds
 * that same text for direct use.
 */
package com.seldaro.core.feature.chat.call.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CallStatus(val value: String) {

    @SerialName("INITIATED")
    INITIATED("INITIATED"),

    @SerialName("RINGING")
    RINGING("RINGING"),

    @SerialName("ONGOING")
    ONGOING("ONGOING"),

    @SerialName("ENDED")
    ENDED("ENDED"),

    @SerialName("MISSED")
    MISSED("MISSED"),

    @SerialName("DECLINED")
    DECLINED("DECLINED"),

    @SerialName("FAILED")
    FAILED("FAILED")
}
