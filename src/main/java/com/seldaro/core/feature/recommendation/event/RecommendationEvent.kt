/*
 * Holds a recommendation API base path and the string keys naming standard and config operations.
 */
package com.seldaro.core.feature.recommendation.event

/**
 * The private constructor blocks instances, so the constants are read only through the companion
 * object.
 */
class RecommendationEvent private constructor() {
    companion object {
        const val api = "/api/recommendation/"

        // Standard API operations
        const val getForProduct = "GET_FOR_PRODUCT"
        const val getForUser = "GET_FOR_USER"
        const val getTrending = "GET_TRENDING"

        // Config API operations
        const val createConfig = "CREATE_CONFIG"
        const val updateConfig = "UPDATE_CONFIG"
        const val retrieveConfig = "RETRIEVE_CONFIG"
    }
}
