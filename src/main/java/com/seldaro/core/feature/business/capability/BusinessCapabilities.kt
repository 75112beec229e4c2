/*
 * Derives feature flags for a business from its type name. Only tables and kitchen order tickets
 * depend on that name, through a case-insensitive match with "Restaurant"; every other flag is
 * always true.
 */
package com.seldaro.core.feature.business.capability

import com.seldaro.core.feature.business.business.model.Business

data class BusinessCapabilities(
    private val business: Business,
    private val businessTypeName: String = "",
) {
    /**
     * With the default empty name this is false, so tables and kitchen order tickets stay off.
     */
    private val isRestaurant get() = businessTypeName.equals("Restaurant", ignoreCase = true)
    val supportsTables get() = isRestaurant
    val supportsKOT get() = isRestaurant                     // kitchen order ticket
    val supportsModifiers get() = true
    val hasOfflineMode get() = true
    val hasInventoryManagement get() = true
    val supportsNegativeInventory get() = true
}
