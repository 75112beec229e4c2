/*
 * Holds fixed strings for the business configuration feature: an API path, event names for create,
 * update, retrieve and delete, and one for retrieving all currencies.
 */
package com.seldaro.core.feature.businessConfig.event

/**
 * The private constructor blocks instances, so the values are read only through the companion,
 * such as BusinessConfigEvent.create.
 */
class BusinessConfigEvent private constructor() {
    companion object {
        const val api : String = "/api/store/config/"
        const val create: String = "CREATE_BUSINESS_CONFIGURATION"
        const val update: String = "UPDATE_BUSINESS_CONFIGURATION"
        const val retrieve: String = "RETRIEVE_BUSINESS_CONFIGURATION"
        const val delete: String = "DELETE_BUSINESS_CONFIGURATION"
        const val retrieve_ALL_CURRENCY : String= "RETRIEVE_ALL_CURRENCY"
    }
}
