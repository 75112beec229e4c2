/*
 * Defines compile-time string constants for inventory notifications: a base API path, one action
 * name each for create, update, retrieve and delete, six notification type names and four priority
 * levels.
 */
package com.seldaro.core.feature.inventory.notification.event

/**
 * The private constructor stops instances from being made, so values are read through the
 * companion object, for example InventoryNotificationEvent.LOW_STOCK.
 */
class InventoryNotificationEvent private constructor() {
    companion object {
        /**
         * The path ends with a slash, so a segment appended to it needs no extra separator.
         */
        const val api: String = "/api/inventory/notification/"
        const val create: String = "CREATE_INVENTORY_NOTIFICATION"
        const val update: String = "UPDATE_INVENTORY_NOTIFICATION"
        const val retrieve: String = "RETRIEVE_INVENTORY_NOTIFICATION"
        const val delete: String = "DELETE_INVENTORY_NOTIFICATION"
        // Notification types
        const val LOW_STOCK: String = "LOW_STOCK"
        const val OUT_OF_STOCK: String = "OUT_OF_STOCK"
        const val RESTOCK_NEEDED: String = "RESTOCK_NEEDED"
        const val BATCH_EXPIRING: String = "BATCH_EXPIRING"
        const val AUDIT_VARIANCE: String = "AUDIT_VARIANCE"
        const val PO_RECEIVED: String = "PO_RECEIVED"
        // Priorities
        const val PRIORITY_LOW: String = "LOW"
        const val PRIORITY_MEDIUM: String = "MEDIUM"
        const val PRIORITY_HIGH: String = "HIGH"
        const val PRIORITY_CRITICAL: String = "CRITICAL"
    }
}
