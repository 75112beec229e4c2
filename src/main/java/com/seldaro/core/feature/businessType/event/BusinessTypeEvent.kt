/*
 * Holds the business type action names and an API path as compile-time constants.
 */
package com.seldaro.core.feature.businessType.event

/**
 * The private constructor blocks instances, so members are read through the companion, e.g.
 * BusinessTypeEvent.create.
 */
class BusinessTypeEvent private constructor() {
    companion object {
        const val create = "CREATE_BUSINESS_TYPE"
        const val retrieve = "RETRIEVE_BUSINESS_TYPE"
        const val update = "UPDATE_BUSINESS_TYPE"
        const val delete = "DELETE_BUSINESS_TYPE"
        const val api = "/api/store/type/"
    }

}
