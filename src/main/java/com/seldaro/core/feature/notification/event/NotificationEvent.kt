/*
 * Holds string constants for notification messaging: a base API path, uppercase event names, and
 * lowercase action segments; the object has no state or behavior.
 */
package com.seldaro.core.feature.notification.event

object NotificationEvent {
    // api urls
    const val api = "/api/notification/"

    // events name
    const val SEND_NOTIFICATION = "SEND_NOTIFICATION"
    const val SEND_BUSINESS_NOTIFICATION = "SEND_BUSINESS_NOTIFICATION"
    const val RETRIEVE_NOTIFICATION = "RETRIEVE_NOTIFICATION"
    const val RETRIEVE_BUSINESS_NOTIFICATION = "RETRIEVE_BUSINESS_NOTIFICATION"
    const val ACCEPT_CONNECTION_REQUEST = "ACCEPT_CONNECTION_REQUEST"
    const val MARK_AS_READ = "MARK_AS_READ"
    const val MARK_ALL_AS_READ = "MARK_ALL_AS_READ"
    /**
     * CONFIG ends with a slash like api does, so api + CONFIG + CREATE reads
     * "/api/notification/config/create".
     */
    const val CONFIG = "config/"

    const val CREATE = "create"
    const val UPDATE = "update"
    const val DELETE = "delete"
    const val LIST = "list"
    const val RETRIEVE = "retrieve"
}
