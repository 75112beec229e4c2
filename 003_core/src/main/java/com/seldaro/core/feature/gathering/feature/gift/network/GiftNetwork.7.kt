package com.seldaro.core.feature.gathering.feature.gift.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.network.failOnErrorEnvelope
import io.ktor.client.HttpClient
import kotlinx.serialization.json.Json

/**
 * Each call wraps its reply in a Result instead of throwing.
 */
@InternalSeldaroApi
class GiftNetwork(
    private val client: HttpClient,
    private val json: Json,
) {
    // Posts the category filter; an error envelope inside a 2xx reply still ends as a failure.
    suspend fun getTemplatesAsync(category: String?): Result<GiftTemplateListResponse> {
        val result: Result<GiftTemplateListResponse> = postEnvelope(
            route = "/templates",
            method = "getTemplates",
            body = CategoryRequest(category ?: ""),
        )
        return result.failOnErrorEnvelope(
            "GiftNetwork",
            "getTemplates",
            { it.success },
            { it.error },
        )
    }
}
