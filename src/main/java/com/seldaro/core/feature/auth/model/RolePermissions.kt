package com.seldaro.core.feature.auth.model

/**
 * The permissions each [UserRole] grants. [Permission.ADMIN_ALL] stands for every permission;
 * a role not listed here grants none.
 */
object RolePermissions {
    /**
     * OWNER gets every permission except ADMIN_ALL, so owners pass single-permission checks but
     * isAdmin() returns false for them.
     */
    private val byRole: Map<String, Set<Permission>> = mapOf(
        UserRole.SELDARO_ADMIN to setOf(Permission.ADMIN_ALL),
        UserRole.ADMIN to setOf(Permission.ADMIN_ALL),
        UserRole.OWNER to Permission.entries.toSet() - Permission.ADMIN_ALL,
    )

    fun hasPermission(role: String, permission: Permission): Boolean {
        val granted = byRole[role] ?: return false
        return Permission.ADMIN_ALL in granted || permission in granted
    }
}
