package com.seldaro.core.feature.accounting.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * A parent business and its subsidiaries, consolidated together; ownershipPercentage maps a
 * subsidiary's business id to the parent's share in it.
 */
@Serializable
data class ConsolidationGroup(
    val businessId: String = "",
    val name: String = "",
    val parentBusinessId: String = "",
    val subsidiaryBusinessIds: List<String> = emptyList(),
    val method: String = "FULL",
    val ownershipPercentage: Map<String, Double> = emptyMap(),
) : BaseDataClass()
