/*
 * Serializable offer banner record that extends BaseDataClass. Every field has a default, so an
 * instance can be built with any subset of arguments, and kotlinx decoding fills in any missing
 * keys.
 */
package com.seldaro.core.feature.offerBanner.model

import com.seldaro.core.extension.BaseDataClass
import kotlin.time.Clock
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If no uniqueId is given, it takes the current time in epoch milliseconds when the instance is
 * made. The string fields default to empty, and isDeleted defaults to 0.
 */
@Serializable
data class OfferBanner(
    @SerialName("uniqueId") val uniqueId: Long = Clock.System.now().toEpochMilliseconds(),
    @SerialName("userId") val userId: String = "",
    @SerialName("businessId") val businessId: String = "",
    @SerialName("storeId") val storeId: String = "",
    @SerialName("isDeleted") val isDeleted: Int = 0,
    @SerialName("fileUrl") val fileUrl: String = ""
) : BaseDataClass() {
}
