/*
 * Defines the serializable request body for updating a product or service listing, with every
 * field defaulted so a caller sets only what it has; nullable fields stay null and strings start
 * empty unless given.
 */
package com.seldaro.core.feature.product.network

import com.seldaro.core.util.getCurrentDateTimeInISO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * createdAt and updatedAt take getCurrentDateTimeInISO() when an instance is built, with one call
 * for each, so the two can differ slightly; copy() keeps the existing stamps rather than calling
 * it again. The _v field is serialized under the key "V".
 */
@Serializable
data class UpdateProductRequest(
    val id: String = "",
    val productId: Long? = null,
    val productType: String = "Product",
    val userId: String = "",
    val businessId: String = "",
    val storeId: String = "",
    val categoryId: String = "",
    val subCategoryId: String = "",
    val isDeleted: Int? = null,
    val isBlacklisted: Int? = null,
    val name: String = "",
    val quantity: Long? = null,
    val description: String = "",
    val manageInventory: Int? = null,
    val productPriceId: String = "",
    val productTypeEnum: String = "PRODUCT",
    val serviceDurationMinutes: Int? = null,
    val servicePricingModel: String = "",
    val serviceCategory: String = "",
    val requiresAppointment: Boolean? = null,
    val maxConcurrentBookings: Int? = null,
    val advanceBookingDays: Int? = null,
    val cancellationPolicy: String = "",
    val cancellationHoursBefore: Int? = null,
    val homeServiceAvailable: Boolean? = null,
    val serviceAreaRadiusKm: Double? = null,
    val sku: String = "",
    val barcode: String = "",
    val tags: List<String> = emptyList(),
    val brandId: String = "",

    val hsn: String = "",
    val createdAt: String = getCurrentDateTimeInISO(),
    val updatedAt: String = getCurrentDateTimeInISO(),
    @SerialName("V")
    val _v: Int? = null,
)
