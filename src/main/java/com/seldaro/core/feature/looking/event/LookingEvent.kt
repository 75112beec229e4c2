/*
 * Holds string constants for the looking API path and the event names for create, update,
 * retrieve, delete and image update.
 */
package com.seldaro.core.feature.looking.event

class LookingEvent private constructor() {

    companion object {

        const val api = "/api/looking/"

        const val create = "CREATE_LOOKING"

        const val update = "UPDATE_LOOKING"

        const val retrieve = "RETRIEVE_LOOKING"

        const val delete = "DELETE_LOOKING"

        const val update_IMAGE = "UPDATE_LOOKING_IMAGE"
    }
}
