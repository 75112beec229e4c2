/*
 * Holds a decoded find-message reply: status, message and event text plus an optional Customer
 * payload.
 */
package com.seldaro.core.feature.chat.message.network

import com.seldaro.core.feature.customer.model.Customer
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON missing any of these keys still decodes.
 */
@Serializable data class FindMessageResponse(
    val status: String = "",
    val message: String = "",
    val event: String = "",
    val payload: Customer? = null
)
