/*
 * Serializable order count for one hour; either field missing from the input decodes as zero.
 */
package com.seldaro.core.feature.analytics.network

import kotlinx.serialization.Serializable

@Serializable
data class HourBucket(
    val hour: Int = 0,
    val orders: Int = 0,
)
