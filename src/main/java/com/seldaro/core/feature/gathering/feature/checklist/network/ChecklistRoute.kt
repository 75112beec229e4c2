/*
 * Gathers the checklist API base path and short action paths as compile-time string constants.
 */
package com.seldaro.core.feature.gathering.feature.checklist.network

object ChecklistRoute {
    const val api = "/api/gathering/checklist"

    /**
     * Each action path starts with a slash and omits the base prefix.
     */
    const val list   = "/list"
    const val create = "/create"
    const val update = "/update"
    const val toggle = "/toggle"
    const val delete = "/delete"
    const val seed   = "/seed"
}
