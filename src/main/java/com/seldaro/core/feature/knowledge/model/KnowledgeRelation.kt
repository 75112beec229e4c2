/*
 * Serializable record linking two string keys through a named relation, with an optional payload
 * and an integer deletion marker.
 */
package com.seldaro.core.feature.knowledge.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding fills absent fields with empty strings, null or 0.
 */
@Serializable
data class KnowledgeRelation(
    val businessId: String = "",
    val fromKey: String = "",
    val toKey: String = "",
    val relation: String = "",
    val payload: String? = null,
    val isDeleted: Int = 0,
) : BaseDataClass()
