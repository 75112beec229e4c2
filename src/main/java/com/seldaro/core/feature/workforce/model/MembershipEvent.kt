package com.seldaro.core.feature.workforce.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One row in a membership's event history: which [changedField] moved from [previousValue] to
 * [newValue], when it takes effect ([effectiveOn]) and when it was recorded ([recordedAt]).
 * [correctsEventId] names the event this one corrects.
 */
@Serializable
data class MembershipEvent(
    @SerialName("membershipId") val membershipId: String = "",
    @SerialName("businessId") val businessId: String = "",
    @SerialName("businessName") val businessName: String = "",
    @SerialName("userId") val userId: String = "",
    @SerialName("eventCode") val eventCode: String = "",
    @SerialName("effectiveOn") val effectiveOn: String = "",
    @SerialName("recordedAt") val recordedAt: String = "",
    @SerialName("changedField") val changedField: String = "",
    @SerialName("previousValue") val previousValue: String = "",
    @SerialName("newValue") val newValue: String = "",
    @SerialName("reasonCode") val reasonCode: String = "",
    @SerialName("note") val note: String = "",
    @SerialName("recordedByUserId") val recordedByUserId: String = "",
    @SerialName("correctsEventId") val correctsEventId: String = "",
    @SerialName("isDeleted") val isDeleted: Int = 0,
) : BaseDataClass() {

    /**
     * The id uses only membershipId, eventCode, effectiveOn and recordedAt, in that order, joined
     * by "|", the same separator passed to each segment check. Events that match on these four
     * fields get the same id even if changedField or values differ. If the checks return segments
     * unchanged, ("m1", "e2", "d3", "r4") gives "m1|e2|d3|r4".
     */
    companion object {
        /** Builds the composite id from the validated segments, joined by "|". */
        fun idFor(membershipId: String, eventCode: String, effectiveOn: String, recordedAt: String): String =
            listOf(
                requireWorkforceIdSegment("MembershipEvent", "membershipId", membershipId, "|"),
                requireWorkforceIdSegment("MembershipEvent", "eventCode", eventCode, "|"),
                requireWorkforceIdSegment("MembershipEvent", "effectiveOn", effectiveOn, "|"),
                requireWorkforceIdSegment("MembershipEvent", "recordedAt", recordedAt, "|"),
            ).joinToString("|")
    }
}
