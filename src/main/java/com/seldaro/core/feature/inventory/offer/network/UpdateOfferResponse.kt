/*
 * Holds the decoded reply to an offer update; each field has a default, so a JSON body that omits
 * a field still decodes.
 */
package com.seldaro.core.feature.inventory.offer.network

import com.seldaro.core.feature.inventory.offer.model.Offer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateOfferResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("payload")
    val payload: Offer? = null
)
