/*
 * Defines a serializable color record scoped by user, business and store ids, holding a name,
 * code, hex string and separate r, g, b, a values.
 */
package com.seldaro.core.feature.inventory.color.model

import com.seldaro.core.extension.BaseDataClass
import kotlin.time.Clock
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * colorId defaults to the current epoch milliseconds at construction, so two colors built in the
 * same millisecond without an explicit id share one id.
 */
@Serializable
data class ProductColor(
    @SerialName("colorId")
    val colorId: Long = Clock.System.now().toEpochMilliseconds(),
    @SerialName("userId")
    val userId: String = "",
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("storeId")
    val storeId: String = "",
    @SerialName("isDeleted")
    val isDeleted: Int = 0,
    @SerialName("name")
    val name: String = "",
    @SerialName("code")
    val code: String = "",
    @SerialName("hex")
    val hex: String = "",
    @SerialName("r")
    val r: Long = 0,
    @SerialName("g")
    val g: Long = 0,
    @SerialName("b")
    val b: Long = 0,
    @SerialName("a")
    val a: Long = 0,
    @SerialName("description")
    val description: String = ""
) : BaseDataClass()
