/*
 * Serializable wrapper whose payload key carries a Payment, and a missing payload key decodes to
 * null.
 */
package com.seldaro.core.feature.payment.network

import com.seldaro.core.feature.payment.model.Payment
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreatePaymentResponse(@SerialName("payload") val payload: Payment? = null)
