/*
 * Checks WebPushNetwork against StandInBackend, with the SDK started directly with the core and
 * web-push modules. A seeded public key is read back, then a subscription is stored and removed
 * again by its endpoint.
 */
package com.seldaro.core.feature.webpush

import com.seldaro.core.di.SeldaroSDK
import com.seldaro.core.di.coreModule
import com.seldaro.core.feature.notification.webpush.di.webPushModule
import com.seldaro.core.feature.notification.webpush.network.WebPushNetwork
import com.seldaro.core.feature.notification.webpush.network.WebPushSubscribeRequest
import com.seldaro.stub.backend.StandInBackend
import kotlinx.coroutines.runBlocking
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals

class WebPushNetworkTest {
    private val backend = StandInBackend.start()

    init {
        SeldaroSDK.init {
            appId = "com.example.web"
            brandSeedColor = 0xFF00796BUL
            apiBaseUrl = backend.baseUrl
            tokenProvider { "token" }
            modules { +coreModule; +webPushModule }
        }
    }

    @AfterTest
    fun stop() {
        // The SDK is stopped before the backend it points at.
        SeldaroSDK.stop()
        backend.stop()
    }

    @Test
    fun `a browser subscribes with the VAPID key and unsubscribes`() = runBlocking {
        // The key is seeded into the backend store before the read, so vapidPublicKeyAsync returns
        // it unchanged.
        backend.store.put("webpush-vapid", """{"publicKey":"BOr4-key","configured":true}""")
        val net = WebPushNetwork.shared()
        assertEquals("BOr4-key", net.vapidPublicKeyAsync().getOrThrow().publicKey)
        val endpoint = "https://push.example.com/send/abc"
        net.subscribeAsync(WebPushSubscribeRequest(endpoint, p256dh = "BNc-p256dh", auth = "tBHI-auth")).getOrThrow()
        // Subscribing stores one record, and unsubscribing with the same endpoint deletes it,
        // leaving none.
        assertEquals(1, backend.store.list("webpush-subscriptions").size)
        net.unsubscribeAsync(endpoint).getOrThrow()
        assertEquals(0, backend.store.list("webpush-subscriptions").size)
    }
}
