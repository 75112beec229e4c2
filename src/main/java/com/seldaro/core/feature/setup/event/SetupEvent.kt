/*
 * Holds the setup API path prefix and the sync action name as compile-time constants.
 */
package com.seldaro.core.feature.setup.event

object SetupEvent {
    const val api = "/api/setup/"
    const val SYNC = "sync"
}
