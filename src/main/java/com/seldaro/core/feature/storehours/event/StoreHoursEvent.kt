/*
 * Holds the regular hours endpoint path plus the action names paired with it.
 */
package com.seldaro.core.feature.storehours.event

object StoreHoursEvent {
    const val api      = "/api/store/hours/"
    const val CREATE   = "CREATE"
    const val UPDATE   = "UPDATE"
    const val DELETE   = "DELETE"
    const val RETRIEVE = "RETRIEVE"
}
