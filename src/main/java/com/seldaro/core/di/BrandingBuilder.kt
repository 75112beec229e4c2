package com.seldaro.core.di

/**
 * DSL scope for the branding block: the app name and tagline.
 * Both default to an empty string.
 */
class BrandingBuilder {
    /**
     * Empty means unset; nothing here checks either field.
     */
    var appName: String = ""
    var tagline: String = ""
}
