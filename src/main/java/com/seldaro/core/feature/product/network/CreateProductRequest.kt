/*
 * Serializable request body for creating a product or service, where every field has a default and
 * the id and timestamps are taken when the object is built.
 */
package com.seldaro.core.feature.product.network

import com.seldaro.core.util.getCurrentDateTimeInISO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.time.Clock

/**
 * Defaults are evaluated on each construction, so productId is the epoch-millisecond time at
 * creation, and two requests built in the same millisecond get the same id. kotlinx.serialization
 * leaves fields at their default values out of the output unless the Json instance enables
 * encodeDefaults. _v is written under the key "V".
 */
@Serializable
data class CreateProductRequest(
    val productId: Long = Clock.System.now().toEpochMilliseconds(),
    val productType: String = "Product",
    val userId: String = "",
    val businessId:String = "",
    val storeId: String = "",
    val categoryId: String = "",
    val subCategoryId: String = "",
    val isDeleted: Int = 0,
    val isBlacklisted: Int = 0,
    val name: String = "",
    val quantity: Long = 0,
    val description: String = "",
    val manageInventory : Int = 0,
    val productPriceId: String = "",
    val productTypeEnum: String = "PRODUCT",
    val serviceDurationMinutes: Int = 0,
    val servicePricingModel: String = "",
    val serviceCategory: String = "",
    val requiresAppointment: Boolean = false,
    val maxConcurrentBookings: Int = 1,
    val advanceBookingDays: Int = 30,
    val cancellationPolicy: String = "",
    val cancellationHoursBefore: Int = 24,
    val homeServiceAvailable: Boolean = false,
    val serviceAreaRadiusKm: Double = 0.0,
    val sku: String = "",
    val barcode: String = "",
    val tags: List<String> = emptyList(),
    val brandId: String = "",
    val hsn: String = "",

    val createdAt: String = getCurrentDateTimeInISO(),
    val updatedAt: String = getCurrentDateTimeInISO(),
    @SerialName("V")
    val _v: Int = 0
)
