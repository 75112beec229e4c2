package com.seldaro.core.navigation

import kotlinx.coroutines.flow.StateFlow

/**
 * Pure-Kotlin navigation controller that mirrors Navigation 3's backstack model.
 *
 * In composables:
 * ```
 * val navState = rememberNavBackStack(StartRoute)
 * val navigator = remember(navState) { Navigator(navState) }
 * ```
 */
interface Navigator {
    /** The currently active route. */
    val current: StateFlow<TypeSafeRoute?>

    /** Full back stack snapshot, bottom to top. */
    val backStack: StateFlow<List<TypeSafeRoute>>

    /**
     * Navigate to [route] subject to [options].
     * Returns false if navigation did not happen.
     */
    fun navigate(route: TypeSafeRoute, options: NavOptions = NavOptions.Default): Boolean

    /** Pop the top of the back stack. Returns false if already at root. */
    fun pop(): Boolean

    /**
     * Pop until [route] is at the top.
     * If [inclusive] is true, the target is also popped.
     */
    fun popTo(route: TypeSafeRoute, inclusive: Boolean = false): Boolean

    /** Clear the entire back stack and navigate to [route] as the new root. */
    fun clearTo(route: TypeSafeRoute)
}
