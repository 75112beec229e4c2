/*
 * Holds string constants for favorite operations: an API path, a collection name and four
 * operation names; the private constructor means only the companion's constants are used.
 */
package com.seldaro.core.feature.favorite.event

class FavoriteEvent private constructor() {
    companion object {
        const val api = "/api/favorite/"
        const val collectionName = "Favorite"
        const val CREATE = "CREATE"
        const val RETRIEVE = "RETRIEVE"
        const val DELETE = "DELETE"
        const val COUNT = "COUNT"
    }
}
