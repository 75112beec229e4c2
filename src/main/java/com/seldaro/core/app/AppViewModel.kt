package com.seldaro.core.app

import com.seldaro.core.handler.SeldaroScope
import com.seldaro.core.navigation.NavigationHandler
import com.seldaro.core.network.AppJson
import com.seldaro.core.state.SeldaroSavedState
import kotlin.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.Json

/**
 * Base ViewModel class for the Seldaro KMP architecture.
 * Provides lifecycle-aware view model functionality without platform-
 * specific dependencies.
 *
 * - Does not depend on the Android `Application` class
 * - Automatically cancels its CoroutineScope when `onCleared()` is
 *   called
 */
open class AppViewModel(
    /**
     * Per-instance saved state. Its write-through is released in
     * [onCleared].
     */
    val savedState: SeldaroSavedState = SeldaroSavedState.inMemory()
) {

    /**
     * JSON decoder.
     * Uses the configured Seldaro JSON instance.
     */
    val jsonDecoder: Json = AppJson.json

    /**
     * Application repository, resolved once at construction from the
     * shared [AppStateHandler].
     */
    private val appRepository: AppRepository = AppStateHandler.shared().repository

    /**
     * Coroutine scope for all operations in this ViewModel.
     * Automatically cancelled when [onCleared] is called.
     */
    val scope: CoroutineScope = SeldaroScope.create()

    /**
     * Coroutine scope bound to the Main dispatcher.
     * Use for UI state updates and Compose State mutations.
     * Automatically cancelled when [onCleared] is called.
     *
     * Created on first access. While [scope] is still active the new
     * scope is registered with [SeldaroScope]; if [onCleared] already
     * ran, it is cancelled right away.
     */
    private val mainScopeDelegate = lazy {
        // A SupervisorJob keeps one failed child from cancelling the other coroutines launched on
        // this scope.
        val main = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        // If the ViewModel was already cleared, the scope is returned cancelled, so anything
        // launched on it never runs.
        if (scope.isActive) SeldaroScope.register(main) else main.also { it.cancel() }
    }
    val mainScope: CoroutineScope get() = mainScopeDelegate.value

    /**
     * Global navigation handler accessible throughout the app.
     * Set this in the application entry point to enable global navigation.
     */
    companion object {
        /**
         * Global navigation handler instance.
         */
        @Volatile
        var navigationHandler: NavigationHandler? = null
    }

    /**
     * Indicates whether the view model is currently loading.
     *
     * Returns the application [AppRepository]'s `isLoading` flow, so
     * all ViewModels share a single loading state.
     *
     * Marked `open` so concrete VMs may override.
     */
    open fun isLoading(): StateFlow<Boolean> = appRepository.isLoading

    /**
     * The currently active ZIP code value.
     */
    fun getZipCode(): StateFlow<String> = appRepository.zipCode

    /**
     * Updates the active ZIP code through the application
     * [AppRepository].
     */
    fun setZipCode(value: String) {
        // The ZIP code lives in the shared repository, so this change is seen by every ViewModel.
        appRepository.setZipCode(value)
    }

    /**
     * Sets the loading state to true.
     * This can be called to show a loading indicator in the UI.
     */
    fun startLoading() {
        // The flag is shared, so one ViewModel's startLoading shows in all of them.
        appRepository.setIsLoading(true)
    }

    /**
     * Sets the loading state to false.
     * This can be called to hide a loading indicator in the UI.
     */
    fun stopLoading() {
        // This clears the shared flag even while another ViewModel is still loading.
        appRepository.setIsLoading(false)
    }

    /**
     * Called when the user is searching in the search field.
     * This can be used to update the UI and search results.
     *
     * Marked `open` so subclasses can override; the default does nothing.
     */
    open fun changeSearchQuery(value: String) { /* Optional override point */ }

    /**
     * Called when the user is searching in the search field.
     * This can be used to perform the actual search action.
     *
     * Marked `open` so subclasses can override; the default does nothing.
     */
    open fun performSearch(value: String) { /* Optional override point */ }

    /**
     * Returns the current timestamp in seconds since epoch.
     * Uses Clock.System for multi-platform time access.
     */
    val timeStamp: Long get() = Clock.System.now().epochSeconds

    /**
     * Called when the ViewModel is no longer used and is being
     * destroyed.
     * Cancels the coroutine scopes and releases the saved state's
     * write-through.
     */
    open fun onCleared() {
        // Cancelling scope first means a mainScope created after this point is returned already
        // cancelled.
        scope.cancel()
        // Uses isInitialized so mainScope is never force-created
        // just to be cancelled (ViewModels that never used mainScope skip this).
        if (mainScopeDelegate.isInitialized()) mainScope.cancel()
        // Released last, after both scopes are cancelled, so no coroutine of this ViewModel is
        // still running when it is released.
        savedState.releaseWriteThrough()
    }
}
