/*
 * Groups string constants: one base API path ending in a slash, and five action names.
 */
package com.seldaro.core.feature.business.store.event

object BusinessStoreEvent {
    const val api = "/api/business/store/"
    const val create = "create"
    const val retrieve = "retrieve"
    const val find = "find"
    const val update = "update"
    const val delete = "delete"
}
