package com.seldaro.core.feature.platform.registry

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.feature.platform.model.PlatformFeatureFlags
import com.seldaro.core.network.rest.SeldaroClientConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Singleton holding the currently active [PlatformProfile].
 *
 * The default is the empty profile until the host app calls [activate].
 */
@InternalSeldaroApi
public object PlatformRegistry {

    private val _current = MutableStateFlow(PlatformProfile.Empty)
    public val current: StateFlow<PlatformProfile> = _current.asStateFlow()

    /** Switch the active platform. */
    public fun activate(profile: PlatformProfile) {
        // Collectors of current can see the new profile before the brand fields below are updated.
        _current.value = profile
        // Propagate the platform's brand to the core network config.
        parseHexToArgbULong(profile.branding.seedColorHex)?.let {
            SeldaroClientConfig.brandSeedColor = it
        }
        SeldaroClientConfig.brandAppName = profile.branding.appName
        SeldaroClientConfig.brandTagline = profile.branding.tagline
    }

    /**
     * Convert a hex string like `#FF6200EE` / `6200EE` / `0xFF6200EE`
     * into the ARGB [ULong] form [SeldaroClientConfig.brandSeedColor] expects.
     * Six-digit input gets a fully opaque alpha.
     * Returns null for blank or malformed input.
     */
    private fun parseHexToArgbULong(hex: String): ULong? {
        if (hex.isBlank()) return null
        val cleaned = hex
            .removePrefix("#")
            .removePrefix("0x")
            .removePrefix("0X")
            .uppercase()
        return when (cleaned.length) {
            // Six digits get opaque alpha, so "6200EE" becomes 0xFF6200EE. Non-hex characters make
            // toLong throw, and runCatching turns that into null.
            6 -> runCatching { (0xFF000000L or cleaned.toLong(16)).toULong() }.getOrNull()
            8 -> runCatching { cleaned.toLong(16).toULong() }.getOrNull()
            else -> null
        }
    }

    /** Convenience — true when the flag on the active profile is true. */
    public fun isEnabled(selector: (PlatformFeatureFlags) -> Boolean): Boolean =
        selector(_current.value.features)

    /** Reset to the empty profile. */
    public fun reset() {
        _current.value = PlatformProfile.Empty
    }
}
