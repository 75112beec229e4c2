/*
 * Lists the three review states, each tied to a lowercase string.
 */
package com.seldaro.core.feature.review.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ReviewStatus(val value: String) {
    /**
     * SerialName sets the serialized text, so keep it equal to value.
     */
    @SerialName("pending")
    PENDING("pending"),
    @SerialName("approved")
    APPROVED("approved"),
    @SerialName("rejected")
    REJECTED("rejected");
}
