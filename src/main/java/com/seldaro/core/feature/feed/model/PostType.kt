/*
 * Names the kinds of post, each serialized as its constant name.
 */
package com.seldaro.core.feature.feed.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The value property repeats the serial name for use outside serialization.
 */
@Serializable
enum class PostType(
    val value: String,
) {
    @SerialName("PHOTO") PHOTO("PHOTO"),
    @SerialName("VIDEO") VIDEO("VIDEO"),
    @SerialName("TEXT") TEXT("TEXT"),
    @SerialName("REEL") REEL("REEL"),
    @SerialName("ALBUM") ALBUM("ALBUM"),
}
