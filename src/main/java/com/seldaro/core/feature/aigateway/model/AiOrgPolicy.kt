/*
 * Holds one business's AI gateway policy as a serializable record whose JSON keys match the
 * property names.
 */
package com.seldaro.core.feature.aigateway.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization fills in any key missing from the input;
 * the allowlists default to null, which stays distinct from an empty list.
 */
@Serializable
data class AiOrgPolicy(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("modelAllowlist")
    val modelAllowlist: List<String>? = null,
    @SerialName("providerAllowlist")
    val providerAllowlist: List<String>? = null,
    @SerialName("byokRequired")
    val byokRequired: Boolean = false,
    @SerialName("retentionDays")
    val retentionDays: Int = 0,
    @SerialName("redactionRequired")
    val redactionRequired: Boolean = false,
    @SerialName("localOnlyMode")
    val localOnlyMode: Boolean = false,
    @SerialName("maxMonthlyTokens")
    val maxMonthlyTokens: Long = 0L,
    @SerialName("perUserDailyTokens")
    val perUserDailyTokens: Long = 0L,
    @SerialName("isDeleted")
    val isDeleted: Int = 0
) : BaseDataClass()
