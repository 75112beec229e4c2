/*
 * Declares the shared navigation destinations as serializable subtypes of a sealed interface
 * extending TypeSafeRoute. Screens without parameters are data objects, while Scanner is the only
 * class with arguments, a return route and a scanner type, both defaulted so Scanner() works as
 * written.
 */
package com.seldaro.core.navigation

import kotlinx.serialization.Serializable

/**
 * Adding a subtype makes every exhaustive when over AppCommonRoute fail to compile until it
 * handles the new case.
 */
@Serializable
sealed interface AppCommonRoute : TypeSafeRoute {

    // Favorites
    @Serializable data object FavoritesList : AppCommonRoute

    // Scanner
    @Serializable data class Scanner(val returnRoute: String = "", val scannerType: String = "QR_CODE") : AppCommonRoute

    // Settings
    @Serializable data object SettingsTheme : AppCommonRoute

    // Help & Support
    @Serializable data object SupportHelp : AppCommonRoute
    @Serializable data object SupportContact : AppCommonRoute

    // Company
    @Serializable data object About : AppCommonRoute

    // Policies
    @Serializable data object PolicyList : AppCommonRoute
    @Serializable data object PolicyPrivacy : AppCommonRoute
    @Serializable data object PolicyTerms : AppCommonRoute
    @Serializable data object PolicyRefund : AppCommonRoute
    @Serializable data object PolicyShipping : AppCommonRoute

    // Orders
    @Serializable data object OrderList : AppCommonRoute

    // Wallet
    @Serializable data object WalletHome : AppCommonRoute
    @Serializable data object TransactionList : AppCommonRoute

    // Offers
    @Serializable data object OfferList : AppCommonRoute

    // Notifications
    @Serializable data object NotificationList : AppCommonRoute
}
