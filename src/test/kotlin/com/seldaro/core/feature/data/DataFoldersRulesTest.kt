/*
 * Checks model rules through AppJson.json with no backend or SDK: token masking in
 * WhatsAppConfig.toString, dotted version comparison in VersionGate, status decoding in response
 * envelopes, and id assignment in WebhookDeliveryLog. Each test builds or decodes values and
 * asserts on the text or fields that come out.
 */
package com.seldaro.core.feature.data

import com.seldaro.core.feature.feed.network.RetrieveFeedResponse
import com.seldaro.core.feature.job.network.RetrieveJobResponse
import com.seldaro.core.feature.job.network.SearchJobResponse
import com.seldaro.core.feature.version.GateResult
import com.seldaro.core.feature.version.VersionGate
import com.seldaro.core.feature.webhook.model.WebhookDeliveryLog
import com.seldaro.core.feature.whatsapp.model.WhatsAppConfig
import com.seldaro.core.network.AppJson
import kotlinx.coroutines.test.runTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse
import kotlin.test.assertNotEquals
import kotlin.test.assertTrue

/** The rules the 003 data folders carry (whatsapp, version, job and feed, webhook), used as an app uses them. */
class DataFoldersRulesTest {
    private val json = AppJson.json

    @Test
    fun whatsAppConfigMasksTokensInLogsButSendsThem() {
        // The 15-character access token must print as its first three and last three characters
        // plus its length, and the 3-character verify token only as a redacted length.
        val config = WhatsAppConfig.create("b1", "p1", accessToken = "EAAGsecretToken", webhookVerifyToken = "abc")
        val text = config.toString()
        assertTrue(config.isActive)
        assertTrue("accessToken=EAA…ken (len=15)" in text, text)
        assertTrue("webhookVerifyToken=<redacted:3>" in text, text)
        // The word sits in the middle of the access token, so its absence shows the middle is
        // dropped from the output.
        assertFalse("secret" in text)
        // A default config has an empty token, which prints as <empty> rather than as a length.
        assertTrue("accessToken=<empty>" in WhatsAppConfig().toString())
        // Masking affects only toString: an encode and decode round trip keeps the full token.
        assertEquals("EAAGsecretToken", json.decodeFromString<WhatsAppConfig>(json.encodeToString(config)).accessToken)
    }

    @Test
    fun versionGateComparesDottedNumbersMinimumFirst() = runTest {
        // Arguments are current, minimum, then an optional recommended version; 1.2 is below the
        // minimum 1.2.1, so UpdateRequired is returned even though 1.2 is above 1.0.
        assertEquals(GateResult.UpdateRequired, VersionGate.check("1.2", "1.2.1", "1.0"))
        // The -rc1 suffix does not stop 1.2.1 from meeting the minimum 1.2.1, and segments compare
        // as numbers (2 < 10), so 1.2.1 is below 1.10 and an update is recommended.
        assertEquals(GateResult.UpdateRecommended, VersionGate.check("1.2.1-rc1", "1.2.1", "1.10"))
        // The +77 part and the trailing zero make no difference, so 1.10.0+77 meets 1.10, and 10 >
        // 9 puts it above the minimum 1.9.
        assertEquals(GateResult.Allowed, VersionGate.check("1.10.0+77", "1.9", "1.10"))
        // A non-numeric segment does not make check throw; 1.x still meets the minimum 1.0.
        assertEquals(GateResult.Allowed, VersionGate.check("1.x", "1.0"))
        // A version with no leading number is rejected with IllegalArgumentException.
        assertFailsWith<IllegalArgumentException> { VersionGate.check("-beta", "1.0") }
    }

    @Test
    fun envelopeStatusReadsAsNumberOrString() {
        // status arrives as the string "200" here and as the number 201 below; both decode to the
        // same Int field.
        val jobs = json.decodeFromString<RetrieveJobResponse>(
            """{"status":"200","message":"ok","payload":[{"id":"j1","headline":"Cook","openings":2,"city":"Pune"}]}""",
        )
        assertEquals(200, jobs.status)
        assertEquals("j1", jobs.payload.single().id)
        assertEquals(2, jobs.payload.single().openings)
        val feed = json.decodeFromString<RetrieveFeedResponse>(
            """{"status":201,"payload":[{"id":"p1","likeCount":3,"mediaItems":[{"url":"https://x/v.mp4","type":"VIDEO"}]}]}""",
        )
        assertEquals(201, feed.status)
        assertEquals("https://x/v.mp4", feed.payload.single().mediaItems.single().url)
        // A status string that is not a number decodes to 0 instead of failing.
        assertEquals(0, json.decodeFromString<SearchJobResponse>("""{"status":"SUCCESS"}""").status)
        // Encoding writes status as a number and leaves every other field out of the output.
        assertEquals("""{"status":5}""", json.encodeToString(SearchJobResponse(status = 5)))
    }

    @Test
    fun webhookDeliveryLogKeepsSentIdAndGivesNewOnesTheirOwn() {
        // A sent id is kept on decode; a new instance and a decode without an id both get a
        // non-blank id, and two new instances get different ones.
        assertEquals("d1", json.decodeFromString<WebhookDeliveryLog>("""{"id":"d1","statusCode":500}""").id)
        val fresh = WebhookDeliveryLog(webhookId = "w1")
        assertTrue(fresh.id.isNotBlank())
        assertNotEquals(fresh.id, WebhookDeliveryLog(webhookId = "w1").id)
        assertTrue(json.decodeFromString<WebhookDeliveryLog>("""{"statusCode":200}""").id.isNotBlank())
    }
}
