/*
 * Carries one email subscription request to the network layer as a kotlinx-serializable body, with
 * each JSON key fixed by SerialName so renaming a property does not change the wire format.
 */
package com.seldaro.core.feature.email.network

import com.seldaro.core.feature.email.model.SubscriberSource
import com.seldaro.core.util.getCurrentDateTimeInISO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only email and businessId must be supplied; createdAt and updatedAt each call
 * getCurrentDateTimeInISO separately when the object is built, so the two stamps can differ
 * slightly.
 */
@Serializable
data class SubscribeEmailRequest(
    @SerialName("email")
    val email: String,
    @SerialName("name")
    val name: String = "",
    @SerialName("businessId")
    val businessId: String,
    @SerialName("lists")
    val lists: List<String> = emptyList(),
    @SerialName("source")
    val source: SubscriberSource = SubscriberSource.MANUAL,
    @SerialName("createdAt")
    val createdAt: String = getCurrentDateTimeInISO(),
    @SerialName("updatedAt")
    val updatedAt: String = getCurrentDateTimeInISO()
)
