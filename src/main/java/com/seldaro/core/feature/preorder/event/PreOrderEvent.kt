/*
 * Groups request path fragments for pre-orders and backorder configurations; api is a shared
 * prefix, so api + create yields "/api/v1/preorders/create".
 */
package com.seldaro.core.feature.preorder.event

object PreOrderEvent {
    const val api = "/api/v1/preorders"

    // Pre-order endpoints
    const val create = "/create"
    const val retrieve = "/retrieve"
    const val list = "/list"
    const val update = "/update"
    const val updateStatus = "/update-status"
    const val cancel = "/cancel"
    const val fulfill = "/fulfill"

    // Backorder config endpoints
    const val configCreate = "/config/create"
    /**
     * Backorder config operations share the "/config" segment, keeping them apart from pre-order
     * paths under the same prefix.
     */
    const val configRetrieve = "/config/retrieve"
    const val configUpdate = "/config/update"
    const val configList = "/config/list"
    const val configDelete = "/config/delete"
}
