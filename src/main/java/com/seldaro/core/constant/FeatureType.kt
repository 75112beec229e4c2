/*
 * The feature kinds used in the app. Under kotlinx.serialization each constant is read and written
 * as its lowercase SerialName, which matches its value string.
 */
package com.seldaro.core.constant

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Enum for feature that used in app
 * */
@Serializable
enum class FeatureType(val value: String) {
    @SerialName(value = "business")
    BUSINESS("business"),

    @SerialName(value = "store")
    STORE("store"),

    @SerialName(value = "user")
    USER("user"),

    @SerialName(value = "product")
    PRODUCT("product"),

    @SerialName(value = "post")
    POST("post"),

    /**
     * The underscore appears in both the serial name and value, so "feed_post" round-trips
     * unchanged.
     */
    @SerialName(value = "feed_post")
    FEED_POST("feed_post");
}
