package com.seldaro.core.feature.attendance.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.feature.attendance.model.Attendance
import com.seldaro.core.network.rest.BaseNetwork

@InternalSeldaroApi
internal class AttendanceNetwork : BaseNetwork(), IAttendanceNetwork {

  @Deprecated(
    "Collapses every failure to null; use statsAsync, which returns a typed ApiError",
  )
  override suspend fun stats(
    request: AttendanceStatsRequest,
    onResult: (Map<String, Double>?) -> Unit,
  ) {
    // Any failure from statsAsync reaches onResult as null, so callers cannot tell a network error
    // from an API error; the callback runs once per call.
    onResult(statsAsync(request).getOrNull())
  }

  @Deprecated(
    "Collapses every failure to null; use regularizeAsync, which returns a typed ApiError",
  )
  override suspend fun regularize(
    request: RegularizeAttendanceRequest,
    onResult: (Attendance?) -> Unit,
  ) {
    // Same collapse as stats: a failed regularizeAsync yields null, never an exception.
    onResult(regularizeAsync(request).getOrNull())
  }
}
