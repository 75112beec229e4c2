/*
 * Holds string constants for the sale API: a base path ending in a slash and four operation names.
 */
package com.seldaro.core.feature.sale.event

public object SaleEvent {
    public const val api: String = "/api/sale/"
    public const val create: String = "create"
    public const val retrieve: String = "retrieve"
    public const val update: String = "update"
    public const val delete: String = "delete"
}
