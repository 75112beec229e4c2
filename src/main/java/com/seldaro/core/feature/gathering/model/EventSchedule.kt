package com.seldaro.core.feature.gathering.model

import java.util.Locale

/**
 * Ordering: schedule day → start time (unset last) → name → id.
 */

/** Effective grouping / calendar day key: the event date, falling back to the start time. */
val GatheringEvent.scheduleDayKey: Long
    get() = if (date > 0L) date else startTime

/** Shared schedule ordering for event lists (domain order — no locale-dependent sorts). */
val GATHERING_EVENT_SCHEDULE_ORDER: Comparator<GatheringEvent> =
    compareBy<GatheringEvent> { it.scheduleDayKey }
        .thenBy { if (it.startTime > 0L) 0 else 1 }
        .thenBy { if (it.startTime > 0L) it.startTime else Long.MAX_VALUE }
        .thenBy { it.name.lowercase(Locale.ROOT) }
        .thenBy { it.id }

/**
 * Stable sort; the id tie-break makes equal-looking events order the same way on every run.
 */
fun List<GatheringEvent>.sortedBySchedule(): List<GatheringEvent> =
    sortedWith(GATHERING_EVENT_SCHEDULE_ORDER)
