/*
 * Translates between six stored permission key strings and Permission values through one private
 * map, in both directions.
 */
package com.seldaro.core.feature.employee.permission

import com.seldaro.core.feature.auth.model.Permission

/** Permission storage keys ↔ enum. */
object EmployeePermissions {
    const val canProcessRefund = "canProcessRefund"
    const val canApplyDiscount = "canApplyDiscount"
    const val canViewReports = "canViewReports"
    const val canAccessCashDrawer = "canAccessCashDrawer"
    const val canManageInventory = "canManageInventory"
    const val canManageEmployees = "canManageEmployees"

    private val byKey = mapOf(
        canProcessRefund to Permission.PROCESS_REFUND,
        canApplyDiscount to Permission.APPLY_DISCOUNT,
        canViewReports to Permission.VIEW_REPORTS,
        canAccessCashDrawer to Permission.ACCESS_CASH_DRAWER,
        canManageInventory to Permission.MANAGE_INVENTORY,
        canManageEmployees to Permission.MANAGE_EMPLOYEES,
    )

    /**
     * Keys keep the map's insertion order, as written above.
     */
    val allPermissions: List<String> = byKey.keys.toList()

    /**
     * Null for any unknown string, including case variants.
     */
    fun permissionFor(key: String): Permission? = byKey[key]

    /**
     * Linear scan of entries; null if the permission has no key.
     */
    fun storageKeyFor(permission: Permission): String? =
        byKey.entries.find { it.value == permission }?.key
}
