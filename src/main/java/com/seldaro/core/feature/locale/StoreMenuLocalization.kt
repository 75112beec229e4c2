/*
 * Holds the store menu's display strings as one serializable value. A locale payload decoded with
 * kotlinx.serialization fills each field from its JSON key, and any key it leaves out keeps the
 * English default.
 */
package com.seldaro.core.feature.locale

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StoreMenuLocalization(
    @SerialName("storeTitle") val storeTitle: String = "Store",
    @SerialName("finance") val finance    : String = "Finance",
    @SerialName("marketing") val marketing  : String = "Marketing",
    @SerialName("Block") val Block      : String = "Block",
    @SerialName("apps") val apps       : String = "Apps",
    @SerialName("currencyInr") val currencyInr: String = "Currency INR",
    @SerialName("currencyTitle") val currencyTitle:String="Currency",
    @SerialName("totalCurrency") val totalCurrency:String="Total Currency",
    @SerialName("account") val account:String="Account",
    @SerialName("banner") val banner:String="Banner",
    @SerialName("notifyCustomer") val notifyCustomer:String="Notify Customer",
    @SerialName("app") val app:String="App",
    @SerialName("dashboard") val dashboard:String="Dashboard",
    @SerialName("smsChannel") val smsChannel:String="SMS Channel",
    @SerialName("blockProduct") val blockProduct:String="Block Product",
    @SerialName("totalProduct") val totalProduct:String="Total Product",
    @SerialName("productTitle") val productTitle:String="Product"
)
