/*
 * Collects a profile API path prefix and the uppercase event-name strings for profile create,
 * update, retrieve, delete and recommendation operations.
 */
package com.seldaro.core.feature.profile.event

object ProfileEvent {
    /**
     * Ends with a slash, so text appended directly forms a sub-path.
     */
    const val api = "/api/profile/"
    const val create = "CREATE_PROFILE"
    const val update = "UPDATE_PROFILE"
    const val retrieve = "RETRIEVE_PROFILES"
    const val retrieveProfile = "RETRIEVE_PROFILE"
    const val delete = "DELETE_PROFILE"
    const val retrieveRecommendProfiles = "RETRIEVE_RECOMMEND_PROFILES"
    const val retrieveExpertProfiles = "RETRIEVE_EXPERT_PROFILES"
}
