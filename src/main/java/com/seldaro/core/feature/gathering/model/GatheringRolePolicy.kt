/*
 * Turns a role, a membership status and a per-member denial list into the capability strings a
 * member may use, and also answers which roles an actor may assign, how long a role lasts by
 * default and which denials a role cannot have. Roles pass through GatheringRoleCode.canonical
 * first, so case and surrounding spaces don't matter and an unrecognized role gets no
 * capabilities.
 */
package com.seldaro.core.feature.gathering.model

/**
 * Maps a role and its per-member capability denials to the effective
 * allowed set.
 */
object GatheringRolePolicy {

    private const val HOURS_72_MS = 72L * 60 * 60 * 1000
    private const val DAYS_7_MS = 7L * 24 * 60 * 60 * 1000
    private const val DAYS_30_MS = 30L * 24 * 60 * 60 * 1000

    private val MANAGER_SET: Set<String> = setOf(
        "view", "rsvp", "chat", "post_feed", "upload_media", "view_guest_list",
        "view_guest_contacts", "manage_guests", "manage_events", "manage_checklist",
        "manage_seating", "view_budget", "manage_budget", "manage_vendors",
        "manage_cards", "check_in", "broadcast",
    )
    /**
     * Each set builds on the one below it, so a capability added to MANAGER_SET also reaches
     * admins and owners; CONTRIBUTOR_SET stands apart and holds moderate_media, which managers
     * lack.
     */
    private val ADMIN_SET: Set<String> =
        MANAGER_SET + setOf("moderate_media", "manage_wedding", "manage_gifts", "manage_roles")
    private val OWNER_SET: Set<String> =
        ADMIN_SET + setOf("withdraw_gifts", "archive", "transfer_ownership")
    private val CONTRIBUTOR_SET: Set<String> =
        setOf("view", "chat", "post_feed", "upload_media", "moderate_media")
    private val PARTICIPANT_SET: Set<String> =
        setOf("view", "rsvp", "chat", "post_feed", "upload_media", "view_guest_list")
    private val VIEWER_SET: Set<String> = setOf("view")

    private val MATRIX: Map<String, Set<String>> = mapOf(
        GatheringRoleCode.OWNER to OWNER_SET,
        GatheringRoleCode.ADMIN to ADMIN_SET,
        GatheringRoleCode.MANAGER to MANAGER_SET,
        GatheringRoleCode.CONTRIBUTOR to CONTRIBUTOR_SET,
        GatheringRoleCode.PARTICIPANT to PARTICIPANT_SET,
        GatheringRoleCode.VIEWER to VIEWER_SET,
    )

    fun capabilitiesOf(role: String): Set<String> {
        val r = GatheringRoleCode.canonical(role) ?: return emptySet()
        return MATRIX[r] ?: emptySet()
    }

    fun effective(role: String, status: String, denied: List<String>): Set<String> {
        // " active " passes after trim and uppercase; any other status yields no capabilities,
        // whatever the role.
        if (status.trim().uppercase() != "ACTIVE") return emptySet()
        val granted = capabilitiesOf(role)
        // Owners skip denials, so an owner denied "archive" keeps it.
        if (GatheringRoleCode.canonical(role) == GatheringRoleCode.OWNER) return granted
        // A MANAGER denied ["broadcast", "archive"] loses broadcast; archive was never granted, so
        // it changes nothing.
        return granted - denied.toSet()
    }

    fun assignableRoles(actorRole: String): List<String> =
        when (GatheringRoleCode.canonical(actorRole)) {
            GatheringRoleCode.OWNER -> GatheringRoleCode.ALL
            GatheringRoleCode.ADMIN ->
                GatheringRoleCode.ALL.filter {
                    // With ADMIN at rank 40, this keeps MANAGER, CONTRIBUTOR, PARTICIPANT and
                    // VIEWER, in ALL's order.
                    GatheringRoleCode.rankOf(it) < GatheringRoleCode.rankOf(GatheringRoleCode.ADMIN)
                }
            else -> emptyList()
        }

    fun defaultExpiryMs(role: String): Long =
        when (GatheringRoleCode.canonical(role)) {
            GatheringRoleCode.PARTICIPANT, GatheringRoleCode.MANAGER -> DAYS_7_MS
            GatheringRoleCode.CONTRIBUTOR, GatheringRoleCode.VIEWER -> DAYS_30_MS
            else -> HOURS_72_MS // ADMIN, OWNER and unknown roles
        }

    /**
     * For an unknown role the granted set is empty, so every denial is returned.
     */
    fun invalidDenials(role: String, denied: List<String>): List<String> {
        val granted = capabilitiesOf(role)
        return denied.filter { it !in granted }
    }
}
