package com.seldaro.core.feature.workforce.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What a membership can do for a given service, optionally restricted to one store.
 *
 * Details:
 * - Identified by `(membershipId, serviceId, storeId)`; see [idFor].
 * - `businessId` + `userId` are carried alongside the membership.
 * - `priceOverrideMinor` is [Money] with [Money.ZERO] as default; `currencyCode` is kept separately.
 * - `isDeleted` stays an `Int`. Minutes and basis points are `Int`.
 * - `level`/`status` are plain [String]s.
 */
@Serializable
data class MembershipCapability(
    @SerialName("membershipId")
    val membershipId: String = "",
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("userId")
    val userId: String = "",

    @SerialName("serviceId")
    val serviceId: String = "",
    @SerialName("serviceName")
    val serviceName: String = "",

    /** Optional per-store restriction; may be blank. */
    @SerialName("storeId")
    val storeId: String = "",

    @SerialName("priceOverrideMinor")
    @Serializable(with = MoneySerializer::class)
    val priceOverrideMinor: Money = Money.ZERO,
    @SerialName("currencyCode")
    val currencyCode: String = "",

    @SerialName("durationMinutes")
    val durationMinutes: Int = 0,
    @SerialName("bufferBeforeMinutes")
    val bufferBeforeMinutes: Int = 0,
    @SerialName("bufferAfterMinutes")
    val bufferAfterMinutes: Int = 0,
    @SerialName("level")
    val level: String = "STANDARD",
    @SerialName("commissionBasisPoints")
    val commissionBasisPoints: Int = 0,

    @SerialName("bookable")
    val bookable: Boolean = true,
    @SerialName("status")
    val status: String = "ACTIVE",
    @SerialName("isDeleted")
    val isDeleted: Int = 0,
) : BaseDataClass() {

    /**
     * The id is the three segments joined with "|", so the separator is passed to each segment
     * check to keep the id splittable back into exactly three parts. membershipId and serviceId go
     * through the required check while storeId goes through the optional one, so only storeId may
     * be blank. For example, ("m1", "s2") gives "m1|s2|" with an empty last segment. That id is
     * distinct from ("m1", "s2", "st3"), which gives "m1|s2|st3", so a store-wide capability and a
     * store-specific one never share an id.
     */
    companion object {
        /** Builds the composite id `membershipId|serviceId|storeId`; storeId may be blank. */
        fun idFor(membershipId: String, serviceId: String, storeId: String = ""): String =
            listOf(
                requireWorkforceIdSegment("MembershipCapability", "membershipId", membershipId, "|"),
                requireWorkforceIdSegment("MembershipCapability", "serviceId", serviceId, "|"),
                optionalWorkforceIdSegment("MembershipCapability", "storeId", storeId, "|"),
            ).joinToString("|")
    }
}
