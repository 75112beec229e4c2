package com.seldaro.core.base.event

/**
 * Standard CRUD event suffixes.
 * e.g. "user." + Event.GET -> "user.get"
 */
object Event {
    /**
     * Each suffix is joined after a dot to an entity prefix, so "user." + CREATE gives
     * "user.create".
     */
    const val CREATE   = "create"
    const val UPDATE   = "update"
    const val DELETE   = "delete"
    const val GET      = "get"
    const val LIST     = "list"
    const val RETRIEVE = "retrieve"
    const val FIND     = "find"
    const val SEARCH   = "search"
    const val SYNC     = "sync"
}
