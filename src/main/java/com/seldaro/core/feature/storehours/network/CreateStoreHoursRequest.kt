/*
 * Holds the serialized body for creating a store's hours, with each JSON key equal to its property
 * name.
 */
package com.seldaro.core.feature.storehours.network

import com.seldaro.core.feature.storehours.model.DaySchedule
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only businessId and storeId must be passed; timezone, schedule and is24Hours take their declared
 * defaults when omitted.
 */
@Serializable
data class CreateStoreHoursRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("storeId")
    val storeId: String,
    @SerialName("timezone")
    val timezone: String = "Asia/Kolkata",
    @SerialName("schedule")
    val schedule: List<DaySchedule> = emptyList(),
    @SerialName("is24Hours")
    val is24Hours: Boolean = false
)
