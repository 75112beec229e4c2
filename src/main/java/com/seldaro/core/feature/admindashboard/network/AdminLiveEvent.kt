/*
 * Defines the closed set of admin dashboard live events, which kotlinx.serialization decodes
 * polymorphically by picking the subclass from each @SerialName value. Every property has a
 * default, so a payload missing a field still decodes, with empty strings, zero timestamps or zero
 * money filling the gaps.
 */
package com.seldaro.core.feature.admindashboard.network

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Sealed class envelope for admin live events, serialized polymorphically by their serial names.
 */
@Serializable
sealed class AdminLiveEvent {
    abstract val tenantId: String
    abstract val timestamp: Long

    @Serializable
    @SerialName("user_signed_up")
    data class UserSignedUp(
        val userId: String = "",
        val platform: String = "",
        override val timestamp: Long = 0,
        @SerialName("tenant_id")
        override val tenantId: String = "",
    ) : AdminLiveEvent()

    /**
     * MoneySerializer turns the amount into Money, while currency is a separate string that
     * becomes INR when absent.
     */
    @Serializable
    @SerialName("transaction_created")
    data class TransactionCreated(
        val transactionId: String = "",
        val businessId: String = "",
        @SerialName("amount")
        @Serializable(with = MoneySerializer::class)
        val amount: Money = Money.ZERO,
        val currency: String = "INR",
        override val timestamp: Long = 0,
        @SerialName("tenant_id")
        override val tenantId: String = "",
    ) : AdminLiveEvent()

    @Serializable
    @SerialName("business_registered")
    data class BusinessRegistered(
        val businessId: String = "",
        val businessType: String = "",
        val platform: String = "",
        override val timestamp: Long = 0,
        @SerialName("tenant_id")
        override val tenantId: String = "",
    ) : AdminLiveEvent()

    /**
     * Severity and component are plain strings, with no set of allowed values enforced here.
     */
    @Serializable
    @SerialName("health_alert")
    data class HealthAlert(
        val severity: String = "",
        val component: String = "",
        val message: String = "",
        override val timestamp: Long = 0,
        @SerialName("tenant_id")
        override val tenantId: String = "",
    ) : AdminLiveEvent()
}
