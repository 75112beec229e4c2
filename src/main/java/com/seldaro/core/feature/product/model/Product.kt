/*
 * Holds one catalogue entry, which the defaults mark as a product but whose booking, cancellation
 * and service-area fields also let it describe a service. The entry is read from and written to
 * serialized form under the explicit key names, then turned into a cart entry by toCartItem. The
 * cart entry copies the product's id and price id, and takes its inventory id from the caller.
 */
package com.seldaro.core.feature.product.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.cart.model.CartItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.time.Clock

/**
 * Every field has a default, so decoding accepts input that leaves out any key. productId defaults
 * to the clock's epoch milliseconds at the moment the object is built. imageUrl is the only field
 * that may hold null.
 */
@Serializable
data class Product(
    @SerialName("productId")
    val productId: Long = Clock.System.now().toEpochMilliseconds(),
    @SerialName("productType")
    val productType: String = "",
    @SerialName("appId")
    val appId: String = "",
    @SerialName("userId")
    val userId: String = "",
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("storeId")
    val storeId: String = "",
    @SerialName("categoryId")
    val categoryId: String = "",
    @SerialName("subCategoryId")
    val subCategoryId: String = "",
    @SerialName("isDeleted")
    val isDeleted: Int = 0,
    @SerialName("isBlacklisted")
    val isBlacklisted: Int = 0,
    @SerialName("name")
    val name: String = "",
    @SerialName("quantity")
    val quantity: Long = 0,
    @SerialName("description")
    val description: String = "",
    @SerialName("manageInventory")
    val manageInventory: Int = 0,
    @SerialName("productPriceId")
    val productPriceId: String = "",
    @SerialName("productTypeEnum")
    val productTypeEnum: String = "PRODUCT",
    @SerialName("serviceDurationMinutes")
    val serviceDurationMinutes: Int = 0,
    @SerialName("servicePricingModel")
    val servicePricingModel: String = "",
    @SerialName("serviceCategory")
    val serviceCategory: String = "",
    @SerialName("requiresAppointment")
    val requiresAppointment: Boolean = false,
    @SerialName("maxConcurrentBookings")
    val maxConcurrentBookings: Int = 1,
    @SerialName("advanceBookingDays")
    val advanceBookingDays: Int = 30,
    @SerialName("cancellationPolicy")
    val cancellationPolicy: String = "",
    @SerialName("cancellationHoursBefore")
    val cancellationHoursBefore: Int = 24,
    @SerialName("homeServiceAvailable")
    val homeServiceAvailable: Boolean = false,
    @SerialName("serviceAreaRadiusKm")
    val serviceAreaRadiusKm: Double = 0.0,
    @SerialName("sku")
    val sku: String = "",
    @SerialName("barcode")
    val barcode: String = "",
    @SerialName("tags")
    val tags: List<String> = emptyList(),
    @SerialName("brandId")
    val brandId: String = "",
    @SerialName("hsn")
    val hsn: String = "",
    @SerialName("imageUrl")
    val imageUrl: String? = null
) : BaseDataClass() {
    // Falls back to the product's own id when no inventory id is given.
    fun toCartItem(inventoryId: String): CartItem {
        // cartId is read from the clock when this is called. Inside apply, a bare id refers to the
        // CartItem receiver, so this@Product is needed to reach the product's id. For example, an
        // empty inventoryId makes both the inventory id and the cart item's id equal the product's
        // id, while "inv7" sets both to "inv7".
        return CartItem(
            cartId = Clock.System.now().toEpochMilliseconds(),
            productId = id,
            inventoryId = inventoryId.ifEmpty { id },
            pricingTypeId = productPriceId
        ).apply { id = inventoryId.ifEmpty { this@Product.id } }
    }
}
