package com.seldaro.core.feature.employee.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/**
 * Employee record linked to a Business and a Store.
 */
@Serializable
data class Employee(
    val userId: String = "",
    val employeeUserId: String = "",
    val businessId: String = "",
    val storeId: String = "",
    val jobTypeId: String = "",
    val jobTypeName: String = "",

    val employmentStatus: String = "ACTIVE",
    val addressId: String = "",
    val employeeCode: String = "",

    val isDeleted: Int = 0,

    // Service-provider details
    val specializations: String = "",
    val serviceRating: Double = 0.0,
    val totalServiceRatings: Int = 0,
    val availabilitySchedule: String = "",
    val serviceAreaPincodes: String = "",
    val certifications: String = "",

    // Compensation & scheduling
    @Serializable(with = MoneySerializer::class)
    val salary: Money = Money.ZERO,
    val shiftId: String = ""
) : BaseDataClass()
