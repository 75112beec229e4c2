/*
 * Lists the statuses a business can have, each serialized under its own constant name, with
 * UNKNOWN as the fallback.
 */
package com.seldaro.core.feature.business.business.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Business status enum
 */
@Serializable
enum class BusinessStatus {
    @SerialName("ACTIVE")
    ACTIVE,
    
    @SerialName("INACTIVE")
    INACTIVE,
    
    @SerialName("PENDING")
    PENDING,
    
    @SerialName("SUSPENDED")
    SUSPENDED,
    
    @SerialName("REJECTED")
    REJECTED,
    
    @SerialName("UNKNOWN")
    UNKNOWN;
    
    companion object {
        /**
         * Matching ignores case, so "active" gives ACTIVE; an empty or unmatched string gives
         * UNKNOWN instead of throwing.
         */
        fun fromString(value: String): BusinessStatus {
            return entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: UNKNOWN
        }
    }
}
