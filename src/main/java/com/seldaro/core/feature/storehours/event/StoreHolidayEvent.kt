/*
 * Holds the holiday endpoint path and its create, update, delete and retrieve names.
 */
package com.seldaro.core.feature.storehours.event

object StoreHolidayEvent {
    const val api    = "/api/store/holiday/"
    const val CREATE = "CREATE"
    const val UPDATE = "UPDATE"
    const val DELETE = "DELETE"
    const val RETRIEVE = "RETRIEVE"
}
