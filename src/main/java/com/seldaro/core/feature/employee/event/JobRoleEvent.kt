/*
 * Holds the job role API path and lower case action names as compile-time string constants in a
 * singleton.
 */
package com.seldaro.core.feature.employee.event

object JobRoleEvent {
    const val api = "/api/workforce/job_role/"
    const val setup = "setup"
    const val create = "create"
    const val update = "update"
    const val delete = "delete"
    const val retrieve = "retrieve"
}
