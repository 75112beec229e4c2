/*
 * Groups constant strings for catalog requests: a base API path, six action names and a separate
 * public path, and the private constructor prevents creating instances.
 */
package com.seldaro.core.feature.catalog.event

class CatalogEvent private constructor() {
    companion object {
        const val api = "/api/catalog/"
        const val create = "CREATE"
        const val update = "UPDATE"
        const val retrieve = "RETRIEVE"
        const val delete = "DELETE"
        const val share = "SHARE"
        const val unshare = "UNSHARE"

        // Catalog lookup by share token
        const val publicByToken = "/api/public/catalog/"
    }
}
