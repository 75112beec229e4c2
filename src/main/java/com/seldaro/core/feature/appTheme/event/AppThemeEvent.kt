/*
 * Groups string constants for app themes: one API path and four CRUD event names.
 */
package com.seldaro.core.feature.appTheme.event

/**
 * The private constructor stops instances from being made, so callers use only the companion
 * constants.
 */
class AppThemeEvent private constructor() {
    companion object {
        // API Endpoint
        const val api = "/api/appTheme/"
        
        // Event for CRUD
        const val create = "CREATE_APP_THEME"
        const val update = "UPDATE_APP_THEME"
        const val retrieve = "RETRIEVE_APP_THEME"
        const val delete = "DELETE_APP_THEME"
    }
}
