/*
 * Models the serialized reply to creating a restock alert: a status, a message and the alert
 * itself, which stays null when omitted.
 */
package com.seldaro.core.feature.inventory.restock.network

import com.seldaro.core.feature.inventory.restock.model.RestockAlert
import kotlinx.serialization.Serializable

@Serializable
data class CreateRestockAlertResponse(
    val status: String = "",
    val message: String = "",
    val payload: RestockAlert? = null,
)
