/*
 * Lists the origins a subscriber record can carry, for kotlinx serialization.
 */
package com.seldaro.core.feature.email.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SubscriberSource {
    /**
     * Serial names fix the wire values, so renaming a constant leaves the JSON unchanged.
     */
    @SerialName("MANUAL")      MANUAL,
    @SerialName("IMPORT")      IMPORT,
    @SerialName("SIGNUP_FORM") SIGNUP_FORM,
    @SerialName("CHECKOUT")    CHECKOUT,
    @SerialName("API")         API
}
