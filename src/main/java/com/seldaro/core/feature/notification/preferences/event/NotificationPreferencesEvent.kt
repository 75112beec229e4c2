/*
 * Gathers an API path and the string names of preference and channel actions as compile-time
 * constants.
 */
package com.seldaro.core.feature.notification.preferences.event

object NotificationPreferencesEvent {
    const val api = "/api/notification/preferences/"
    /**
     * Each event value equals its constant's name.
     */
    const val CREATE_PREFERENCES = "CREATE_PREFERENCES"
    const val UPDATE_PREFERENCES = "UPDATE_PREFERENCES"
    const val RETRIEVE_PREFERENCES = "RETRIEVE_PREFERENCES"
    const val CREATE_CHANNEL = "CREATE_CHANNEL"
    const val UPDATE_CHANNEL = "UPDATE_CHANNEL"
    const val RETRIEVE_CHANNELS = "RETRIEVE_CHANNELS"
    const val DELETE_CHANNEL = "DELETE_CHANNEL"
}
