package com.seldaro.core.feature.appbuild.event

/**
 * FCM Config  — Event Identifiers
 *
 * Registered server event string IDs for FCM credential operations.
 */
object StoreFcmConfigEvent {

    /** FCM config CRUD endpoint base */
    const val api = "/api/appbuild/fcm-config/"

    /**
     * Save (upsert) FCM credentials for a BuildConfig.
     */
    const val SAVE = "SAVE"

    /**
     * Retrieve FCM config metadata.
     */
    const val RETRIEVE = "RETRIEVE"

    /**
     * Remove FCM credentials for a BuildConfig.
     */
    const val DELETE = "DELETE"

    /**
     * Mark FCM credentials as validated.
     */
    const val VALIDATE = "VALIDATE"
}
