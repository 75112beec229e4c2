/*
 * Holds the job API base path and the operation segments used alongside it.
 */
package com.seldaro.core.feature.job.event

object JobEvent {
    const val api: String         = "/api/job/"
    const val create: String      = "create"
    const val retrieve: String    = "retrieve"
    const val update: String      = "update"
    const val delete: String      = "delete"
    /**
     * The search operation's segment is "find", not "search".
     */
    const val search: String      = "find"
}
