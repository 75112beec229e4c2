/*
 * Serializable response with status, message and event strings, plus the hierarchy nodes.
 */
package com.seldaro.core.feature.accounting.network

import kotlinx.serialization.Serializable

@Serializable
data class AccountHierarchyResponse(
    val status: String,
    val message: String,
    val event: String,
    val payload: List<AccountHierarchyNode> = emptyList()
)
