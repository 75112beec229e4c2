package com.seldaro.core.app

/**
 * Enum for supported Platforms.
 */
enum class PlatformType {
    /**
     * The constant names stand as written and their casing differs between entries.
     */
    iOS, Android, Web, Windows, linux, Mac, Mobile, Desktop
}
