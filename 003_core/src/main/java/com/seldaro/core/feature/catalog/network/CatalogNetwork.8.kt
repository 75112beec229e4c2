package com.seldaro.core.feature.catalog.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.feature.catalog.model.Catalog
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.rest.BaseNetwork
import com.seldaro.core.network.unwrapEnvelope
import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

@InternalSeldaroApi
class CatalogNetwork : BaseNetwork(), ICatalogNetwork {

    /**
     * One shared client is used for every call this instance makes.
     */
    private val client: HttpClient = defaultNetworkClient

    // Posts a new catalog under a fresh idempotency key and unwraps the envelope reply.
    override suspend fun createAsync(request: CreateCatalogRequest): Result<Catalog> {
        val apiName = "create"
        // The key is generated once, before the call, so every retry inside safeApiCall sends the
        // same key and the server can drop a duplicate create.
        val idempotencyKey = IdempotencyKey.fresh()

        val raw: Result<CatalogResponse> = safeApiCall("CatalogNetwork", apiName) {
            val url = SeldaroConfig.shared()
                .getRestApiEndPointFor("/api/catalog/", "CREATE")
            client.post(url) {
                contentType(ContentType.Application.Json)
                // Without this header a retried POST could create the catalog twice.
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
        }
        // A transport success can still carry a failed responseStatus, so the envelope is checked
        // here before createCatalogData is returned.
        return raw.unwrapEnvelope(
            domainTag   = "CatalogNetwork",
            operation   = apiName,
            getStatus   = { it.responseStatus },
            getMessages = { it.responseMessage },
            getData     = { it.createCatalogData }
        )
    }
}
