/*
 * Holds a kotlinx-serializable request body with a business id, an optional template id and an
 * action string.
 */
package com.seldaro.core.feature.accounting.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults give an empty templateId and the action GENERATE; whether those defaults are written
 * out depends on the Json configuration.
 */
@Serializable
data class RecurringVoucherRequest(@SerialName("businessId") val businessId: String, @SerialName("templateId") val templateId: String = "", @SerialName("action") val action: String = "GENERATE")
