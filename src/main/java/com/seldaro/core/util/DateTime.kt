package com.seldaro.core.util

import java.time.Instant

/** The current UTC time as an ISO-8601 string, e.g. 2026-01-31T09:15:00.123Z. */
fun getCurrentDateTimeInISO(): String = Instant.now().toString()
