/*
 * Groups string constants for warehouse API routes: a base path plus action suffixes.
 */
package com.seldaro.core.feature.inventory.warehouse.event

class WarehouseEvent private constructor() {
    companion object {
        const val api = "/api/warehouse/"
        const val create = "create"
        const val update = "update"
        /**
         * The suffix here is get, unlike the constant's name.
         */
        const val retrieve = "get"
        const val delete = "delete"
        const val list = "list"
        const val search = "search"
    }
}
