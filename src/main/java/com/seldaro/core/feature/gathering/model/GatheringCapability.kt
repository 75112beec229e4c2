/*
 * Holds the capability keys as lowercase snake_case string constants, along with two sets built
 * from them: the keys whose actions need step-up authentication, and every key. Because each key
 * is a const, its value is inlined at compile time. That is why the step-up set can refer to the
 * withdraw and transfer keys declared below it and still get their real strings during object
 * initialization, not nulls.
 */
package com.seldaro.core.feature.gathering.model

/**
 * Canonical capability keys.
 */
object GatheringCapability {
    const val ARCHIVE: String = "archive"
    const val BROADCAST: String = "broadcast"
    const val CHAT: String = "chat"
    const val CHECK_IN: String = "check_in"
    // Capabilities whose actions require a step-up authentication.
    val STEP_UP_REQUIRED: Set<String> = setOf(WITHDRAW_GIFTS, TRANSFER_OWNERSHIP)
    const val MANAGE_BUDGET: String = "manage_budget"
    const val MANAGE_CARDS: String = "manage_cards"
    const val MANAGE_CHECKLIST: String = "manage_checklist"
    const val MANAGE_EVENTS: String = "manage_events"
    const val MANAGE_GIFTS: String = "manage_gifts"
    const val MANAGE_GUESTS: String = "manage_guests"
    const val MANAGE_ROLES: String = "manage_roles"
    const val MANAGE_SEATING: String = "manage_seating"
    const val MANAGE_VENDORS: String = "manage_vendors"
    const val MANAGE_WEDDING: String = "manage_wedding"
    const val MODERATE_MEDIA: String = "moderate_media"
    const val POST_FEED: String = "post_feed"
    const val RSVP: String = "rsvp"
    const val TRANSFER_OWNERSHIP: String = "transfer_ownership"
    const val UPLOAD_MEDIA: String = "upload_media"
    const val VIEW: String = "view"
    const val VIEW_BUDGET: String = "view_budget"
    const val VIEW_GUEST_CONTACTS: String = "view_guest_contacts"
    const val VIEW_GUEST_LIST: String = "view_guest_list"
    const val WITHDRAW_GIFTS: String = "withdraw_gifts"

    /**
     * Contains each of the 24 declared keys exactly once. setOf keeps insertion order, so
     * iterating follows the order listed here. A new key is not part of ALL until it is added
     * here.
     */
    val ALL: Set<String> = setOf(
        VIEW,
        RSVP,
        CHAT,
        POST_FEED,
        UPLOAD_MEDIA,
        MODERATE_MEDIA,
        VIEW_GUEST_LIST,
        VIEW_GUEST_CONTACTS,
        MANAGE_GUESTS,
        MANAGE_EVENTS,
        MANAGE_SEATING,
        MANAGE_CHECKLIST,
        VIEW_BUDGET,
        MANAGE_BUDGET,
        MANAGE_VENDORS,
        MANAGE_CARDS,
        CHECK_IN,
        BROADCAST,
        MANAGE_WEDDING,
        MANAGE_GIFTS,
        WITHDRAW_GIFTS,
        MANAGE_ROLES,
        ARCHIVE,
        TRANSFER_OWNERSHIP,
    )
}
