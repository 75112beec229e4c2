/*
 * Tests analytics against a StandInBackend in two ways: reading summaries through
 * AnalyticsNetwork, and sending events through the AnalyticsHandler singleton, which queues
 * tracked events and posts them as batches into the analytics-events collection. The batches
 * helper polls that collection and can keep calling flush(). The names extension turns a batch
 * into its sorted event names. One test stops the server and restarts it on the same port to cause
 * a failed send. It watches WARN messages through the global SeldaroLogger.logger hook, which it
 * must clear again afterwards.
 */
package com.seldaro.core.feature.analytics

import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.di.SeldaroSDK
import com.seldaro.core.di.coreModule
import com.seldaro.core.error.ApiError
import com.seldaro.core.feature.analytics.di.analyticsModule
import com.seldaro.core.feature.analytics.network.AnalyticsNetwork
import com.seldaro.core.feature.analytics.network.RetrieveAnalyticsRequest
import com.seldaro.core.feature.analytics.tracking.AnalyticsHandler
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.stub.backend.StandInBackend
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertIs

class AnalyticsTest {
    /**
     * This is a var because the batching test replaces it with a server restarted on the same
     * port. stop() then shuts down whichever instance is current.
     */
    private var backend = StandInBackend.start()

    init {
        SeldaroSDK.init {
            appId = "com.example.shop"
            brandSeedColor = 0xFF00796BUL
            apiBaseUrl = backend.baseUrl
            tokenProvider { "token" }
            modules { +coreModule; +analyticsModule }
        }
    }

    @AfterTest
    fun stop() {
        SeldaroSDK.stop()
        backend.stop()
    }

    /**
     * The batches the stand-in received, each as its events, once [count] have arrived. track()
     * queues on a background dispatcher, so a flush may run before the event is queued: with
     * [flushing], flush() is asked again until the batch arrives.
     */
    private suspend fun batches(count: Int, flushing: Boolean = false): List<List<JsonObject>> = withTimeout(5_000) {
        while (backend.store.list("analytics-events").size < count) {
            if (flushing) AnalyticsHandler.shared().flush()
            delay(20)
        }
        // Each stored record is one posted batch, and its events array is unpacked into JSON
        // objects. The !! makes the test fail if a batch has no events.
        backend.store.list("analytics-events").map { b -> b["events"]!!.jsonArray.map { it.jsonObject } }
    }

    /**
     * Sorting makes the comparisons independent of the order in which events were queued.
     */
    private fun List<JsonObject>.names() = map { it["eventName"]!!.jsonPrimitive.content }.sorted()

    @Test
    fun `a summary is retrieved, and an error status in it fails the call`() = runBlocking {
        // The summary's own status field decides the outcome. Status 200 yields the payload, and
        // status 503 becomes ApiError.Server carrying the stored message.
        backend.store.put("analytics-summaries", """{"businessId":"b1","status":200,"message":"ok","payload":{"orders":[{"label":"Mon","count":4}]}}""")
        backend.store.put("analytics-summaries", """{"businessId":"b2","status":503,"message":"analytics warming up"}""")
        val net = AnalyticsNetwork.shared()
        assertEquals(4, net.retrieveAsync(RetrieveAnalyticsRequest("b1")).getOrThrow().payload?.orders?.single()?.count)
        assertEquals("analytics warming up", assertIs<ApiError.Server>(net.retrieveAsync(RetrieveAnalyticsRequest("b2")).exceptionOrNull()).message)
    }

    @Test
    fun `events are sent in batches of 20 or on flush, and a failed batch is dropped, not resent`() = runBlocking {
        val handler = AnalyticsHandler.shared()
        handler.appId = "com.example.shop"
        // FLUSH_THRESHOLD events, which the next line expects to be 20, produce one batch without
        // an explicit flush.
        repeat(AnalyticsHandler.FLUSH_THRESHOLD) { handler.track("view_item", mapOf("n" to it)) }
        assertEquals(20, batches(1)[0].size)
        // With the server down the next batch fails; the handler drops it, so once the server is
        // back the next flush sends only the newer event.
        val port = backend.port
        // The port read just above is reused later, so the restarted server answers at the same
        // apiBaseUrl the SDK was given.
        backend.stop()
        // The hook may be called from background threads, so the messages go into a
        // CopyOnWriteArrayList.
        val warnings = CopyOnWriteArrayList<String>()
        SeldaroLogger.logger = { level, _, message, _ -> if (level == SeldaroLogger.Level.WARN) warnings += message }
        try {
            handler.track("lost")
            // flush is retried because track may not have queued the event yet. The loop ends once
            // the handler logs that it dropped the single failed event.
            withTimeout(10_000) { while (warnings.none { "dropping 1 events" in it }) { handler.flush(); delay(50) } }
        } finally {
            // Clearing the global hook in finally also covers a timeout, so later tests are not
            // affected.
            SeldaroLogger.logger = null
        }
        backend = StandInBackend.start(port = port)
        handler.track("add_to_cart")
        // Only add_to_cart arrives, which shows the dropped event was not sent again.
        assertEquals(listOf("add_to_cart"), batches(1, flushing = true)[0].names())
        // batches(1) reads the same single batch again without flushing, and its event carries the
        // handler's appId.
        assertEquals("com.example.shop", batches(1)[0][0]["appId"]!!.jsonPrimitive.content)
    }

    @Test
    fun `a tenant switch flushes pending events under the old appId first`() = runBlocking {
        val handler = AnalyticsHandler.shared()
        handler.appId = "tenant-a"
        handler.userId = "u1"
        handler.track("opened")
        // Switching the tenant is expected to send the queued event under tenant-a and u1 first.
        // It then sets appId to tenant-b and clears userId to an empty string.
        SeldaroConfig.shared().configure("tenant-b")
        // flushing covers the case where the event was still being queued when configure ran.
        val sent = batches(1, flushing = true)[0].single()
        assertEquals("tenant-a" to "u1", sent["appId"]!!.jsonPrimitive.content to sent["userId"]!!.jsonPrimitive.content)
        assertEquals("tenant-b" to "", handler.appId to handler.userId)
    }
}
