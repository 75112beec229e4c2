package com.seldaro.core.feature.catalog.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.network.rest.BaseNetwork

@InternalSeldaroApi
class CatalogNetwork : BaseNetwork(), ICatalogNetwork {

    /**
     * Callback bridge kept for existing callers.
     */
    @Deprecated("Use publicByTokenAsync", ReplaceWith("publicByTokenAsync(shareToken)"))
    override suspend fun publicByToken(shareToken: String, onResult: (PublicCatalog?) -> Unit) {
        // Any failure, including a missing catalog, reaches the callback as null, so callers
        // cannot tell errors from absence.
        publicByTokenAsync(shareToken).fold(
            onSuccess = { onResult(it) },
            onFailure = { onResult(null) }
        )
    }
}
