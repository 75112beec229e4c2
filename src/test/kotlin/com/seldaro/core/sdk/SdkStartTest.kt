package com.seldaro.core.sdk

import com.seldaro.core.constant.Environment
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.di.SdkAlreadyInitializedException
import com.seldaro.core.di.SeldaroSDK
import com.seldaro.core.di.coreModule
import com.seldaro.core.network.rest.SeldaroClientConfig
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNotNull
import kotlin.test.assertNull
import kotlin.test.assertSame

class SdkStartTest {
    @AfterTest
    fun stop() = SeldaroSDK.stop()

    private fun start(base: String = "http://127.0.0.1:9") = SeldaroSDK.init {
        appId = "com.example.shop"
        brandSeedColor = 0xFF00796BUL
        apiBaseUrl = base
        modules { +coreModule }
    }

    @Test
    fun `init resolves services, refuses a second init, and stop allows a new one`() {
        start()
        assertSame(SeldaroSDK.get<SeldaroConfig>(), SeldaroConfig.shared())
        // Nothing is registered for String, so the lookup returns null instead of throwing.
        assertNull(SeldaroSDK.getOrNull<String>())
        assertEquals("com.example.shop", SeldaroClientConfig.appId)
        // A second init without stop is refused.
        assertFailsWith<SdkAlreadyInitializedException> { start() }
        SeldaroSDK.stop()
        // After stop, lookups return null.
        assertNull(SeldaroSDK.getOrNull<SeldaroConfig>())
        // A different base shows the new init takes fresh config.
        start("http://127.0.0.1:10")
        assertEquals("http://127.0.0.1:10", SeldaroConfig.shared().activeServerAddress)
    }

    @Test
    fun `init without appId, brand colour or coreModule is refused`() {
        // Each call leaves out one requirement: appId here, then the brand colour, then
        // coreModule.
        assertFailsWith<IllegalStateException> { SeldaroSDK.init { brandSeedColor = 1uL; modules { +coreModule } } }
        assertFailsWith<IllegalStateException> { SeldaroSDK.init { appId = "a"; modules { +coreModule } } }
        assertFailsWith<IllegalStateException> { SeldaroSDK.init { appId = "a"; brandSeedColor = 1uL } }
    }

    @Test
    fun `config builds REST and socket URLs for each environment`() {
        start()
        val cfg = SeldaroConfig.shared()
        cfg.setup(Environment.qa)
        // Prefix and path are joined with a single slash whatever slashes they carry.
        assertEquals("https://qa.api.service.example/api/currency/create", cfg.getRestApiEndPointFor("/api/currency/", "create"))
        assertEquals("wss://qa.api.service.example/ws", cfg.socketEndpoint)
        cfg.setup(Environment.prod)
        assertEquals("https://api.service.example/api/x", cfg.getRestApiEndPointFor("api/x"))
        // A bare host means plain http on port 8080.
        cfg.setup("10.0.2.2")
        assertEquals("http://10.0.2.2:8080/api/x", cfg.getRestApiEndPointFor("/api/", "x"))
        cfg.setup(Environment.dev)
        assertEquals("ws://10.0.2.2:8080", cfg.socketEndpoint)
        // A full URL switches the mode to dev; its trailing slash is not doubled.
        cfg.setupFor("http://127.0.0.1:8081/")
        assertEquals(Environment.dev, SeldaroConfig.mode)
        assertEquals("http://127.0.0.1:8081/a/b", cfg.getRestApiEndPointFor("a", "b"))
        // Schemes other than http and https are refused.
        assertFailsWith<IllegalArgumentException> { cfg.setupFor("ftp://x") }
    }
}
