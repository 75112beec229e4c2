/*
 * Holds the bundle endpoint path and the create, update, retrieve and delete action names as
 * compile-time constants.
 */
package com.seldaro.core.feature.bundle.event

/**
 * The private constructor means no instance can be made; only the companion constants are used.
 */
class ProductBundleEvent private constructor() {
    companion object {
        const val api: String = "/api/store/bundle/"
        const val create: String = "CREATE_BUNDLE"
        const val update: String = "UPDATE_BUNDLE"
        const val retrieve: String = "RETRIEVE_BUNDLE"
        const val delete: String = "DELETE_BUNDLE"
    }
}
