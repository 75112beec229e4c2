/*
 * Groups string constants for contact requests: a base API path, event names, sync status values
 * and path pieces for phone sync.
 */
package com.seldaro.core.feature.contact.event

object ContactEvent {

    const val api = "/api/contact"

    const val create = "create"
    const val update = "update"
    const val delete = "delete"
    const val get = "get"
    const val list = "list"
    /**
     * Unlike the other event names, this one contains a slash.
     */
    const val findDuplicates = "find/duplicates"
    const val merge = "merge"

    const val statistics = "statistics"

    /* Uppercase aliases of the event names above */
    const val CREATE = create
    const val UPDATE = update
    const val DELETE = delete
    const val GET = get
    const val LIST = list
    const val FIND_DUPLICATES = findDuplicates
    const val MERGE = merge
    const val STATISTICS = statistics

    object SyncStatus {
        const val synced = "SYNCED"
        const val pending = "PENDING"
        const val failed = "FAILED"
    }

    object Phone {
        /**
         * Unlike the top-level api, this path has no /api prefix and ends with a slash.
         */
        const val api = "/contact/"
        const val SYNC = "sync"
        const val LIST = "list"
    }
}
