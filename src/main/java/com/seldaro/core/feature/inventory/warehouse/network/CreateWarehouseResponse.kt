/*
 * Models a warehouse create reply for kotlinx.serialization; absent keys decode to empty strings
 * and a null payload.
 */
package com.seldaro.core.feature.inventory.warehouse.network

import com.seldaro.core.feature.inventory.warehouse.model.Warehouse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateWarehouseResponse(
    @SerialName("status") val status: String = "",
    @SerialName("message") val message :  String = "",
    @SerialName("payload") val payload :  Warehouse?= null
)
