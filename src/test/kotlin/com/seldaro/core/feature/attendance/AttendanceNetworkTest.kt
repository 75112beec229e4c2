/*
 * Tests AttendanceNetwork and ShiftNetwork against a StandInBackend. SeldaroSDK is set up in the
 * constructor and both are shut down after each test. Each test chains suspend *Async calls that
 * return a Result, and getOrThrow unwraps them, so an unexpected failure surfaces as a thrown
 * error. Later calls in a test reuse the ids returned by earlier ones. The entry helper builds
 * create requests that differ only in userId, so several employees' marks share the same business,
 * store, date and manager. The last test also covers the deprecated callback form of delete.
 */
package com.seldaro.core.feature.attendance

import com.seldaro.core.di.SeldaroSDK
import com.seldaro.core.di.coreModule
import com.seldaro.core.error.ApiError
import com.seldaro.core.feature.attendance.di.attendanceModule
import com.seldaro.core.feature.attendance.model.AttendanceStatus
import com.seldaro.core.feature.attendance.model.MarkedByRole
import com.seldaro.core.feature.attendance.model.ShiftType
import com.seldaro.core.feature.attendance.network.AttendanceNetwork
import com.seldaro.core.feature.attendance.network.AttendanceStatsRequest
import com.seldaro.core.feature.attendance.network.BulkMarkAttendanceRequest
import com.seldaro.core.feature.attendance.network.CheckInRequest
import com.seldaro.core.feature.attendance.network.CheckOutRequest
import com.seldaro.core.feature.attendance.network.CreateAttendanceRequest
import com.seldaro.core.feature.attendance.network.CreateShiftRequest
import com.seldaro.core.feature.attendance.network.DeleteAttendanceRequest
import com.seldaro.core.feature.attendance.network.DeleteShiftRequest
import com.seldaro.core.feature.attendance.network.RegularizeAttendanceRequest
import com.seldaro.core.feature.attendance.network.RetrieveAttendanceRequest
import com.seldaro.core.feature.attendance.network.RetrieveShiftRequest
import com.seldaro.core.feature.attendance.network.ShiftNetwork
import com.seldaro.core.feature.attendance.network.TeamAttendanceRequest
import com.seldaro.core.feature.attendance.network.UpdateAttendanceRequest
import com.seldaro.core.feature.attendance.network.UpdateShiftRequest
import com.seldaro.stub.backend.StandInBackend
import kotlinx.coroutines.runBlocking
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertIs

class AttendanceNetworkTest {
    private val backend = StandInBackend.start()

    init {
        SeldaroSDK.init {
            appId = "com.example.staff"
            brandSeedColor = 0xFF00796BUL
            apiBaseUrl = backend.baseUrl
            tokenProvider { "token" }
            modules { +coreModule; +attendanceModule }
        }
    }

    @AfterTest
    fun stop() {
        SeldaroSDK.stop()
        backend.stop()
    }

    /**
     * Every entry uses business b1, store s1, date 2025-03-03 and marker m1 as MANAGER. The team
     * query in the second test matches these values.
     */
    private fun entry(userId: String) = CreateAttendanceRequest(
        userId = userId, businessId = "b1", storeId = "s1", attendanceDate = "2025-03-03", checkInTime = "09:05",
        status = "PRESENT", markedBy = "m1", markedByRole = "MANAGER",
    )

    @Test
    fun `an employee's day is checked in, out, corrected, listed and deleted`() = runBlocking {
        val net = AttendanceNetwork.shared()
        // Check-in creates the day's record, and its id drives every later call in this test.
        val day = net.checkInAsync(CheckInRequest(userId = "u1", businessId = "b1", latitude = 12.9, longitude = 77.6)).getOrThrow()
        assertEquals("u1", net.checkOutAsync(CheckOutRequest(attendanceId = day.id, userId = "u1")).getOrThrow().userId)
        // The status is sent as the string "LATE" and read back as the AttendanceStatus enum.
        assertEquals(AttendanceStatus.LATE, net.updateAsync(UpdateAttendanceRequest(day.id, status = "LATE")).getOrThrow().status)
        // Regularize takes the record id, corrected in and out times, a reason and the requesting
        // user, and it replaces both times.
        val fixed = net.regularizeAsync(RegularizeAttendanceRequest(day.id, "09:00", "18:00", "badge reader down", "u1")).getOrThrow()
        assertEquals("09:00" to "18:00", fixed.checkInTime to fixed.checkOutTime)
        // Only one record exists for b1, because check-out and the edits changed the same record
        // instead of adding new ones.
        assertEquals(listOf(day.id), net.retrieveAsync(RetrieveAttendanceRequest(businessId = "b1")).getOrThrow().map { it.id })
        // deleteAsync records who deleted the entry. Afterwards the business lists nothing.
        net.deleteAsync(DeleteAttendanceRequest(day.id, deletedBy = "m1")).getOrThrow()
        assertEquals(emptyList(), net.retrieveAsync(RetrieveAttendanceRequest(businessId = "b1")).getOrThrow())
    }

    @Test
    fun `a manager marks, bulk-marks, views the team and reads the stats`() = runBlocking {
        val net = AttendanceNetwork.shared()
        // markedByRole is sent as a string and read back as MarkedByRole.
        assertEquals(MarkedByRole.MANAGER, net.createAsync(entry("u1")).getOrThrow().markedByRole)
        // bulkMark returns the created records in request order, u2 and then u3.
        assertEquals(listOf("u2", "u3"), net.bulkMarkAsync(BulkMarkAttendanceRequest(listOf(entry("u2"), entry("u3")), "m1", "MANAGER")).getOrThrow().map { it.userId })
        // Manager m1's team view for that date holds the single mark and both bulk marks, with u1
        // first.
        assertEquals(listOf("u1", "u2", "u3"), net.teamAttendanceAsync(TeamAttendanceRequest("b1", managerId = "m1", attendanceDate = "2025-03-03")).getOrThrow().map { it.userId })
        // Stats come from a seeded record, and its payload map becomes the result as it stands.
        backend.store.put("attendance-stats", """{"businessId":"b1","status":"SUCCESS","payload":{"present":20.0,"absent":2.0}}""")
        val stats = net.statsAsync(AttendanceStatsRequest(businessId = "b1", startDate = "2025-03-01", endDate = "2025-03-31")).getOrThrow()
        assertEquals(mapOf("present" to 20.0, "absent" to 2.0), stats)
    }

    @Test
    fun `shifts are created, listed, updated and deleted`() = runBlocking {
        val net = ShiftNetwork.shared()
        // This shift crosses midnight, running from 22:00 to 06:00.
        val night = net.createAsync(CreateShiftRequest(businessId = "b1", name = "Night", shiftType = ShiftType.NIGHT, startTime = "22:00", endTime = "06:00")).getOrThrow()
        // Day is created with only business and name given, so every other field takes the request
        // defaults.
        val day = net.createAsync(CreateShiftRequest(businessId = "b1", name = "Day")).getOrThrow()
        // Deactivating Day hides it from retrieveAsync, which then lists only Night.
        net.updateAsync(UpdateShiftRequest(day.id, isActive = false)).getOrThrow()
        assertEquals(listOf("Night"), net.retrieveAsync(RetrieveShiftRequest("b1")).getOrThrow().map { it.name })
        // update returns the changed shift, so the new start time can be read straight from it.
        assertEquals("23:00", net.updateAsync(UpdateShiftRequest(night.id, startTime = "23:00")).getOrThrow().startTime)
        net.deleteAsync(DeleteShiftRequest(night.id, "m1")).getOrThrow()
        assertEquals(emptyList(), net.retrieveAsync(RetrieveShiftRequest("b1")).getOrThrow())
    }

    @Test
    fun `deleting an unknown record fails with NotFound, and the callback form gets false`() = runBlocking {
        val net = AttendanceNetwork.shared()
        // An unknown id gives a failed Result holding ApiError.NotFound rather than a thrown
        // exception.
        assertIs<ApiError.NotFound>(net.deleteAsync(DeleteAttendanceRequest("missing", "m1")).exceptionOrNull())
        // The flag starts as true, so assertFalse passes only if the callback set it to false.
        var deleted = true
        @Suppress("DEPRECATION")
        net.delete(DeleteAttendanceRequest("missing", "m1")) { deleted = it }
        assertFalse(deleted)
    }
}
