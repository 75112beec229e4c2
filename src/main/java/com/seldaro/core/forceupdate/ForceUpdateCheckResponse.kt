/*
 * Serializable check result: whether updating is required, the minimum version, plus an optional
 * store link and message.
 */
package com.seldaro.core.forceupdate

import kotlinx.serialization.Serializable

@Serializable
data class ForceUpdateCheckResponse(
    val mustUpdate: Boolean,
    val minimumVersion: String,
    val storeUrl: String?,
    val message: String?,
)
