/*
 * Holds the restock API base path and its action path segments as compile-time constants; the
 * class is never instantiated.
 */
package com.seldaro.core.feature.inventory.restock.event

class RestockAlertEvent private constructor() {

    companion object {
        const val api = "/api/inventory/restock/"

        const val create = "create"
        const val update = "update"
        const val retrieve = "retrieve"
        const val delete = "delete"
        const val checkAlerts = "check"
    }
}
