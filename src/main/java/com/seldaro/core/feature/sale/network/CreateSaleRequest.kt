package com.seldaro.core.feature.sale.network

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import com.seldaro.core.feature.sale.model.PaymentAllocation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Money fields carry @Serializable(with = MoneySerializer::class) so they are
// written through MoneySerializer.
@Serializable
data class CreateSaleRequest(
    // ── Identity ──────────────────────────────────────────────────────────────
    @SerialName("userId")    val userId: String    = "",
    @SerialName("businessId") val businessId: String = "",
    @SerialName("storeId")   val storeId: String   = "",
    @SerialName("invoiceId") val invoiceId: String  = "",
    @SerialName("productId") val productId: String  = "",
    @SerialName("inventoryId")  val inventoryId: String = "",
    @SerialName("hsn")       val hsn: String       = "",
    @SerialName("barCode")   val barCode: String   = "",

    // ── Customer ──────────────────────────────────────────────────────────────
    @SerialName("customerName")    val customerName: String    = "",
    @SerialName("customerId")      val customerId: String      = "",
    @SerialName("customerMobile")  val customerMobile: String  = "",
    @SerialName("vehicleNumber")   val vehicleNumber: String   = "",

    // ── Product ───────────────────────────────────────────────────────────────
    @SerialName("productName")    val productName: String = "",
    @SerialName("paymentMode")    val paymentMode: String= "",
    @SerialName("quantity")      val quantity: Int     = 0,

    // ── Price ─────────────────────────────────────────────────────────────────
    @SerialName("price")
    @Serializable(with = MoneySerializer::class)
    val price: Money = Money.ZERO,

    @SerialName("salePrice")
    @Serializable(with = MoneySerializer::class)
    val salePrice: Money = Money.ZERO,

    @SerialName("discount")
    @Serializable(with = MoneySerializer::class)
    val discount: Money = Money.ZERO,

    // ── GST percentages ───────────────────────────────────────────────────────
    @SerialName("sgst")  val sgst: Double = 0.0,
    @SerialName("cgst")  val cgst: Double = 0.0,
    @SerialName("igst")  val igst: Double = 0.0,
    @SerialName("cess")  val cess: Double = 0.0,
    @SerialName("vat")   val vat: Double  = 0.0,

    // ── GST values ────────────────────────────────────────────────────────────
    @SerialName("sgstValue")
    @Serializable(with = MoneySerializer::class)
    val sgstValue: Money = Money.ZERO,

    @SerialName("cgstValue")
    @Serializable(with = MoneySerializer::class)
    val cgstValue: Money = Money.ZERO,

    @SerialName("igstValue")
    @Serializable(with = MoneySerializer::class)
    val igstValue: Money = Money.ZERO,

    @SerialName("cessValue")
    @Serializable(with = MoneySerializer::class)
    val cessValue: Money = Money.ZERO,

    @SerialName("vatValue")
    @Serializable(with = MoneySerializer::class)
    val vatValue: Money = Money.ZERO,

    @SerialName("tax")
    @Serializable(with = MoneySerializer::class)
    val tax: Money = Money.ZERO,

    @SerialName("finalPrice")
    @Serializable(with = MoneySerializer::class)
    val finalPrice: Money = Money.ZERO,

    // ── Timing ────────────────────────────────────────────────────────────────
    @SerialName("saleDate") val saleDate: String = "",
    @SerialName("saleTime") val saleTime: Long   = 0L,

    // ── Misc ──────────────────────────────────────────────────────────────────
    @SerialName("employeeId")        val employeeId: String        = "",
    @SerialName("taxCalculationType") val taxCalculationType: String = "EXCLUSIVE",
    @SerialName("parkStatus")        val parkStatus: String        = "",

    // ── Multiple Payments ──────────────────────────────────────────────────────
    @SerialName("payments") val payments: List<PaymentAllocation> = emptyList(),
)
