/*
 * Keeps loading and zip-code state in private MutableStateFlows and exposes them read-only as
 * StateFlows, so only same-module code can change them through the internal setters.
 */
package com.seldaro.core.app

import com.seldaro.core.annotation.InternalSeldaroApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@InternalSeldaroApi
public class AppRepository : IAppRepository {
    private val _isLoadingState = MutableStateFlow(false)
    override val isLoading: StateFlow<Boolean> = _isLoadingState
    internal fun setIsLoading(value: Boolean) {
        _isLoadingState.value = value
    }

    /**
     * Setting a value equal to the current one emits nothing new to collectors.
     */
    private val _zipCodeState = MutableStateFlow("")
    override val zipCode: StateFlow<String> = _zipCodeState
    internal fun setZipCode(value: String) {
        _zipCodeState.value = value
    }
}
