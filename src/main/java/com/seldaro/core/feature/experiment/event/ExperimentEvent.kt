/*
 * Compile-time string constants for experiments: a base API path plus one event name per
 * operation, covering create, update, retrieve, delete, lifecycle transitions and impression or
 * conversion recording.
 */
package com.seldaro.core.feature.experiment.event

/**
 * The private constructor blocks instances, so the constants are read through the companion only.
 */
class ExperimentEvent private constructor() {
    companion object {
        const val api = "/api/experiment/"

        const val create = "CREATE_EXPERIMENT"
        const val update = "UPDATE_EXPERIMENT"
        const val retrieve = "RETRIEVE_EXPERIMENT"
        const val delete = "DELETE_EXPERIMENT"
        const val start = "START_EXPERIMENT"
        const val pause = "PAUSE_EXPERIMENT"
        const val complete = "COMPLETE_EXPERIMENT"
        const val recordImpression = "RECORD_IMPRESSION"
        const val recordConversion = "RECORD_CONVERSION"
    }
}
