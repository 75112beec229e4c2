/*
 * Holds a rating API path and the names of the rating actions as constants, and the private
 * constructor means no instance can be made, so these are used only through the class name.
 */
package com.seldaro.core.feature.rating.event

class RatingEvent private constructor() {
    companion object {
        const val api      = "/api/rating/"
        const val create = "CREATE_RATING"
        const val update = "UPDATE_RATING"
        const val retrieve = "RETRIEVE_RATING"
        const val delete = "DELETE_RATING"
        const val getSummary = "GET_RATING_SUMMARY"
    }
}
