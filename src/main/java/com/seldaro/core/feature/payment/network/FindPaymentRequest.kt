/*
 * Serializable body whose _id property is read and written under the key id.
 */
package com.seldaro.core.feature.payment.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FindPaymentRequest(@SerialName("id")val _id: String = "")
