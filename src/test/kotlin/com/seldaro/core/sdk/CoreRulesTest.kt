/*
 * Unit checks of core helpers with no backend: money formatting and its JSON form, certificate
 * pinning, the deep-link registry, force-update bodies and state, transient retry, the rate
 * limiter, saved state and log filtering. Tests that touch global objects reset them so that later
 * tests start clean.
 */
package com.seldaro.core.sdk

import com.seldaro.core.error.SeldaroApiException
import com.seldaro.core.error.retryTransient
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneyFormatter
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.navigation.DeepLinkPattern
import com.seldaro.core.navigation.DeepLinkRegistry
import com.seldaro.core.navigation.TypeSafeRoute
import com.seldaro.core.network.AppJson
import com.seldaro.core.network.RateLimiter
import com.seldaro.core.network.security.spkiSha256Pin
import com.seldaro.core.state.SeldaroSavedState
import com.seldaro.core.update.ForceUpdate
import com.seldaro.core.update.ForceUpdateState
import com.seldaro.core.update.forceUpdateFromErrorBody
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import java.util.concurrent.ConcurrentHashMap
import java.util.Base64
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertTrue

class CoreRulesTest {
    @Serializable
    data class Price(val amount: Money)

    data class OrderRoute(val orderId: String, val tab: String?) : TypeSafeRoute

    @Test
    fun `money formats by currency grouping and travels as minor units`() {
        // Money holds minor units, so 10838400 is 108384.00 rupees, grouped in the Indian style as
        // 1,08,384.
        assertEquals("₹1,08,384.00", MoneyFormatter.format(Money(10838400)))
        assertEquals("-$1,234.05", MoneyFormatter.format(Money(-123405), "USD"))
        // For JPY the value is printed with no decimal places, so Money(1500) shows as ¥1,500.
        assertEquals("¥1,500", MoneyFormatter.format(Money(1500), "JPY"))
        // fromDouble(10.5) becomes 1050 minor units, and Money encodes as that bare integer rather
        // than as an object.
        assertEquals("""{"amount":1050}""", AppJson.json.encodeToString(Price.serializer(), Price(Money.fromDouble(10.5))))
        assertEquals(Money(1050), AppJson.json.decodeFromString(Price.serializer(), """{"amount":1050}""").amount)
    }

    @Test
    fun `certificate pin is the SHA-256 of the certificate's public key info`() {
        val der = Base64.getDecoder().decode("MIIBPjCB5aADAgECAgg2ORrCtyKRqzAKBggqhkjOPQQDAjATMREwDwYDVQQDEwhwaW4udGVzdDAgFw0yNjEyMTIyMTU5NDZaGA8yMTI2MTExODIxNTk0NlowEzERMA8GA1UEAxMIcGluLnRlc3QwWTATBgcqhkjOPQIBBggqhkjOPQMBBwNCAARLW2pfRMXSZuv5fuM/nYZuZi8iiHsWBq3B9ebS+I+r23gUKw4dR+AGN4Ws4dhA1R9eYPLBmI5z9Aof14M2Op4ooyEwHzAdBgNVHQ4EFgQUPWlyDChrKfdp8n3iwRSZXM/R/ngwCgYIKoZIzj0EAwIDSAAwRQIhANya+cr3w5KJa5DlAtQbRukOSqZC4AgVDxnuElhZ9xjbAiBZl6JBgyE5ZIs4IAjHEbX1OaFbEYT+Lej1xPOd2joa0g==")
        assertEquals("5wzWIHKt5VgGCXcKXpVN63dgq8rGgaPGfFgQKG8rfC4=", spkiSha256Pin(der))
        // Bytes cut to 40 are not a whole certificate, so the pin comes back null instead of an
        // exception.
        assertNull(spkiSha256Pin(der.copyOf(40)))
    }

    @Test
    fun `deep links parse and serialize through the registry`() {
        // The registry is global, so it is emptied before registering and again at the end of the
        // test.
        DeepLinkRegistry.reset()
        DeepLinkRegistry.register(
            DeepLinkPattern("/orders/{orderId}", { OrderRoute(it.getValue("orderId"), it["tab"]) }) { route ->
                (route as? OrderRoute)?.let { mapOf("orderId" to it.orderId) }
            },
        )
        // The path segment is percent-decoded and the query supplies tab. An extra path segment
        // matches no pattern.
        assertEquals(OrderRoute("A 1", "items"), DeepLinkRegistry.parse("/orders/A%201?tab=items"))
        assertNull(DeepLinkRegistry.parse("/orders/1/extra"))
        // The serializer's map holds only orderId, so tab is dropped and the space is encoded as
        // %20.
        assertEquals("/orders/A%201", DeepLinkRegistry.serialize(OrderRoute("A 1", null)))
        DeepLinkRegistry.reset()
    }

    @Test
    fun `force-update gate takes camel or snake case error bodies`() {
        val update = forceUpdateFromErrorBody("""{"min_version":"2.0.0","currentVersion":"1.4.0","store_url":"https://store/app"}""")
        assertEquals(ForceUpdate("2.0.0", "1.4.0", "https://store/app"), update)
        // A body that is not a JSON object gives a ForceUpdate with every field empty.
        assertEquals(ForceUpdate("", "", ""), forceUpdateFromErrorBody("[1]"))
        // A null minVersion does not hide min_version, and absent fields default to empty.
        assertEquals(ForceUpdate("2.0.0", "", ""), forceUpdateFromErrorBody("""{"minVersion":null,"min_version":"2.0.0","message":null}"""))
        ForceUpdateState.notify(update)
        assertEquals(update, ForceUpdateState.flow.value)
        ForceUpdateState.clear()
        assertNull(ForceUpdateState.flow.value)
    }

    @Test
    fun `transient errors are retried, permanent ones are not`() = runBlocking {
        var calls = 0
        // attempt counts from 0. Attempts 0 and 1 throw a 503 and are retried, and attempt 2
        // returns, so there are 3 calls.
        val value = retryTransient(maxAttempts = 3, baseDelayMs = 1) { attempt ->
            calls++
            if (attempt < 2) throw SeldaroApiException("server.dependency_down", httpStatus = 503)
            "ok"
        }
        assertEquals("ok" to 3, value to calls)
        calls = 0
        assertFailsWith<SeldaroApiException> {
            // A 400 is not transient, so the exception is rethrown after a single call.
            retryTransient(maxAttempts = 3, baseDelayMs = 1) { calls++; throw SeldaroApiException("validation.invalid_format", httpStatus = 400) }
        }
        assertEquals(1, calls)
    }

    @Test
    fun `rate limiter hands out its tokens then refuses until refilled`() = runBlocking {
        val limiter = RateLimiter(maxTokens = 2, refillRatePerSecond = 20.0)
        assertTrue(limiter.tryAcquire())
        assertTrue(limiter.tryAcquire())
        assertFalse(limiter.tryAcquire())
        // acquire waits for a token instead of returning false. At 20 per second, one token
        // refills every 50 ms.
        limiter.acquire()
        val until = System.nanoTime() + 1_000_000_000
        var refilled = false
        // Spins on tryAcquire for up to one second, with no delay between tries, until a refilled
        // token shows up.
        while (!refilled && System.nanoTime() < until) refilled = limiter.tryAcquire()
        assertTrue(refilled, "back-to-back tries must still see the bucket refill")
    }

    @Test
    fun `saved state restores a saved null, and its default only when nothing readable is saved`() {
        val values = ConcurrentHashMap<String, String>()
        fun step() = SeldaroSavedState(values).asMutableStateFlowNullable("step", String.serializer(), "WELCOME")
        // Each step() builds a fresh state over the same map, so reading it again restores what
        // was saved.
        step().value = null
        assertNull(step().value)
        values["step"] = "{broken"
        // An unreadable saved value falls back to the WELCOME default, while a saved null does
        // not.
        assertEquals("WELCOME", step().value)
    }

    @Test
    fun `logger drops messages below its level`() {
        val seen = mutableListOf<String>()
        val before = SeldaroLogger.minLevel
        // logger and minLevel are global, so both are restored in finally.
        SeldaroLogger.logger = { level, _, message, _ -> seen += "$level:$message" }
        try {
            SeldaroLogger.minLevel = SeldaroLogger.Level.WARN
            SeldaroLogger.d("t", "debug")
            SeldaroLogger.i("t", "info")
            SeldaroLogger.w("t", "warn")
            SeldaroLogger.e("t", "error")
            assertEquals(listOf("WARN:warn", "ERROR:error"), seen)
        } finally {
            SeldaroLogger.logger = null
            SeldaroLogger.minLevel = before
        }
    }
}
