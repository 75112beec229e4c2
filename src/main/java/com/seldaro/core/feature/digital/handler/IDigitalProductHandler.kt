/*
 * Contract for digital product rules: validation returning error messages, download and expiry
 * checks against a caller-supplied ISO date string, and file size text.
 */
package com.seldaro.core.feature.digital.handler

import com.seldaro.core.feature.digital.model.DigitalDelivery
import com.seldaro.core.feature.digital.model.DigitalProduct

/**
 * Pure business-rule helpers for digital products.
 */
interface IDigitalProductHandler {
    fun validate(product: DigitalProduct): List<String>
    fun canDownload(delivery: DigitalDelivery, currentDateIso: String): Boolean
    fun isExpired(delivery: DigitalDelivery, currentDateIso: String): Boolean
    fun formatFileSize(fileSize: Long): String
}
