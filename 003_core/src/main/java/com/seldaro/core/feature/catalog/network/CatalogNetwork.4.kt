package com.seldaro.core.feature.catalog.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.feature.catalog.model.Catalog
import com.seldaro.core.network.rest.BaseNetwork

@InternalSeldaroApi
internal class CatalogNetwork @PublishedApi internal constructor() : BaseNetwork(), ICatalogNetwork {

    // Callback-style wrapper: a failed lookup is reported as an empty list.
    @Suppress("DEPRECATION")
    @Deprecated(
        message = "Use retrieveAsync",
        replaceWith = ReplaceWith("retrieveAsync(request)"),
    )
    override suspend fun retrieve(request: RetrieveCatalogRequest, onResult: (List<Catalog>) -> Unit) {
        // The callback always runs exactly once, so a failure turns into an empty list that
        // callers cannot tell apart from an empty catalog.
        retrieveAsync(request).fold(
            onSuccess = onResult,
            onFailure = { onResult(emptyList()) },
        )
    }

    // Callback-style wrapper: a failed delete is reported as null.
    @Suppress("DEPRECATION")
    @Deprecated(
        message = "Use deleteAsync",
        replaceWith = ReplaceWith("deleteAsync(request)"),
    )
    override suspend fun delete(request: DeleteCatalogRequest, onResult: (CatalogResponse?) -> Unit) {
        // Passing null on failure keeps the callback single-shot; the cause of the error is
        // dropped.
        deleteAsync(request).fold(
            onSuccess = { onResult(it) },
            onFailure = { onResult(null) },
        )
    }
}
