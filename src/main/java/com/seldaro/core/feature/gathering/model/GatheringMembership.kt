package com.seldaro.core.feature.gathering.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * GatheringMembership — one user's membership in one gathering.
 *
 * A membership carries the user's authority within a gathering: role, denied capabilities and
 * any persona override. Memberships are soft-removable (see [removedAt], [removedByUserId]).
 *
 * ID PATTERN: `${gatheringId}:${userId}` (see [Companion.idFor]), a deterministic natural key
 * so a user has at most one membership per gathering.
 *
 * `role`, `side` and `status` are plain Strings rather than enums.
 */
@Serializable
public data class GatheringMembership(

    /** The gathering this membership belongs to. */
    @SerialName("gatheringId")
    val gatheringId: String = "",

    /** The user who holds this membership. */
    @SerialName("userId")
    val userId: String = "",

    /** Authority level within this gathering. */
    @SerialName("role")
    val role: String = "PARTICIPANT",

    /** Optional per-membership persona override. */
    @SerialName("persona")
    val persona: String? = null,

    /** Which side of the gathering this membership is on. */
    @SerialName("side")
    val side: String = "MUTUAL",

    /** Membership status. */
    @SerialName("status")
    val status: String = "ACTIVE",

    /** Whether this is the member's primary membership. Int not Boolean: 0=false, 1=true. */
    @SerialName("isPrimary")
    val isPrimary: Int = 0,

    /** Capability keys denied to this member. */
    @SerialName("capabilitiesDenied")
    val capabilitiesDenied: List<String> = emptyList(),

    /** Event ids this membership is scoped to. */
    @SerialName("scopeEventIds")
    val scopeEventIds: List<String> = emptyList(),

    /** Reference to the Attendee record (if any) that backed this membership. */
    @SerialName("attendeeId")
    val attendeeId: String = "",

    /** User who invited/added this member. */
    @SerialName("invitedByUserId")
    val invitedByUserId: String = "",

    /** Reference to the Invitation that created this membership (if any). */
    @SerialName("invitationId")
    val invitationId: String = "",

    /** How this membership came about. */
    @SerialName("source")
    val source: String = "",

    /** Epoch millis when this member was added. */
    @SerialName("addedAt")
    val addedAt: Long = 0L,

    /** Epoch millis when this member was removed, if applicable. */
    @SerialName("removedAt")
    val removedAt: Long = 0L,

    /** User who removed this member. */
    @SerialName("removedByUserId")
    val removedByUserId: String = "",

    /** Deletion flag: 0 = not deleted. */
    @SerialName("isDeleted")
    val isDeleted: Int = 0

) : BaseDataClass() {

    /**
     * The data class defaults gatheringId and userId to "", and idFor rejects both. Call it only
     * after these fields have real values.
     */
    public companion object {

        /** Separator between the two id segments: `${gatheringId}:${userId}`. */
        private const val SEPARATOR: Char = ':'

        /**
         * Produces the deterministic id `${gatheringId}:${userId}`.
         *
         * Validation: both inputs must be non-blank, and neither may contain the separator (':').
         */
        fun idFor(
            gatheringId: String,
            userId: String,
        ): String {
            // Blank segments are rejected so the id always has text on both sides of the
            // separator, e.g. "g1" + "u7" gives "g1:u7", never ":u7" or "g1:". Failing inputs
            // throw IllegalArgumentException with the message shown.
            require(gatheringId.isNotBlank()) { "gatheringId must not be blank" }
            require(userId.isNotBlank()) { "userId must not be blank" }
            // Rejecting ':' in either segment keeps the id unambiguous. If "a:b" + "c" were
            // allowed, it would collide with "a" + "b:c" as "a:b:c", and splitting on the first
            // ':' would no longer recover the two inputs.
            require(SEPARATOR !in gatheringId) { "gatheringId must not contain '${SEPARATOR}'" }
            require(SEPARATOR !in userId) { "userId must not contain '${SEPARATOR}'" }
            // The result depends only on the two inputs, so calling this again for the same pair
            // yields the same key. That is what limits a user to one membership per gathering.
            return "$gatheringId$SEPARATOR$userId"
        }
    }
}
