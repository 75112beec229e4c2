/*
 * Holds one user's membership in a business under a role code, serialized with kotlinx and
 * extending BaseDataClass. Defaults give an unassigned active member, a blank user meaning a
 * vacant seat, and a companion builds the composite identifier from business, user and role.
 */
package com.seldaro.core.feature.workforce.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

@Serializable
data class BusinessMembership(
    val appId: String = "",
    val businessId: String = "",
    val userId: String = "",
    val roleCode: String = "",
    val title: String = "",
    val tenantRole: String = "MEMBER",
    val engagementType: String = "EMPLOYEE",
    val storeScope: String = "ALL_CURRENT_AND_FUTURE",
    val storeIds: List<String> = emptyList(),
    val primaryStoreId: String = "",
    val status: String = "ACTIVE",
    val departmentCode: String = "",
    val employeeCode: String = "",
    val reportsToMembershipId: String = "",
    val bookable: Boolean = false,
    val startOn: String = "",
    val endOn: String = "",
    val invitedEmail: String = "",
    val invitedAt: String = "",
    val invitedByUserId: String = "",
    val isDeleted: Int = 0
) : BaseDataClass() {

    /**
     * True for an empty or whitespace-only userId, so a membership can describe an open role
     * before anyone fills it.
     */
    val isVacant: Boolean
        get() = userId.isBlank()

    companion object {
        // Joins three segments with colons in business, user, role order. Business and role go
        // through the required-segment check, while userId goes through the optional variant,
        // matching vacant memberships whose userId is blank.
        fun idFor(businessId: String, userId: String, roleCode: String): String =
            requireWorkforceIdSegment(
                owner = "BusinessMembership",
                field = "businessId",
                value = businessId,
                separator = ":"
            ) + ":" + optionalWorkforceIdSegment(
                owner = "BusinessMembership",
                field = "userId",
                value = userId,
                separator = ":"
            ) + ":" + requireWorkforceIdSegment(
                owner = "BusinessMembership",
                field = "roleCode",
                value = roleCode,
                separator = ":"
            )
    }
}
