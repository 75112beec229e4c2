package com.seldaro.core.feature.catalog.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.network.rest.BaseNetwork
import com.seldaro.core.network.rest.seldaroClient
import io.ktor.client.HttpClient

/**
 * Declares ICatalogNetwork with no members of its own; the client defaults to the shared
 * seldaroClient unless another is passed.
 */
@InternalSeldaroApi
class CatalogNetwork(
    private val client: HttpClient = seldaroClient,
) : BaseNetwork(), ICatalogNetwork {

    companion object {
        private const val TAG = "CatalogNetwork"
    }

}
