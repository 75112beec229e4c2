package com.seldaro.core.navigation

/**
 * Navigation options for controlling navigation behavior.
 */
sealed class NavOptions {
    /**
     * Default navigation - adds to back stack.
     */
    data object Default : NavOptions()

    /**
     * Replace current route - removes current from back stack.
     */
    data object Replace : NavOptions()

    /**
     * Clear back stack to specified route.
     * Removes all routes after popTo, then navigates to target.
     *
     * @property popTo Route to pop back to
     * @property inclusive If true, also pops the popTo route
     * @property singleTop If true, doesn't create duplicate instances
     */
    data class ClearTo(
        val popTo: TypeSafeRoute,
        val inclusive: Boolean = false,
        val singleTop: Boolean = true
    ) : NavOptions()

    /**
     * Clear entire back stack and navigate to fresh root.
     */
    data object ClearAll : NavOptions()

    /**
     * Single top navigation - doesn't create duplicate of top of stack.
     */
    data object SingleTop : NavOptions()
}
