/*
 * Holds a decoded sync pull result: entities, relations, a server cursor and a flag saying whether
 * more results remain.
 */
package com.seldaro.core.feature.knowledge.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so JSON missing any key still decodes, giving empty lists, an empty
 * cursor and hasMore false.
 */
@Serializable
data class KnowledgeSyncPullResponse(
    @SerialName("entities")
    val entities: List<KnowledgeEntity> = emptyList(),
    @SerialName("relations")
    val relations: List<KnowledgeRelation> = emptyList(),
    @SerialName("serverCursor")
    val serverCursor: String = "",
    @SerialName("hasMore")
    val hasMore: Boolean = false
)
