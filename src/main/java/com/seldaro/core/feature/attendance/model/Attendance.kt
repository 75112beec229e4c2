/*
 * Holds one attendance record for a user at a business, store and shift, covering check-in and
 * check-out times, location, photo, computed hours, approval and device details. It only carries
 * data, with no logic, and kotlinx.serialization maps it to and from key-value form. Each
 * @SerialName equals its property name, so renaming a property in Kotlin leaves the serialized key
 * unchanged. Dates and times are plain strings, so their format is set by whatever code writes
 * them.
 */
package com.seldaro.core.feature.attendance.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization treats each key as optional when
 * decoding; a missing key becomes an empty string, 0, 0.0, false or the listed enum constant. The
 * customData default is the text of an empty JSON object rather than an empty string. When
 * encoding, kotlinx.serialization leaves out values equal to their defaults unless the Json
 * instance sets encodeDefaults.
 */
@Serializable
data class Attendance(
    @SerialName("userId")
    val userId: String = "",
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("storeId")
    val storeId: String = "",
    @SerialName("shiftId")
    val shiftId: String = "",
    @SerialName("attendanceDate")
    val attendanceDate: String = "",
    @SerialName("checkInTime")
    val checkInTime: String = "",
    @SerialName("checkOutTime")
    val checkOutTime: String = "",
    @SerialName("status")
    val status: AttendanceStatus = AttendanceStatus.PENDING,
    @SerialName("type")
    val type: AttendanceType = AttendanceType.REGULAR,
    @SerialName("approvalStatus")
    val approvalStatus: ApprovalStatus = ApprovalStatus.PENDING,
    @SerialName("checkInLatitude")
    val checkInLatitude: Double = 0.0,
    @SerialName("checkInLongitude")
    val checkInLongitude: Double = 0.0,
    @SerialName("checkInAddress")
    val checkInAddress: String = "",
    @SerialName("checkInPhotoUrl")
    val checkInPhotoUrl: String = "",
    @SerialName("checkOutLatitude")
    val checkOutLatitude: Double = 0.0,
    @SerialName("checkOutLongitude")
    val checkOutLongitude: Double = 0.0,
    @SerialName("checkOutAddress")
    val checkOutAddress: String = "",
    @SerialName("checkOutPhotoUrl")
    val checkOutPhotoUrl: String = "",
    @SerialName("totalHours")
    val totalHours: Double = 0.0,
    @SerialName("breakHours")
    val breakHours: Double = 0.0,
    @SerialName("overtimeHours")
    val overtimeHours: Double = 0.0,
    @SerialName("lateByMinutes")
    val lateByMinutes: Int = 0,
    @SerialName("earlyLeaveMinutes")
    val earlyLeaveMinutes: Int = 0,
    @SerialName("notes")
    val notes: String = "",
    @SerialName("markedBy")
    val markedBy: String = "",
    @SerialName("markedByRole")
    val markedByRole: MarkedByRole = MarkedByRole.SELF,
    @SerialName("approvedBy")
    val approvedBy: String = "",
    @SerialName("approvalNotes")
    val approvalNotes: String = "",
    @SerialName("deviceId")
    val deviceId: String = "",
    @SerialName("ipAddress")
    val ipAddress: String = "",
    @SerialName("deviceModel")
    val deviceModel: String = "",
    @SerialName("wifiSsid")
    val wifiSsid: String = "",
    @SerialName("isManualEntry")
    val isManualEntry: Boolean = false,
    @SerialName("isRegularized")
    val isRegularized: Boolean = false,
    @SerialName("isAutoMarked")
    val isAutoMarked: Boolean = false,
    @SerialName("isLocationVerified")
    val isLocationVerified: Boolean = false,
    @SerialName("isWifiVerified")
    val isWifiVerified: Boolean = false,
    @SerialName("customData")
    val customData: String = "{}"
) : BaseDataClass()
