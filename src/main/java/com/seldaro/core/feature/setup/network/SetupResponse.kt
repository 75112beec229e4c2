/*
 * Models the setup endpoint's reply, which kotlinx.serialization decodes with each property bound
 * to its JSON key through @SerialName.
 */
package com.seldaro.core.feature.setup.network

import com.seldaro.core.feature.currency.network.CurrencySetupResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a reply that omits any key still decodes: missing text fields
 * become empty strings and a missing currency becomes null, so callers must treat empty or null as
 * absent data.
 */
@Serializable
data class SetupResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("currency")
    val currency: CurrencySetupResponse? = null,
    @SerialName("businessTypes")
    val businessTypes: String = "",
    @SerialName("masterBusinesses")
    val masterBusinesses: String = "",
    @SerialName("jobRoles")
    val jobRoles: String = "",
    @SerialName("platforms")
    val platforms: String = "",
    @SerialName("vocabulary")
    val vocabulary: String = "",
    @SerialName("membership")
    val membership: String = "",
    @SerialName("timestampRepair")
    val timestampRepair: String = ""
)
