/*
 * The feed media kinds, each serialized as its upper-case name.
 */
package com.seldaro.core.feature.feed.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FeedMediaType(val value: String) {
    @SerialName("TEXT")
    TEXT("TEXT"),
    
    @SerialName("IMAGE")
    IMAGE("IMAGE"),
    
    @SerialName("VIDEO")
    VIDEO("VIDEO"),
    
    @SerialName("MIXED")
    MIXED("MIXED")
}
