package com.seldaro.core.feature.attendance.model

import kotlinx.serialization.Serializable

/** The day's attendance outcome; a record starts PENDING until it is marked. */
@Serializable
enum class AttendanceStatus { PENDING, PRESENT, ABSENT, LATE, HALF_DAY, ON_LEAVE, HOLIDAY, WEEK_OFF }

/** How the day was worked. */
@Serializable
enum class AttendanceType { REGULAR, OVERTIME, WORK_FROM_HOME, ON_DUTY }

/** Approval state of a record (regularisations and manual entries need approval). */
@Serializable
enum class ApprovalStatus { PENDING, APPROVED, REJECTED }

/** Who marked the record. */
@Serializable
enum class MarkedByRole { SELF, MANAGER, ADMIN, SYSTEM }

/** Kind of shift. */
@Serializable
enum class ShiftType { REGULAR, NIGHT, ROTATIONAL, FLEXIBLE, SPLIT }
