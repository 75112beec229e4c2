/*
 * Holds string constants for business operations: one base API path plus event names for business
 * create, retrieve, update and delete, business-type maintenance, and lookup or connection
 * actions, all reachable without an instance.
 */
package com.seldaro.core.feature.master.business.event

/**
 * The private constructor blocks instantiation, so callers read these values only through the
 * companion, as in MasterBusinessEvent.create.
 */
class MasterBusinessEvent private constructor() {
    companion object {
        const val api = "/api/master/business/"

        const val create = "CREATE_BUSINESS"
        const val retrieve = "RETRIEVE_BUSINESS"
        const val retrieveSingle = "RETRIEVE_SINGLE_BUSINESS"
        const val update = "UPDATE_BUSINESS"
        const val updateAddress = "UPDATE_businessAddress"
        const val updateProfileImage = "UPDATE_BUSINESS_PROFILE_IMAGE"
        const val updateImage = "UPDATE_BUSINESS_IMAGE"
        const val delete = "DELETE_BUSINESS"

        const val createBusinessType = "CREATE_BUSINESS_TYPE"
        const val retrieveBusinessType = "RETRIVE_BUSINESS_TYPE"
        const val updateBusinessType = "UPDATE_BUSINESS_TYPE"
        const val deleteBusinessType = "DELETE_BUSINESS_TYPE"

        const val findBusiness = "FIND_BUSINESS"
        const val addBusinessConnection = "ADD_BUSINESS_CONNECTION"
        const val nearbyBusiness = "NEARBY_BUSINESS"
    }
}
