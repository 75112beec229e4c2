package com.seldaro.core.navigation

/**
 * Navigation handler interface — the old global-state navigation API.
 *
 * NavigationHandler is superseded by [Navigator]; use `navigator.navigate(route)`,
 * `navigator.pop()`, etc.
 *
 * Migration: swap injected NavigationHandler for Navigator.
 * ```
 * // Before
 * val navigationHandler: NavigationHandler
 * navigationHandler.navigate(MyRoute.Detail(id))
 *
 * // After
 * @Composable
 * fun MyScreen(navigator: Navigator) { navigator.navigate(MyRoute.Detail(id)) }
 * ```
 */
@Deprecated(
    message = "Use Navigator instead. NavigationHandler will be removed in SDK 3.0.",
    replaceWith = ReplaceWith("Navigator", "com.seldaro.core.navigation.Navigator")
)
/**
 * Deprecated at the default WARNING level, so existing injections still compile; ReplaceWith lets
 * the IDE swap the type for Navigator.
 */
interface NavigationHandler {

    // ── Primary navigate ──────────────────────────────────────────────────────

    /**
     * Navigate to a type-safe route. Use this for all navigation.
     */
    fun navigate(route: TypeSafeRoute)

    /**
     * String navigation — banned in business logic.
     *
     * Use [navigate(TypeSafeRoute)][navigate] with a typed route object only.
     */
    @Deprecated(
        message = "String-based navigation is banned. Use navigate(TypeSafeRoute) instead.",
        level = DeprecationLevel.WARNING
    )
    /**
     * WARNING level means string calls still compile, so only review keeps them out.
     */
    fun navigate(route: String)

    // ── Back navigation ───────────────────────────────────────────────────────

    @Deprecated(
        message = "Use navigateBackSafe() instead.",
        replaceWith = ReplaceWith("navigateBackSafe()"),
        level = DeprecationLevel.WARNING
    )
    /**
     * Returns nothing, so callers cannot tell whether going back happened.
     */
    fun goBack()

    /**
     * The Boolean result replaces goBack's silence; callers should check it.
     */
    fun navigateBackSafe(): Boolean

    /**
     * Inclusive defaults to false, so the target route stays on the stack.
     */
    fun navigateBackTo(route: TypeSafeRoute, inclusive: Boolean = false): Boolean

    // ── Stack management ──────────────────────────────────────────────────────

    fun popAll()
}
