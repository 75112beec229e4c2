package com.seldaro.core.feature.userplatformprofile.event

// Endpoint suffix and event keys for platform profile requests.
object UserPlatformProfileEvent {
    /**
     * The path ends with a slash, so any segment appended after it needs no leading separator.
     */
    const val api      = "/api/profile/platform/"
    const val create   = "CREATE_PLATFORM_PROFILE"
    const val retrieve = "RETRIEVE_PLATFORM_PROFILE"
}
