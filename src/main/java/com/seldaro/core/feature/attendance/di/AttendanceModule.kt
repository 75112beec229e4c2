package com.seldaro.core.feature.attendance.di

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.feature.attendance.network.AttendanceNetwork
import com.seldaro.core.feature.attendance.network.IAttendanceNetwork
import com.seldaro.core.feature.attendance.network.IShiftNetwork
import com.seldaro.core.feature.attendance.network.ShiftNetwork
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Must be loaded into SeldaroKoin before AttendanceNetwork.shared() runs, since that lookup
 * resolves the single instance defined here.
 */
@InternalSeldaroApi
val attendanceModule: Module = module {
    // One shared AttendanceNetwork and one ShiftNetwork, each also resolvable by its interface;
    // their shared() resolve these instances.
    single { AttendanceNetwork() } bind IAttendanceNetwork::class
    single { ShiftNetwork() } bind IShiftNetwork::class
}
