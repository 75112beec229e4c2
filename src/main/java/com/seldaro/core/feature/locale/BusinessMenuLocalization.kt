/*
 * Holds the display labels for business menu entries as one serializable value, where each JSON
 * key matches its property name and every label falls back to an English default.
 */
package com.seldaro.core.feature.locale

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A decoded payload that omits a key keeps that field's default, so partial translations still
 * fill every label. The pairs sales/menuLabelSale and store/storeLabel share default text but have
 * separate keys, so each can be translated on its own.
 */
@Serializable
data class BusinessMenuLocalization(
    @SerialName("sales")
    val sales: String = "Sale",
    @SerialName("inventory")
    val inventory: String = "Inventory",
    @SerialName("store")
    val store: String = "Store",
    @SerialName("menuLabelSale")
    val menuLabelSale: String = "Sale",
    @SerialName("invoice")
    val invoice: String = "Invoice",
    @SerialName("product")
    val product: String = "Product",
    @SerialName("category")
    val category: String = "Category",
    @SerialName("subCategory")
    val subCategory: String = "Sub Category",
    @SerialName("stock")
    val stock: String = "Stock",
    @SerialName("storeLabel")
    val storeLabel: String = "Store",
    @SerialName("dashboard")
    val dashboard: String = "Dashboard",
    @SerialName("employee")
    val employee: String = "Employee",
    @SerialName("customer")
    val customer: String = "Customer",
    @SerialName("allBusiness")
    val allBusiness: String = "All Business",
)
