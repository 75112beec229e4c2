/*
 * Tests GatheringRoleNetwork and GatheringMembershipViewModel, first against the StandInBackend
 * filled by seed(), then against a MockEngine that answers every call with a 403 step-up demand.
 * Role network calls hold their value directly in the Result, with no payload field to unwrap. The
 * view model wraps that network, exposes load state and members as flows that the tests await with
 * timeouts, and returns actions as Results.
 */
package com.seldaro.core.feature.gathering

import com.seldaro.core.error.ApiError
import com.seldaro.core.feature.gathering.model.MyMembership
import com.seldaro.core.feature.gathering.network.ChangeRoleRequest
import com.seldaro.core.feature.gathering.network.CreateRoleInvitationRequest
import com.seldaro.core.feature.gathering.network.GatheringRoleNetwork
import com.seldaro.core.feature.gathering.network.RemoveMemberRequest
import com.seldaro.core.feature.gathering.network.RevokeRoleInvitationRequest
import com.seldaro.core.feature.gathering.network.RoleAuditRequest
import com.seldaro.core.feature.gathering.network.SetPersonaRequest
import com.seldaro.core.feature.gathering.network.StepUpSendRequest
import com.seldaro.core.feature.gathering.network.StepUpVerifyRequest
import com.seldaro.core.feature.gathering.network.TransferOwnershipRequest
import com.seldaro.core.feature.gathering.viewmodel.GatheringMembershipViewModel
import com.seldaro.core.feature.gathering.viewmodel.MembershipLoadState
import com.seldaro.core.feature.gathering.viewmodel.StepUpRequiredException
import com.seldaro.core.network.AppJson
import io.ktor.client.HttpClient
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.headersOf
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertIs
import kotlin.test.assertTrue

class GatheringRolesTest : GatheringTestBase() {

    /**
     * Writes the caller's OWNER membership with the invite capability, a roster listing u2 and
     * u2's member record for g1; both role tests read these.
     */
    private fun seed() {
        backend.store.put("gathering-memberships", """{"gatheringId":"g1","role":"OWNER","capabilities":["invite"]}""")
        backend.store.put("gathering-rosters", """{"gatheringId":"g1","members":[{"userId":"u2","role":"GUEST"}]}""")
        backend.store.put("gathering-members", """{"gatheringId":"g1","userId":"u2","role":"GUEST"}""")
    }

    @Test
    fun `roles, invitations and step-up go through the role network`() = runBlocking<Unit> {
        seed()
        val net = GatheringRoleNetwork.shared()
        assertEquals("OWNER", net.myMembershipAsync("g1").getOrThrow().role)
        assertEquals(listOf("u2"), net.membersAsync("g1").getOrThrow().members.map { it.userId })
        net.createInvitationAsync(CreateRoleInvitationRequest("g1", "GUEST", recipientName = "Mira")).getOrThrow()
        // single() requires that exactly one invitation exists, the one just created.
        val invitation = net.listInvitationsAsync("g1").getOrThrow().single()
        assertEquals("Mira", invitation.recipientName)
        // An unknown token resolves to ApiError.NotFound rather than to an empty result.
        assertIs<ApiError.NotFound>(net.resolveInvitationAsync("gone").exceptionOrNull())
        net.revokeInvitationAsync(RevokeRoleInvitationRequest("g1", invitation.id)).getOrThrow()
        assertEquals(emptyList(), net.listInvitationsAsync("g1").getOrThrow())
        // Seeded with a token so that resolve and accept can find it by that token; the list was
        // emptied just before, so this is the only invitation.
        backend.store.put("gathering-role-invitations", """{"gatheringId":"g1","role":"HOST","token":"tok"}""")
        assertEquals("HOST", net.resolveInvitationAsync("tok").getOrThrow().role)
        assertEquals("g1", net.acceptInvitationAsync("tok").getOrThrow().gatheringId)
        backend.store.put("gathering-role-audit", """{"gatheringId":"g1","action":"ROLE_GRANTED"}""")
        assertEquals(listOf("ROLE_GRANTED"), net.auditAsync(RoleAuditRequest("g1")).getOrThrow().map { it.action })
        assertEquals("HOST", net.changeRoleAsync(ChangeRoleRequest("g1", "u2", role = "HOST")).getOrThrow().role)
        assertEquals("Uncle", net.setPersonaAsync(SetPersonaRequest("g1", "u2", persona = "Uncle")).getOrThrow().persona)
        // Removing u2 deletes its member record, which the check at the end of the test confirms.
        net.removeMemberAsync(RemoveMemberRequest("g1", "u2")).getOrThrow()
        net.leaveAsync("g1").getOrThrow()
        // Only success is required of the step-up send and verify calls here.
        net.stepUpSendAsync(StepUpSendRequest("g1", "transfer")).getOrThrow()
        net.stepUpVerifyAsync(StepUpVerifyRequest("s1", "123456")).getOrThrow()
        // transferOwnershipAsync takes the request plus a separate grant string.
        assertEquals("g1", net.transferOwnershipAsync(TransferOwnershipRequest("g1", "u3"), "grant").getOrThrow().gatheringId)
        assertEquals(emptyList(), backend.store.list("gathering-members"))
    }

    @Test
    fun `the membership view model loads and changes its state`() = runBlocking<Unit> {
        seed()
        val vm = GatheringMembershipViewModel()
        // The prefetched membership is for another gathering, yet has("invite") below is true, so
        // the view model ends up with g1's seeded membership.
        vm.load("g1", prefetched = MyMembership(gatheringId = "other", role = "OWNER"))
        // Loading runs asynchronously, so the test waits up to five seconds for loadState to reach
        // Loaded.
        assertEquals(MembershipLoadState.Loaded, withTimeout(5_000) { vm.loadState.first { it == MembershipLoadState.Loaded } })
        assertTrue(vm.has("invite"))
        vm.loadMembers()
        // Waits until loadMembers has filled the members flow with a non-empty list.
        withTimeout(5_000) { vm.members.first { it.isNotEmpty() } }
        assertEquals("HOST", vm.changeRole(ChangeRoleRequest("g1", "u2", role = "HOST")).getOrThrow().role)
        // Inviting to a gathering other than the loaded g1 yields a failed Result.
        assertTrue(vm.invite(CreateRoleInvitationRequest("other", "GUEST")).isFailure)
        vm.remove("u2").getOrThrow()
        assertEquals(emptyList(), backend.store.list("gathering-members"))
        // Called directly to end the view model's work, since no framework calls it in a test.
        vm.onCleared()
    }

    @Test
    fun `a step-up demand surfaces as StepUpRequiredException for the action`() = runBlocking<Unit> {
        // Every request gets a 403 whose body carries the code auth.step_up_required.
        val stepUp = MockEngine {
            respond(
                """{"status":"ERROR","code":"auth.step_up_required","message":"Step-up required"}""",
                HttpStatusCode.Forbidden,
                headersOf(HttpHeaders.ContentType, "application/json"),
            )
        }
        val client = HttpClient(stepUp) { install(ContentNegotiation) { json(AppJson.json) } }
        // The view model takes a network built on this client in place of the shared one.
        val vm = GatheringMembershipViewModel(network = GatheringRoleNetwork(client))
        // load supplies g1, which appears in the step-up scope below; its own requests also get
        // the 403.
        vm.load("g1")
        val error = vm.transferOwnership("u3", "stale").exceptionOrNull()
        // The failure is a StepUpRequiredException whose scope joins the action and the gathering
        // id; if another error came back, the cast throws and fails the test.
        assertEquals("transfer:g1", (error as StepUpRequiredException).scope)
        vm.onCleared()
    }
}
