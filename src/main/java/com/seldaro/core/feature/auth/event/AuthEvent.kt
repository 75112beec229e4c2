/*
 * Groups string constants for authentication: a base API path, a collection name and event names
 * whose text matches their own identifiers, all read through the companion.
 */
package com.seldaro.core.feature.auth.event

/**
 * The private constructor allows no instances, so only the companion constants are ever used.
 */
class AuthEvent private constructor() {
    companion object {
        /**
         * Slashes on both ends let a segment be appended directly, as "/api/auth/" + "x" gives
         * "/api/auth/x".
         */
        const val api = "/api/auth/"
        const val collectionName = "User"
        const val AUTHENTICATE = "AUTHENTICATE"
        const val AUTHENTICATE_USER = "AUTHENTICATE_USER"
        const val UPDATE_PROFILE = "UPDATE_PROFILE"
        const val CHECK_ACCOUNT = "CHECK_ACCOUNT"
        const val GET_USER = "GET_USER"
        const val SET_PASSWORD = "SET_PASSWORD"
        const val UPDATE_FCM_TOKEN = "UPDATE_FCM_TOKEN"
        const val RETRIEVE_ALL_LANGUAGE = "RETRIEVE_ALL_LANGUAGE"
        const val REFRESH_TOKEN = "REFRESH_TOKEN"
        const val REGISTER = "REGISTER"
        const val NAVIGATION_CONTEXT = "NAVIGATION_CONTEXT"
        /**
         * Same text as the name of Permission.ADMIN_ALL, so the two strings compare equal.
         */
        const val ADMIN_ALL = "ADMIN_ALL"
        const val VERIFY_USER = "VERIFY_USER"
        const val COUNT = "COUNT"
        const val LOGIN_EMAIL = "LOGIN_EMAIL"
        const val LINK = "LINK"
        const val UNLINK = "UNLINK"
        const val VERIFY_PASSWORD = "VERIFY_PASSWORD"
        const val LOGOUT = "LOGOUT"
        const val SWITCH_PROFILE = "SWITCH_PROFILE"
        const val FACEBOOK_AUTH = "FACEBOOK_AUTH"
    }
}
