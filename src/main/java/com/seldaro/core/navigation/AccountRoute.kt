/*
 * Defines the account section's navigation destinations as singleton objects under one
 * serializable sealed interface, so each is a TypeSafeRoute that kotlinx.serialization can encode.
 */
package com.seldaro.core.navigation

import kotlinx.serialization.Serializable

@Serializable
sealed interface AccountRoute: TypeSafeRoute {

    @Serializable
    data object Root : AccountRoute

    @Serializable
    data object Home : AccountRoute

    @Serializable
    data object Address : AccountRoute

    @Serializable
    data object Delete : AccountRoute

    @Serializable
    data object UpdateAddress : AccountRoute

    @Serializable
    data object CreateAddress : AccountRoute

    @Serializable
    data object Update : AccountRoute

    @Serializable
    data object SelectLanguage : AccountRoute

    @Serializable
    data object Select : AccountRoute
}
