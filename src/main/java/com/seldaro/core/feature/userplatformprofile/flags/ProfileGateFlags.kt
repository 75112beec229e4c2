/*
 * Looks up a fixed switch per app id, reporting off for any unlisted id.
 */
package com.seldaro.core.feature.userplatformprofile.flags

object ProfileGateFlags {
    private val enabled: Map<String, Boolean> = mapOf(
        "com.seldaro.mandee-business"  to true
    )

    fun isEnabled(appId: String): Boolean {
        return enabled[appId] ?: false
    }
}
