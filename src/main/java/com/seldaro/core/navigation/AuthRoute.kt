/*
 * Declares the authentication flow's navigation destinations as one sealed set of
 * kotlinx-serializable routes. Objects take no arguments, and data classes carry only String
 * arguments, so each route's arguments can be serialized.
 */
package com.seldaro.core.navigation

import kotlinx.serialization.Serializable

/**
 * Being sealed, a when over AuthRoute can be exhaustive across these members.
 */
sealed interface AuthRoute : TypeSafeRoute {
    @Serializable data object Splash        : AuthRoute
    @Serializable data object PostSplash    : AuthRoute
    @Serializable data object Welcome       : AuthRoute
    @Serializable data object Login         : AuthRoute
    @Serializable data object Register      : AuthRoute
    /**
     * Empty-string defaults let this route be built without a mobile or email, so an absent value
     * is "" rather than null.
     */
    @Serializable data class  SendOtp(val mobile: String = "", val email: String = "") : AuthRoute
    @Serializable data class  VerifyOtp(val mobile: String = "", val email: String = "", val otp: String = "") : AuthRoute
    @Serializable data object SetMpin       : AuthRoute
    @Serializable data object VerifyMpin    : AuthRoute
    /**
     * nextRoute is a plain String, not an AuthRoute.
     */
    @Serializable data class  Success(val message: String = "Success!", val nextRoute: String = "") : AuthRoute
    @Serializable data object List          : AuthRoute
    /**
     * id has no default, so it must always be supplied.
     */
    @Serializable data class  Details(val id: String)       : AuthRoute
    @Serializable data class  Profile(val userId: String = "") : AuthRoute
    @Serializable data class  CreateUpdate(val id: String = "") : AuthRoute
    @Serializable data class  Address(val addressId: String = "") : AuthRoute
    @Serializable data class  Select(val entityType: String = "", val selectedId: String = "") : AuthRoute
    /**
     * entityId is required, while entityType falls back to "".
     */
    @Serializable data class  Delete(val entityId: String, val entityType: String = "") : AuthRoute
    @Serializable data object ForgotPassword: AuthRoute
}
