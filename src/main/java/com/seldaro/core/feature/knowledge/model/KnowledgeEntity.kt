package com.seldaro.core.feature.knowledge.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * A node of the knowledge graph; its key is what a KnowledgeRelation's fromKey and toKey name.
 * Every field has a default, so decoding tolerates missing keys.
 */
@Serializable
data class KnowledgeEntity(
    val businessId: String = "",
    val key: String = "",
    val type: String = "",
    val payload: String? = null,
    val isDeleted: Int = 0,
) : BaseDataClass()
