/*
 * Serializable request naming a recurring template by id and businessId; other fields default to
 * empty or null.
 */
package com.seldaro.core.feature.accounting.network

import kotlinx.serialization.Serializable

/**
 * A null isActive stays distinct from false.
 */
@Serializable
data class UpdateRecurringTemplateRequest(
    val id: String,
    val businessId: String,
    val name: String = "",
    val description: String = "",
    val scheduleCron: String = "",
    val isActive: Boolean? = null,
    val endDate: String = "",
)
