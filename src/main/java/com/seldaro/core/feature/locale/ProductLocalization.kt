/*
 * Holds the English display text for the product screens, including list and search, create form
 * labels and placeholders, paging buttons, error alert, tax fields, and blacklist or un-blacklist
 * confirmations. Because every property has a default, an instance built with no arguments is
 * fully usable, and other language text only needs to replace the strings it changes.
 */
package com.seldaro.core.feature.locale

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization uses the property names as keys, and a key missing from decoded input
 * falls back to its default here. The edge spaces in productsTotal and productsProduct let "Total
 * " + 12 + " Products" read "Total 12 Products".
 */
@Serializable
data class ProductLocalization(
    val productsTitle: String ="Products",
    val productsSearchPlaceholder:String ="Search Product",
    val productsTotal: String="Total ",
    val productsProduct: String=" Products",
    val productsCreateNew: String="Create Product",
    val productsLabelName:String="name",
    val productsNamePlaceholder: String="Name Of The Product ",
    val productsLabelDescription:String="Description",
    val productsDescriptionPlaceholder:String="Detail About Product",
    val productsLabelSalePrice:String="Sale Price",
    val productsSalePricePlaceholder:String="Sale Price",
    val productsSaveButton:String="Save",
    val productsNextButton: String="Next",
    val productsPrevButton: String="Prev",
    val productsAlertTitle: String="Oops",
    val productsAlertMessage: String="Something Went Wrong",
    val productsMrp: String="MRP",
    val productsMrpPlaceholder:String="MRP",
    val productsCostPrice:String="Cost Price",
    val productsCostPricePlaceholder:String="Cost Price",
    val productsSgst: String = "SGST",
    val productsSgstPlaceholder: String = "SGST",
    val productsCgst: String = "CGST",
    val productsCgstPlaceholder: String = "CGST",
    val productsIgst: String = "IGST",
    val productsIgstPlaceholder: String = "IGST",
    val productsCess: String = "CESS",
    val productsCessPlaceholder: String = "CESS",
    val productsVat: String = "VAT",
    val productsVatPlaceholder: String = "VAT",
    val productsOtherTax: String = "Other TAX",
    val productsOtherTaxPlaceholder: String = "Other TAX",
    val productConfirmTitle:String="Confirmation!",
    val productConfirmMessage:String="Are you sure ? You want to blacklist the product",
    val productUnBlacklistConfirmMessage:String="Are you sure ? You want to un-blacklist the product"
)
