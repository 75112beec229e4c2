/*
 * Serializable request body for listing marketing templates of one business, which is required,
 * with optional category and active-state filters plus paging fields.
 */
package com.seldaro.core.feature.email.network

import com.seldaro.core.feature.email.model.EmailMarketingCategory
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Paging defaults to page 0 with a limit of 50 when the caller passes neither value.
 */
@Serializable
internal data class RetrieveMarketingTemplatesRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("category")
    val category: EmailMarketingCategory? = null,
    @SerialName("isActive")
    val isActive: Boolean? = null,
    @SerialName("page")
    val page: Int = 0,
    @SerialName("limit")
    val limit: Int = 50,
)
