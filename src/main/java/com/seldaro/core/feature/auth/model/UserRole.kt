package com.seldaro.core.feature.auth.model

/**
 * Role constants shared by role-based access checks.
 */
object UserRole {
    /** App-level administrative role. */
    const val ADMIN: String = "ADMIN"

    /** Organization-wide admin role. */
    const val SELDARO_ADMIN: String = "SELDARO_ADMIN"

    /** Tenant owner role. */
    const val OWNER: String = "OWNER"

    /** Member of a tenant. */
    const val EMPLOYEE: String = "EMPLOYEE"

    /** Regular user role. */
    const val USER: String = "USER"

    /** No role. */
    const val NONE: String = "NONE"
}
