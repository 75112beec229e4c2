/*
 * Serializable wrapper that reads a Payment from the payload key, and leaves it null when that key
 * is absent.
 */
package com.seldaro.core.feature.payment.network

import com.seldaro.core.feature.payment.model.Payment
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FindPaymentResponse(@SerialName("payload") val payload: Payment? = null)
