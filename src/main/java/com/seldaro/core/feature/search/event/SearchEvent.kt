package com.seldaro.core.feature.search.event

/**
 * Constants for search events.
 */
class SearchEvent private constructor() {

    /**
     * Values are compile-time constants, so callers inline them; renaming an event string changes
     * the wire name and must match whatever dispatches on it.
     */
    companion object {

        /** Base route path */
        const val api = "/api/search/"

        /** Event name for search */
        const val search = "SEARCH"

        /** Event name for autocomplete suggestions */
        const val suggest = "SUGGEST"

        /** Event name for user's recent searches */
        const val recentSearches = "RECENT_SEARCHES"

        /** Event name for clearing recent searches */
        const val clearRecentSearches = "CLEAR_RECENT_SEARCHES"

        /** Event name for popular searches */
        const val popularSearches = "POPULAR_SEARCHES"
    }
}
