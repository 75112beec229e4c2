/*
 * Compile-time constants for feature flags: a base API path and event names for create, update,
 * retrieve, delete and evaluate.
 */
package com.seldaro.core.feature.experiment.event

class FeatureFlagEvent private constructor() {
    companion object {
        const val api = "/api/feature-flag/"

        const val create = "CREATE_FEATURE_FLAG"
        const val update = "UPDATE_FEATURE_FLAG"
        const val retrieve = "RETRIEVE_FEATURE_FLAG"
        const val delete = "DELETE_FEATURE_FLAG"
        const val evaluate = "EVALUATE_FEATURE_FLAG"
    }
}
