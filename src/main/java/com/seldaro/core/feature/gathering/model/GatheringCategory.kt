/*
 * Defines the fixed set of gathering category IDs and files each one under a family name. Every ID
 * is a string constant whose value equals its own name. FAMILY_OF is built once from one list per
 * family, and KNOWN is its key set. isKnown and familyOf both first pass raw text through
 * normalize, which trims, uppercases and turns null into an empty string, and then look the result
 * up. Anything not found, including null or blank input, falls back to the GENERIC family, while
 * LAUNCH_SET names six IDs as a smaller subset.
 */
package com.seldaro.core.feature.gathering.model

/**
 * The taxonomy of gathering categories. Each category is a plain
 * SCREAMING_SNAKE string ID, and every known ID belongs to exactly one
 * family (see [FAMILY_OF]).
 */
object GatheringCategory {

    // ================================================================
    // TIER 1 — LIFE EVENTS & MILESTONES
    // ================================================================
    const val WEDDING = "WEDDING"
    /**
     * Because each value equals its constant name, familyOf(" engagement ") normalizes to
     * "ENGAGEMENT" and returns "LIFE_EVENTS", the same family as WEDDING and the other
     * wedding-stage IDs below.
     */
    const val ENGAGEMENT = "ENGAGEMENT"
    const val SANGEET_ONLY = "SANGEET_ONLY"
    const val MEHNDI_ONLY = "MEHNDI_ONLY"
    const val RECEPTION_ONLY = "RECEPTION_ONLY"
    const val BACHELOR_PARTY = "BACHELOR_PARTY"
    const val PROPOSAL = "PROPOSAL"
    /**
     * ANNIVERSARY is one of the six LAUNCH_SET entries, but that list is separate from FAMILY_OF,
     * so its family stays LIFE_EVENTS.
     */
    const val ANNIVERSARY = "ANNIVERSARY"
    const val VOW_RENEWAL = "VOW_RENEWAL"
    /**
     * normalize only trims and uppercases, so separators must match exactly: "baby_shower" becomes
     * "BABY_SHOWER" and is known, while "baby shower" becomes "BABY SHOWER", which isKnown rejects
     * and familyOf maps to "GENERIC".
     */
    const val BABY_SHOWER = "BABY_SHOWER"
    const val NAMING_CEREMONY = "NAMING_CEREMONY"
    const val MUNDAN = "MUNDAN"
    const val ANNAPRASHAN = "ANNAPRASHAN"
    const val THREAD_CEREMONY = "THREAD_CEREMONY"
    /**
     * BIRTHDAY is in LAUNCH_SET and in LIFE_EVENTS; KIDS_PARTY is a separate ID in the same
     * family, and lookups never merge one into the other.
     */
    const val BIRTHDAY = "BIRTHDAY"
    const val KIDS_PARTY = "KIDS_PARTY"
    const val HOUSEWARMING = "HOUSEWARMING"
    const val RETIREMENT = "RETIREMENT"
    /**
     * Plain FAREWELL maps to LIFE_EVENTS, while FAREWELL_CORPORATE maps to CORPORATE and
     * FAREWELL_SCHOOL to EDUCATION, so the full string decides the family.
     */
    const val FAREWELL = "FAREWELL"
    const val GRADUATION = "GRADUATION"
    const val HALF_SAREE = "HALF_SAREE"
    const val BAR_BAT_MITZVAH = "BAR_BAT_MITZVAH"
    const val QUINCEANERA = "QUINCEANERA"
    /**
     * MEMORIAL is listed with LIFE_EVENTS in FAMILY_OF, not with the religious observances.
     */
    const val MEMORIAL = "MEMORIAL"
    const val ADOPTION_CELEBRATION = "ADOPTION_CELEBRATION"

    // ================================================================
    // TIER 2 — FESTIVALS & RELIGIOUS OBSERVANCES
    // ================================================================
    const val DIWALI = "DIWALI"
    /**
     * HOLI and every other ID in this block map to "FESTIVALS_AND_RELIGIOUS".
     */
    const val HOLI = "HOLI"
    const val EID = "EID"
    const val NAVRATRI_GARBA = "NAVRATRI_GARBA"
    const val DURGA_PUJA = "DURGA_PUJA"
    const val GANESH_CHATURTHI = "GANESH_CHATURTHI"
    const val CHRISTMAS = "CHRISTMAS"
    const val NEW_YEAR = "NEW_YEAR"
    const val ONAM = "ONAM"
    const val PONGAL_SANKRANTI = "PONGAL_SANKRANTI"
    const val LOHRI = "LOHRI"
    const val BAISAKHI = "BAISAKHI"
    const val RAKSHA_BANDHAN = "RAKSHA_BANDHAN"
    const val KARVA_CHAUTH = "KARVA_CHAUTH"
    /**
     * PUJA and DURGA_PUJA are distinct IDs, and the lookup is an exact key match with no partial
     * matching, so "durga puja" with a space is unknown rather than falling back to PUJA.
     */
    const val PUJA = "PUJA"
    const val CHURCH_EVENT = "CHURCH_EVENT"
    const val GURUDWARA_EVENT = "GURUDWARA_EVENT"
    const val MOSQUE_EVENT = "MOSQUE_EVENT"
    const val TEMPLE_EVENT = "TEMPLE_EVENT"
    /**
     * FESTIVAL_GENERIC still maps to FESTIVALS_AND_RELIGIOUS, unlike the IDs in the GENERIC block
     * at the end.
     */
    const val FESTIVAL_GENERIC = "FESTIVAL_GENERIC"

    // ================================================================
    // TIER 3 — DISCOVERY CATEGORY GROUPINGS
    // ================================================================

    // Corporate & Professional
    const val CORPORATE = "CORPORATE"
    /**
     * The CORPORATE constant just above is both an ID and the name of its own family, so
     * familyOf("corporate") returns "CORPORATE"; CONFERENCE and the rest of this block share that
     * family.
     */
    const val CONFERENCE = "CONFERENCE"
    const val SUMMIT = "SUMMIT"
    const val SEMINAR = "SEMINAR"
    const val WORKSHOP = "WORKSHOP"
    const val TRAINING = "TRAINING"
    const val WEBINAR = "WEBINAR"
    /**
     * PRODUCT_LAUNCH maps to CORPORATE, whereas LAUNCH_PARTY maps to ARTS_AND_ENTERTAINMENT.
     */
    const val PRODUCT_LAUNCH = "PRODUCT_LAUNCH"
    const val TOWNHALL = "TOWNHALL"
    const val OFFSITE = "OFFSITE"
    const val TEAM_OUTING = "TEAM_OUTING"
    const val TEAM_DINNER = "TEAM_DINNER"
    const val AWARD_NIGHT = "AWARD_NIGHT"
    /**
     * ANNUAL_DAY maps to CORPORATE, while SCHOOL_ANNUAL_DAY maps to EDUCATION.
     */
    const val ANNUAL_DAY = "ANNUAL_DAY"
    const val HACKATHON = "HACKATHON"
    const val NETWORKING_MIXER = "NETWORKING_MIXER"
    const val TRADE_SHOW = "TRADE_SHOW"
    /**
     * EXHIBITION maps to CORPORATE, while ART_EXHIBITION maps to ARTS_AND_ENTERTAINMENT.
     */
    const val EXHIBITION = "EXHIBITION"
    const val INVESTOR_MEET = "INVESTOR_MEET"
    const val BOARD_MEETING = "BOARD_MEETING"
    const val CUSTOMER_EVENT = "CUSTOMER_EVENT"
    const val PRESS_EVENT = "PRESS_EVENT"
    const val CSR_DRIVE = "CSR_DRIVE"
    const val FAREWELL_CORPORATE = "FAREWELL_CORPORATE"
    const val ONBOARDING_DAY = "ONBOARDING_DAY"
    const val INAUGURATION = "INAUGURATION"

    // Education & Alumni
    const val COLLEGE = "COLLEGE"
    /**
     * COLLEGE, just above, is in LAUNCH_SET and heads the EDUCATION family; COLLEGE_FEST and the
     * rest of this block map to "EDUCATION".
     */
    const val COLLEGE_FEST = "COLLEGE_FEST"
    const val SCHOOL_ANNUAL_DAY = "SCHOOL_ANNUAL_DAY"
    const val CONVOCATION = "CONVOCATION"
    const val ORIENTATION = "ORIENTATION"
    const val ALUMNI_MEET = "ALUMNI_MEET"
    /**
     * REUNION maps to EDUCATION, while REUNION_FAMILY maps to COMMUNITY_AND_SOCIAL.
     */
    const val REUNION = "REUNION"
    /**
     * SPORTS_MEET is in EDUCATION, not SPORTS_AND_RECREATION, where SPORTS_TOURNAMENT sits.
     */
    const val SPORTS_MEET = "SPORTS_MEET"
    const val SCIENCE_FAIR = "SCIENCE_FAIR"
    const val DEBATE_MUN = "DEBATE_MUN"
    const val INTER_COLLEGE_COMPETITION = "INTER_COLLEGE_COMPETITION"
    const val GUEST_LECTURE = "GUEST_LECTURE"
    const val PARENT_TEACHER_MEET = "PARENT_TEACHER_MEET"
    const val FAREWELL_SCHOOL = "FAREWELL_SCHOOL"
    const val PROM_FORMAL = "PROM_FORMAL"
    /**
     * SCHOOL_TRIP is EDUCATION, while TRIP and ROAD_TRIP are SPORTS_AND_RECREATION.
     */
    const val SCHOOL_TRIP = "SCHOOL_TRIP"
    /**
     * CAMP maps to EDUCATION, but CAMPING maps to SPORTS_AND_RECREATION.
     */
    const val CAMP = "CAMP"

    // Social, Community & Gatherings
    const val REUNION_FAMILY = "REUNION_FAMILY"
    /**
     * GET_TOGETHER and the rest of this block map to "COMMUNITY_AND_SOCIAL".
     */
    const val GET_TOGETHER = "GET_TOGETHER"
    const val HOUSE_PARTY = "HOUSE_PARTY"
    const val DINNER_PARTY = "DINNER_PARTY"
    const val POTLUCK = "POTLUCK"
    const val PICNIC = "PICNIC"
    const val BRUNCH = "BRUNCH"
    const val KITTY_PARTY = "KITTY_PARTY"
    const val SOCIETY_MEET = "SOCIETY_MEET"
    const val CLUB_MEETUP = "CLUB_MEETUP"
    const val HOBBY_MEETUP = "HOBBY_MEETUP"
    const val BOOK_CLUB = "BOOK_CLUB"
    const val SUPPORT_GROUP = "SUPPORT_GROUP"
    const val VOLUNTEER_DRIVE = "VOLUNTEER_DRIVE"
    const val FUNDRAISER = "FUNDRAISER"
    const val CHARITY_GALA = "CHARITY_GALA"
    const val BLOOD_DONATION_CAMP = "BLOOD_DONATION_CAMP"
    const val HEALTH_CAMP = "HEALTH_CAMP"
    const val CLEANUP_DRIVE = "CLEANUP_DRIVE"
    /**
     * POLITICAL_RALLY and RELIGIOUS_PROCESSION both map to COMMUNITY_AND_SOCIAL, not to
     * FESTIVALS_AND_RELIGIOUS.
     */
    const val POLITICAL_RALLY = "POLITICAL_RALLY"
    const val RELIGIOUS_PROCESSION = "RELIGIOUS_PROCESSION"
    const val COMMUNITY_FAIR = "COMMUNITY_FAIR"

    // Sports, Adventures & Recreation
    const val SPORTS_TOURNAMENT = "SPORTS_TOURNAMENT"
    /**
     * CRICKET_MATCH and the rest of this block map to "SPORTS_AND_RECREATION".
     */
    const val CRICKET_MATCH = "CRICKET_MATCH"
    const val MARATHON_RUN = "MARATHON_RUN"
    const val CYCLING_RIDE = "CYCLING_RIDE"
    const val TREK = "TREK"
    const val TRIP = "TRIP"
    const val ROAD_TRIP = "ROAD_TRIP"
    const val CAMPING = "CAMPING"
    const val YOGA_RETREAT = "YOGA_RETREAT"
    const val FITNESS_CHALLENGE = "FITNESS_CHALLENGE"
    /**
     * ESPORTS_TOURNAMENT shares SPORTS_AND_RECREATION with the physical sports above.
     */
    const val ESPORTS_TOURNAMENT = "ESPORTS_TOURNAMENT"
    const val GAME_NIGHT = "GAME_NIGHT"
    const val WATCH_PARTY = "WATCH_PARTY"

    // Arts, Entertainment & Hospitality
    const val CONCERT = "CONCERT"
    /**
     * DJ_NIGHT and the rest of this block map to "ARTS_AND_ENTERTAINMENT".
     */
    const val DJ_NIGHT = "DJ_NIGHT"
    const val OPEN_MIC = "OPEN_MIC"
    const val THEATRE_PLAY = "THEATRE_PLAY"
    const val DANCE_RECITAL = "DANCE_RECITAL"
    const val ART_EXHIBITION = "ART_EXHIBITION"
    const val FILM_SCREENING = "FILM_SCREENING"
    const val COMEDY_SHOW = "COMEDY_SHOW"
    const val FASHION_SHOW = "FASHION_SHOW"
    const val FOOD_FESTIVAL = "FOOD_FESTIVAL"
    const val POP_UP_MARKET = "POP_UP_MARKET"
    const val LAUNCH_PARTY = "LAUNCH_PARTY"

    // ================================================================
    // GENERIC
    // ================================================================
    const val CELEBRATION = "CELEBRATION"
    /**
     * CELEBRATION, just above, is in LAUNCH_SET. It and MEETING map to "GENERIC", which is also
     * the fallback familyOf gives unknown input, so only isKnown can tell a generic ID from an
     * unknown string.
     */
    const val MEETING = "MEETING"
    /**
     * OTHER is itself a known ID: isKnown("other") is true, while isKnown(null) and isKnown("")
     * are false, even though all three get "GENERIC" from familyOf.
     */
    const val OTHER = "OTHER"

    // ================================================================
    // FAMILY MAP — maps every known category ID to its family name.
    // ================================================================
    val FAMILY_OF: Map<String, String> = buildMap {
        // Life Events & Milestones
        putAll(listOf(
            WEDDING, ENGAGEMENT, SANGEET_ONLY, MEHNDI_ONLY, RECEPTION_ONLY,
            BACHELOR_PARTY, PROPOSAL, ANNIVERSARY, VOW_RENEWAL, BABY_SHOWER,
            NAMING_CEREMONY, MUNDAN, ANNAPRASHAN, THREAD_CEREMONY, BIRTHDAY,
            KIDS_PARTY, HOUSEWARMING, RETIREMENT, FAREWELL, GRADUATION,
            HALF_SAREE, BAR_BAT_MITZVAH, QUINCEANERA, MEMORIAL,
            ADOPTION_CELEBRATION,
        ).associateWith { "LIFE_EVENTS" })
        // Festivals & Religious
        putAll(listOf(
            DIWALI, HOLI, EID, NAVRATRI_GARBA, DURGA_PUJA, GANESH_CHATURTHI,
            CHRISTMAS, NEW_YEAR, ONAM, PONGAL_SANKRANTI, LOHRI, BAISAKHI,
            RAKSHA_BANDHAN, KARVA_CHAUTH, PUJA, CHURCH_EVENT, GURUDWARA_EVENT,
            MOSQUE_EVENT, TEMPLE_EVENT, FESTIVAL_GENERIC,
        ).associateWith { "FESTIVALS_AND_RELIGIOUS" })
        // Corporate & Professional
        putAll(listOf(
            CORPORATE, CONFERENCE, SUMMIT, SEMINAR, WORKSHOP, TRAINING,
            WEBINAR, PRODUCT_LAUNCH, TOWNHALL, OFFSITE, TEAM_OUTING,
            TEAM_DINNER, AWARD_NIGHT, ANNUAL_DAY, HACKATHON,
            NETWORKING_MIXER, TRADE_SHOW, EXHIBITION, INVESTOR_MEET,
            BOARD_MEETING, CUSTOMER_EVENT, PRESS_EVENT, CSR_DRIVE,
            FAREWELL_CORPORATE, ONBOARDING_DAY, INAUGURATION,
        ).associateWith { "CORPORATE" })
        // Education & Alumni
        putAll(listOf(
            COLLEGE, COLLEGE_FEST, SCHOOL_ANNUAL_DAY, CONVOCATION, ORIENTATION,
            ALUMNI_MEET, REUNION, SPORTS_MEET, SCIENCE_FAIR, DEBATE_MUN,
            INTER_COLLEGE_COMPETITION, GUEST_LECTURE, PARENT_TEACHER_MEET,
            FAREWELL_SCHOOL, PROM_FORMAL, SCHOOL_TRIP, CAMP,
        ).associateWith { "EDUCATION" })
        // Social, Community & Gatherings
        putAll(listOf(
            REUNION_FAMILY, GET_TOGETHER, HOUSE_PARTY, DINNER_PARTY, POTLUCK,
            PICNIC, BRUNCH, KITTY_PARTY, SOCIETY_MEET, CLUB_MEETUP,
            HOBBY_MEETUP, BOOK_CLUB, SUPPORT_GROUP, VOLUNTEER_DRIVE,
            FUNDRAISER, CHARITY_GALA, BLOOD_DONATION_CAMP, HEALTH_CAMP,
            CLEANUP_DRIVE, POLITICAL_RALLY, RELIGIOUS_PROCESSION,
            COMMUNITY_FAIR,
        ).associateWith { "COMMUNITY_AND_SOCIAL" })
        // Sports, Adventures & Recreation
        putAll(listOf(
            SPORTS_TOURNAMENT, CRICKET_MATCH, MARATHON_RUN, CYCLING_RIDE,
            TREK, TRIP, ROAD_TRIP, CAMPING, YOGA_RETREAT, FITNESS_CHALLENGE,
            ESPORTS_TOURNAMENT, GAME_NIGHT, WATCH_PARTY,
        ).associateWith { "SPORTS_AND_RECREATION" })
        // Arts, Entertainment & Hospitality
        putAll(listOf(
            CONCERT, DJ_NIGHT, OPEN_MIC, THEATRE_PLAY, DANCE_RECITAL,
            ART_EXHIBITION, FILM_SCREENING, COMEDY_SHOW, FASHION_SHOW,
            FOOD_FESTIVAL, POP_UP_MARKET, LAUNCH_PARTY,
        ).associateWith { "ARTS_AND_ENTERTAINMENT" })
        // Generic
        putAll(listOf(CELEBRATION, MEETING, OTHER).associateWith { "GENERIC" })
    }

    /** Canonical set of known category IDs. */
    val KNOWN: Set<String> = FAMILY_OF.keys.toSet()

    /** Small curated subset of categories for launch. */
    val LAUNCH_SET: List<String> = listOf(
        WEDDING, BIRTHDAY, ANNIVERSARY, CORPORATE, COLLEGE, CELEBRATION,
    )

    /** Normalize a raw category string: trimmed and uppercased; null
     *  becomes an empty string. */
    fun normalize(raw: String?): String = raw?.trim()?.uppercase().orEmpty()

    /** True iff [raw], after [normalize], is a known category ID. */
    fun isKnown(raw: String?): Boolean = normalize(raw) in KNOWN

    /** Family for [raw]. Unknown / blank → "GENERIC". */
    fun familyOf(raw: String?): String = FAMILY_OF[normalize(raw)] ?: "GENERIC"
}
