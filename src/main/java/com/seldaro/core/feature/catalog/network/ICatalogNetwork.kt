/*
 * Declares the catalog network operations twice: once as suspend functions returning Result, and
 * once as deprecated suspend functions that hand their outcome to a callback. Each deprecated
 * member's ReplaceWith names its Result-based counterpart with the same argument, letting IDE
 * quick-fixes migrate callers.
 */
package com.seldaro.core.feature.catalog.network

import com.seldaro.core.feature.catalog.model.Catalog

interface ICatalogNetwork {
    // Preferred typed APIs
    suspend fun createAsync(request: CreateCatalogRequest): Result<Catalog>
    suspend fun updateAsync(request: UpdateCatalogRequest): Result<Catalog>
    suspend fun retrieveAsync(request: RetrieveCatalogRequest): Result<List<Catalog>>
    /**
     * Delete yields a CatalogResponse rather than the Catalog returned by the create, update,
     * share and unshare calls.
     */
    suspend fun deleteAsync(request: DeleteCatalogRequest): Result<CatalogResponse>
    suspend fun shareAsync(request: ShareCatalogRequest): Result<Catalog>
    suspend fun unshareAsync(request: UnshareCatalogRequest): Result<Catalog>
    /**
     * Takes the bare share token instead of a request object and resolves to the PublicCatalog
     * type.
     */
    suspend fun publicByTokenAsync(shareToken: String): Result<PublicCatalog>

    // Legacy callback APIs (deprecated)
    @Deprecated("Use createAsync", replaceWith = ReplaceWith("createAsync(request)"))
    suspend fun create(request: CreateCatalogRequest, onResult: (CatalogResponse?) -> Unit)

    @Deprecated("Use updateAsync", replaceWith = ReplaceWith("updateAsync(request)"))
    suspend fun update(request: UpdateCatalogRequest, onResult: (CatalogResponse?) -> Unit)

    @Deprecated("Use retrieveAsync", replaceWith = ReplaceWith("retrieveAsync(request)"))
    suspend fun retrieve(request: RetrieveCatalogRequest, onResult: (List<Catalog>) -> Unit)

    @Deprecated("Use deleteAsync", replaceWith = ReplaceWith("deleteAsync(request)"))
    suspend fun delete(request: DeleteCatalogRequest, onResult: (CatalogResponse?) -> Unit)

    @Deprecated("Use shareAsync", replaceWith = ReplaceWith("shareAsync(request)"))
    suspend fun share(request: ShareCatalogRequest, onResult: (CatalogResponse?) -> Unit)

    @Deprecated("Use unshareAsync", replaceWith = ReplaceWith("unshareAsync(request)"))
    suspend fun unshare(request: UnshareCatalogRequest, onResult: (CatalogResponse?) -> Unit)

    @Deprecated("Use publicByTokenAsync", replaceWith = ReplaceWith("publicByTokenAsync(shareToken)"))
    suspend fun publicByToken(shareToken: String, onResult: (PublicCatalog?) -> Unit)
}
