/*
 * Tests GatheringNetwork three ways: a full lifecycle against the StandInBackend and SDK that
 * GatheringTestBase sets up, a client built on a Ktor MockEngine that answers every request with
 * one fixed body, and the deprecated callback form. The lifecycle test mixes network calls with
 * direct writes to backend.store, seeding the joinable gathering and the stats that no call here
 * creates before reading them.
 */
package com.seldaro.core.feature.gathering

import com.seldaro.core.error.ApiError
import com.seldaro.core.feature.gathering.network.CreateGatheringRequest
import com.seldaro.core.feature.gathering.network.GatheringNetwork
import com.seldaro.core.feature.gathering.network.InviteCoOrganizerRequest
import com.seldaro.core.feature.gathering.network.JoinGatheringRequest
import com.seldaro.core.feature.gathering.network.RemoveCoOrganizerRequest
import com.seldaro.core.feature.gathering.network.UpdateGatheringRequest
import com.seldaro.core.network.AppJson
import io.ktor.client.HttpClient
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.http.HttpStatusCode
import io.ktor.http.headersOf
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertIs
import kotlin.test.assertNull

class GatheringNetworkTest : GatheringTestBase() {

    @Test
    fun `a gathering is created, changed, found, joined, counted and deleted`() = runBlocking<Unit> {
        val net = GatheringNetwork.shared()
        // The returned id drives every later call, including the final delete.
        val id = net.createAsync(CreateGatheringRequest(title = "Asha & Ravi", startDate = 1L, endDate = 2L)).getOrThrow().payload!!.id
        assertEquals("Wedding", net.updateAsync(UpdateGatheringRequest(id, title = "Wedding")).getOrThrow().payload?.title)
        assertEquals("Wedding", net.retrieveAsync(id).getOrThrow().payload?.title)
        // The creator shows up both as organizing and as attending the new gathering.
        assertEquals(listOf(id), net.myOrganizingAsync().getOrThrow().payload.map { it.id })
        assertEquals(listOf(id), net.myAttendingAsync().getOrThrow().payload.map { it.id })
        // This seeded gathering is the one found by join code for join and preview, and by slug
        // for getBySlug.
        backend.store.put("gatherings", """{"title":"Picnic","slug":"picnic","joinCode":"J42"}""")
        assertEquals("Picnic", net.joinAsync(JoinGatheringRequest("J42", "Mira")).getOrThrow().payload?.title)
        assertEquals("Picnic", net.getBySlugAsync("picnic").getOrThrow().payload?.title)
        assertEquals("Picnic", net.previewAsync("J42").getOrThrow().payload?.title)
        // gatheringId is interpolated so the seeded stats belong to the gathering created above.
        backend.store.put("gathering-stats", """{"gatheringId":"$id","totalAttendees":12}""")
        assertEquals(12, net.statsAsync(id).getOrThrow().payload?.totalAttendees)
        net.inviteCoOrganizerAsync(InviteCoOrganizerRequest(id, recipientName = "Dev")).getOrThrow()
        net.removeCoOrganizerAsync(RemoveCoOrganizerRequest(id, "u2")).getOrThrow()
        // Store values print with JSON quotes, hence the trim; the invite is still there after
        // removeCoOrganizer for u2.
        assertEquals(listOf("Dev"), backend.store.list("gathering-coorganizer-invites").map { it["recipientName"].toString().trim('"') })
        net.deleteAsync(id).getOrThrow()
        assertIs<ApiError.NotFound>(net.retrieveAsync(id).exceptionOrNull())
    }

    @Test
    fun `a join the server refuses in a 2xx envelope fails`() = runBlocking<Unit> {
        // GatheringNetwork takes an HttpClient directly; every request here gets HTTP 200 with
        // status ERROR in the body, decoded through AppJson.json.
        val refusing = GatheringNetwork(
            HttpClient(MockEngine { respond("""{"status":"ERROR","message":"Join code expired"}""", HttpStatusCode.OK, headersOf("Content-Type", "application/json")) }) {
                install(ContentNegotiation) { json(AppJson.json) }
            },
        )
        // A 2xx reply whose envelope says ERROR must become ApiError.Server with code
        // envelope_error, the body's message and HTTP status 200, compared by equality.
        assertEquals(ApiError.Server("envelope_error", "Join code expired", 200), refusing.joinAsync(JoinGatheringRequest("J42", "Mira")).exceptionOrNull())
    }

    @Test
    fun `a failed call reaches the callback form as null`() = runBlocking<Unit> {
        // The callback result is awaited through a CompletableDeferred with a five-second cap, so
        // a callback that arrives later still counts and one that never comes fails the test
        // instead of hanging it.
        val got = CompletableDeferred<Any?>()
        @Suppress("DEPRECATION")
        GatheringNetwork.shared().retrieve("missing") { got.complete(it) }
        assertNull(withTimeout(5_000) { got.await() })
    }
}
