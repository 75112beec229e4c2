/*
 * Serializable request body for creating a hotel room; only businessId and roomNumber lack
 * defaults and must be given.
 */
package com.seldaro.core.feature.hotel.room.network

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When decoding, omitted fields take their defaults: empty strings, floor 0, capacity 1, no
 * amenities and Money.ZERO; pricePerNight is handled by MoneySerializer.
 */
@Serializable
data class CreateRoomRequest(
    @SerialName("businessId") val businessId: String, @SerialName("storeId") val storeId: String = "", @SerialName("roomNumber") val roomNumber: String,
    @SerialName("roomType") val roomType: String = "", @SerialName("floor") val floor: Int = 0, @SerialName("capacity") val capacity: Int = 1,
    @Serializable(with = MoneySerializer::class) @SerialName("pricePerNight") val pricePerNight: Money = Money.ZERO,
    @SerialName("amenities") val amenities: List<String> = emptyList(), @SerialName("description") val description: String = ""
)
