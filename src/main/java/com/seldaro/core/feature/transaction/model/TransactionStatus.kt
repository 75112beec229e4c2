/*
 * Defines the states a transaction can be in, serialized by kotlinx.serialization as uppercase
 * strings.
 */
package com.seldaro.core.feature.transaction.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName fixes each wire string, so renaming a constant leaves the serialized value unchanged.
 */
@Serializable
enum class TransactionStatus {
    @SerialName("PENDING") PENDING,
    @SerialName("COMPLETED") COMPLETED,
    @SerialName("FAILED") FAILED,
    @SerialName("CANCELLED") CANCELLED,
    @SerialName("PROCESSING") PROCESSING
}
