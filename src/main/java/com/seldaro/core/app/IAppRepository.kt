package com.seldaro.core.app

import kotlinx.coroutines.flow.StateFlow

/**
 * Interface for application-wide repository used to hold common
 * values.
 *
 * Common values are shared among all view models in the
 * application scope.
 */
interface IAppRepository {

    /**
     * Loading state for long-running tasks, indicating to view
     * models that the app is fetching data.
     */
    val isLoading: StateFlow<Boolean>

    /**
     * A String type value that represents a ZIP code.
     */
    val zipCode: StateFlow<String>
}
