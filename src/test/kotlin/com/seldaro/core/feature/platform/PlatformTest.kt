/*
 * Tests the platform profile and auth-config networks against a StandInBackend started for each
 * test instance. `init` points SeldaroSDK at that backend's `baseUrl` with a fixed token. After
 * each test the registry is reset and the SDK and backend are stopped, so an activated profile or
 * its brand values do not leak into the next test.
 */
package com.seldaro.core.feature.platform

import com.seldaro.core.di.SeldaroSDK
import com.seldaro.core.di.coreModule
import com.seldaro.core.feature.platform.di.platformModule
import com.seldaro.core.feature.platform.model.PlatformBranding
import com.seldaro.core.feature.platform.model.PlatformFeatureFlags
import com.seldaro.core.feature.platform.model.UpsertProviderCredentialRequest
import com.seldaro.core.feature.platform.network.PlatformAuthConfigNetwork
import com.seldaro.core.feature.platform.network.PlatformProfileNetwork
import com.seldaro.core.feature.platform.registry.PlatformProfile
import com.seldaro.core.feature.platform.registry.PlatformRegistry
import com.seldaro.core.network.rest.SeldaroClientConfig
import com.seldaro.stub.backend.StandInBackend
import kotlinx.coroutines.runBlocking
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertTrue

class PlatformTest {
    /**
     * This property is initialised before the `init` block runs, so `backend.baseUrl` is ready
     * when the SDK is configured.
     */
    private val backend = StandInBackend.start()

    init {
        SeldaroSDK.init {
            appId = "com.example.shop"
            brandSeedColor = 0xFF00796BUL
            apiBaseUrl = backend.baseUrl
            tokenProvider { "token" }
            modules { +coreModule; +platformModule }
        }
    }

    @AfterTest
    fun stop() {
        PlatformRegistry.reset()
        SeldaroSDK.stop()
        backend.stop()
    }

    @Test
    fun `a saved profile is fetched and activated, pushing its brand`() = runBlocking {
        val net = PlatformProfileNetwork.shared()
        val profile = PlatformProfile(
            appId = "salon",
            branding = PlatformBranding(seedColorHex = "#6200EE", appName = "Salon"),
            features = PlatformFeatureFlags(bookings = true),
        )
        // `save` returns the stored profile, which equals the one sent.
        assertEquals(profile, net.save(profile))
        val fetched = net.fetch("salon")!!
        PlatformRegistry.activate(fetched)
        // `activate` pushes the profile's branding into SeldaroClientConfig. "#6200EE" becomes
        // 0xFF6200EE, with an opaque FF alpha byte added in front.
        assertEquals(0xFF6200EEUL, SeldaroClientConfig.brandSeedColor)
        assertEquals("Salon", SeldaroClientConfig.brandAppName)
        // `isEnabled` takes a predicate over the active profile's feature flags.
        assertTrue(PlatformRegistry.isEnabled { it.bookings })
        assertTrue(net.delete("salon"))
        // Once the profile is deleted, `fetch` returns null rather than failing.
        assertNull(net.fetch("salon"))
    }

    @Test
    fun `auth config is read and provider credentials are upserted, fetched and deleted`() = runBlocking {
        // The auth config is seeded directly because no call in this test creates one.
        backend.store.put("platform-auth-configs", """{"appId":"salon","providers":[]}""")
        val net = PlatformAuthConfigNetwork.shared()
        assertEquals("salon", net.fetchAuthConfig("salon")?.appId)
        // An empty appId gives null.
        assertNull(net.fetchAuthConfig(""))
        assertTrue(net.upsertCredentialAsAdmin("salon", "GOOGLE", UpsertProviderCredentialRequest(enabled = true, clientId = "cid")))
        val view = net.fetchCredentialAsAdmin("salon", "google")
        // The credential was upserted as "GOOGLE" and is fetched as "google", with provider
        // "google" reported back. Provider names are therefore matched without regard to case.
        assertEquals(Triple("google", true, "cid"), Triple(view?.provider, view?.enabled, view?.clientId))
        assertTrue(net.upsertCredentialAsAdmin("salon", "GOOGLE", UpsertProviderCredentialRequest(enabled = false)))
        // The second upsert sets only `enabled`, yet `clientId` is still "cid", so fields omitted
        // from an upsert keep their stored values.
        assertEquals(false to "cid", net.fetchCredentialAsAdmin("salon", "google")?.let { it.enabled to it.clientId })
        assertTrue(net.deleteCredentialAsAdmin("salon", "Google"))
        // Deleting a credential that is already gone returns false.
        assertFalse(net.deleteCredentialAsAdmin("salon", "Google"))
    }
}
