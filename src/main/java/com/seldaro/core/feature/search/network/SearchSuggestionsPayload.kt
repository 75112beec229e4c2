package com.seldaro.core.feature.search.network

import com.seldaro.core.feature.search.model.SearchSuggestion

/** The suggestions payload is the SearchSuggestion model (query, suggestions, recent and popular searches). */
typealias SearchSuggestionsPayload = SearchSuggestion
