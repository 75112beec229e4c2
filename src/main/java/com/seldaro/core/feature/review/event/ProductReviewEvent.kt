/*
 * Holds the review API path and the string name of each review operation as compile-time
 * constants.
 */
package com.seldaro.core.feature.review.event

/**
 * The private constructor blocks instances, so only the companion's constants are used.
 */
class ProductReviewEvent private constructor() {
    companion object {
        const val api = "/api/review/"
        const val create = "CREATE_REVIEW"
        const val update = "UPDATE_REVIEW"
        const val retrieve = "RETRIEVE_REVIEWS"
        const val delete = "DELETE_REVIEW"
        const val getSummary = "GET_REVIEW_SUMMARY"
        const val moderate = "MODERATE_REVIEW"
        const val vote = "VOTE_HELPFUL"
    }
}
