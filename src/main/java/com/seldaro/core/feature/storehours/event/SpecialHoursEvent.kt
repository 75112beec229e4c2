/*
 * Holds the special hours endpoint path and the action names sent with it.
 */
package com.seldaro.core.feature.storehours.event

object SpecialHoursEvent {
    const val api    = "/api/store/special-hours/"
    const val CREATE = "CREATE"
    const val UPDATE = "UPDATE"
    const val DELETE = "DELETE"
    const val RETRIEVE = "RETRIEVE"
}
