/*
 * Holds the route constants for currency requests: a base path, action names and a separate
 * retrieve identifier.
 */
package com.seldaro.core.feature.currency.event

object CurrencyEvent {
    const val api = "/api/currency/"

    const val create = "create"

    const val update = "update"

    const val delete = "delete"

    const val find = "find"

    const val list = "list"

    const val setup = "setup"

    const val retrieve = "RETRIEVE_CURRENCY"
}
