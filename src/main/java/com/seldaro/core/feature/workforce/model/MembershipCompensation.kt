package com.seldaro.core.feature.workforce.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/**
 * One pay component assigned to a membership from an effective date.
 *
 * **`amountMinor`** is a [Money] holding the minor-unit count in [currencyCode],
 * encoded on the wire by the shared [MoneySerializer].
 */
@Serializable
data class MembershipCompensation(
    val membershipId: String = "",
    val businessId: String = "",
    val userId: String = "",
    /** Code naming this pay component. */
    val componentCode: String = "",
    /** The pay cadence; `"MONTHLY"` unless set. */
    val rateType: String = "MONTHLY",
    /** The amount in minor units in [currencyCode]; serialized via [MoneySerializer]. */
    @Serializable(with = MoneySerializer::class)
    val amountMinor: Money = Money.ZERO,
    /** Currency code of [amountMinor]; required on the wire (no default). */
    val currencyCode: String,
    /** A rate in basis points (1/100 of a percent); `0` by default. */
    val percentBasisPoints: Int = 0,
    /** Day this component applies from. */
    val effectiveOn: String = "",
    /** Day this component applies through; empty ("") when not set. */
    val effectiveThrough: String = "",
    val recordedAt: String = "",
    val recordedByUserId: String = "",
    val note: String = "",
    val isDeleted: Int = 0
) : BaseDataClass() {

    /**
     * Ids are built from the membership, component code and effective date, so a record with the
     * same three values always gets the same id and replaces the earlier one rather than adding a
     * new row. Each segment goes through requireWorkforceIdSegment with "|" as the separator
     * before joining, so one segment is never joined with a "|" of its own. That keeps the id
     * splittable back into exactly three parts, e.g. "m1|BASE|2024-01-01".
     */
    companion object {
        /**
         * Deterministic id: `"<membershipId>|<componentCode>|<effectiveOn>"`, each
         * segment validated by [requireWorkforceIdSegment].
         */
        fun idFor(membershipId: String, componentCode: String, effectiveOn: String): String =
            listOf(
                requireWorkforceIdSegment("MembershipCompensation", "membershipId", membershipId, "|"),
                requireWorkforceIdSegment("MembershipCompensation", "componentCode", componentCode, "|"),
                requireWorkforceIdSegment("MembershipCompensation", "effectiveOn", effectiveOn, "|")
            ).joinToString("|")
    }
}
