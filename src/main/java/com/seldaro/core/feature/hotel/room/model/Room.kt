package com.seldaro.core.feature.hotel.room.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A hotel room as created by CreateRoomRequest, with the status that UpdateRoomStatusRequest sets.
 * Every field has a default, so a payload missing any key still decodes.
 */
@Serializable
data class Room(
    @SerialName("businessId") val businessId: String = "",
    @SerialName("storeId") val storeId: String = "",
    @SerialName("roomNumber") val roomNumber: String = "",
    @SerialName("roomType") val roomType: String = "",
    @SerialName("floor") val floor: Int = 0,
    @SerialName("capacity") val capacity: Int = 1,
    @Serializable(with = MoneySerializer::class) @SerialName("pricePerNight") val pricePerNight: Money = Money.ZERO,
    @SerialName("amenities") val amenities: List<String> = emptyList(),
    @SerialName("description") val description: String = "",
    @SerialName("status") val status: String = "",
) : BaseDataClass()
