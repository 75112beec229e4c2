package com.seldaro.core.navigation

import androidx.navigation3.runtime.NavKey

/**
 * Marker interface for type-safe navigation routes in Navigation 3.
 *
 * Extends [androidx.navigation3.runtime.NavKey] so implementations can be placed directly
 * in the Navigation 3 backstack (`NavBackStack`). All routes must be serializable so
 * the backstack survives process death via `rememberNavBackStack`.
 *
 * For keyless Data-less destinations use a data object; for destinations with arguments
 * use a `@Serializable` data class. Always add `@Serializable` to every implementation.
 *
 * Example:
 * ```kotlin
 * @Serializable
 * data object Home : TypeSafeRoute
 *
 * @Serializable
 * data class ProductDetail(val productId: String) : TypeSafeRoute
 * ```
 */
interface TypeSafeRoute : NavKey
