/*
 * String constants with the same values as those noted beside BusinessType.kind.
 */
package com.seldaro.core.feature.businessType.model

object BusinessKind {
    const val PRODUCT = "PRODUCT"
    const val SERVICE = "SERVICE"
    const val BOOKING = "BOOKING"
    const val HYBRID = "HYBRID"
}
