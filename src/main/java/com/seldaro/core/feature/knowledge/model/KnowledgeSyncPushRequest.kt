/*
 * Serializable payload holding knowledge entities, relations and an optional client cursor, each
 * under a fixed serial name.
 */
package com.seldaro.core.feature.knowledge.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because every field has a default, decoding accepts input that leaves out any of the three keys.
 */
@Serializable
data class KnowledgeSyncPushRequest(
    @SerialName("entities")
    val entities: List<KnowledgeEntity> = emptyList(),
    @SerialName("relations")
    val relations: List<KnowledgeRelation> = emptyList(),
    @SerialName("clientCursor")
    val clientCursor: String? = null
)
