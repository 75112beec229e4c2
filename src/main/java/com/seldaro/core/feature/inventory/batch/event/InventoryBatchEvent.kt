/*
 * Holds path constants for inventory batch calls; the private constructor blocks instances, so
 * only the companion values are used.
 */
package com.seldaro.core.feature.inventory.batch.event

class InventoryBatchEvent private constructor() {

    companion object {
        /**
         * The trailing slash lets an action name follow directly: api + create gives
         * "/api/inventory/batch/create".
         */
        const val api = "/api/inventory/batch/"
        const val create = "create"
        const val update = "update"
        const val retrieve = "retrieve"
        const val delete = "delete"
    }

}
