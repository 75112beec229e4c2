/*
 * Defines a serializable payload that names an account by id and businessId; every other account
 * field defaults to empty or null.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.AccountType
import com.seldaro.core.feature.accounting.model.AccountingTaxConfig
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and businessId have no default, so decoding fails without them, while missing optional
 * keys take the empty or null defaults. Whether default-valued fields are written depends on the
 * Json encodeDefaults setting.
 */
@Serializable
data class UpdateAccountRequest(
    @SerialName("id")
    val id: String,
    @SerialName("businessId")
    val businessId: String,
    @SerialName("accountCode")
    val accountCode: String = "",
    @SerialName("name")
    val name: String = "",
    @SerialName("type")
    val type: AccountType? = null,
    @SerialName("parentAccountId")
    val parentAccountId: String = "",
    @SerialName("currencyCode")
    val currencyCode: String = "",
    @SerialName("isActive")
    val isActive: Boolean? = null,
    @SerialName("description")
    val description: String = "",
    @SerialName("dimensions")
    val dimensions: Map<String, String> = emptyMap(),
    @SerialName("taxConfig")
    val taxConfig: AccountingTaxConfig? = null,
)
