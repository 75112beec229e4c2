/*
 * Applies digital product rules: validate collects one message per blank required field,
 * canDownload combines delivery status, isExpired and a download cap, and formatFileSize picks a
 * unit from 1024-based thresholds. No state is kept between calls, so the methods can be called in
 * any order.
 */
package com.seldaro.core.feature.digital.handler

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.feature.digital.model.DigitalDelivery
import com.seldaro.core.feature.digital.model.DigitalProduct
import kotlin.math.round

/**
 * Default implementation of [IDigitalProductHandler]. Pure Kotlin; no platform deps.
 */
@InternalSeldaroApi
class DigitalProductHandler : IDigitalProductHandler {
    override fun validate(product: DigitalProduct): List<String> {
        val errors = mutableListOf<String>()
        if (product.businessId.isBlank()) errors.add("businessId is required")
        if (product.name.isBlank()) errors.add("name is required")
        if (product.downloadUrl.isBlank()) errors.add("downloadUrl is required")
        return errors
    }

    override fun canDownload(delivery: DigitalDelivery, currentDateIso: String): Boolean {
        // Status must equal "DELIVERED" exactly, case included.
        if (delivery.status != "DELIVERED") return false
        if (isExpired(delivery, currentDateIso)) return false
        // A maxDownloads of zero or less means no download limit.
        if (delivery.maxDownloads > 0 && delivery.downloadCount >= delivery.maxDownloads) return false
        return true
    }

    override fun isExpired(delivery: DigitalDelivery, currentDateIso: String): Boolean {
        if (delivery.expiresAt.isBlank()) return false
        // Plain string comparison orders dates correctly only when both strings share the same ISO
        // layout and precision.
        return currentDateIso > delivery.expiresAt
    }

    override fun formatFileSize(fileSize: Long): String = when {
        fileSize < 1024 -> "$fileSize B"
        // Rounds to one decimal, e.g. 1536 gives 1.5 and prints "1.5 KB".
        fileSize < 1_048_576 -> "${round(fileSize / 1024.0 * 10) / 10} KB"
        fileSize < 1_073_741_824 -> "${round(fileSize / 1_048_576.0 * 10) / 10} MB"
        else -> "${formatTwoDecimals(fileSize / 1_073_741_824.0)} GB"
    }

    /** Formats [value] with exactly two decimal places, zero-padding the fraction. */
    private fun formatTwoDecimals(value: Double): String {
        val rounded = round(value * 100) / 100.0
        val intPart = rounded.toLong()
        val fracRaw = round((rounded - intPart) * 100).toLong()
        // Pads single-digit fractions, so 1.05 prints "1.05" rather than "1.5".
        val fracPart = if (fracRaw < 10) "0$fracRaw" else fracRaw.toString()
        return "$intPart.$fracPart"
    }
}
