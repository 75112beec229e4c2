/*
 * Serializable record of a product offer that ties a user, business and store to a named value
 * with an apply limit and an integer deletion flag; each property is serialized under its own
 * name.
 */
package com.seldaro.core.feature.inventory.offers.model

import com.seldaro.core.extension.BaseDataClass
import kotlin.time.Clock
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When no offerId is given, it defaults to the current epoch milliseconds at construction, while
 * every other field defaults to an empty string or zero.
 */
@Serializable
data class ProductOffer(
    @SerialName("offerId")
    val offerId : Long = Clock.System.now().toEpochMilliseconds(),
    @SerialName("userId")
    val userId : String = "",
    @SerialName("businessId")
    val businessId :String = "",
    @SerialName("storeId")
    val storeId :String = "",

    @SerialName("isDeleted")
    val isDeleted: Int = 0,
    @SerialName("name")
    val name : String = "",
    @SerialName("value")
    val value: Long = 0,
    @SerialName("applyLimit")
    val applyLimit : Long = 0,
    @SerialName("description")
    val description: String = "",
): BaseDataClass()
