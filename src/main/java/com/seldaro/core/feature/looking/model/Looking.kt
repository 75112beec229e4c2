/*
 * Defines a serializable looking record whose fields are bound to same-named keys, and whose
 * defaults let absent keys still decode.
 */
package com.seldaro.core.feature.looking.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.time.Clock

/**
 * The default lookingId is the current epoch time in milliseconds, taken whenever an instance is
 * created without one.
 */
@Serializable
data class Looking(

    @SerialName("lookingId")
    val lookingId : Long = Clock.System.now().toEpochMilliseconds(),

    @SerialName("userId")
    val userId : String = "",

    @SerialName("businessId")
    val businessId : String = "",

    @SerialName("storeId")
    val storeId : String = "",

    @SerialName("isDeleted")
    val isDeleted: Int = 0,

    @SerialName("name")
    val name : String = ""

): BaseDataClass()
