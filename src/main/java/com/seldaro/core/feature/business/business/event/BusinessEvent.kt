/*
 * Holds string constants in a companion object: one API path prefix and a set of action names for
 * business, business-type, connection, nearby and storefront operations, read as members such as
 * BusinessEvent.create.
 */
package com.seldaro.core.feature.business.business.event

/**
 * The private constructor means the class is never instantiated; only its companion constants are
 * used.
 */
class BusinessEvent private constructor() {

    companion object {
        /**
         * This is a path prefix ending in a slash, unlike every other constant here, which is an
         * action name.
         */
        const val api = "/api/store/"
        const val create = "CREATE_BUSINESS"
        const val onboard = "ONBOARD_BUSINESS"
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
        const val storefrontBySlug = "STOREFRONT_BY_SLUG"
    }
}
