/*
 * Walks the guest-side networks of a gathering against the StandInBackend: events, attendees and
 * attendee groups in the first test, RSVPs and check-ins in the second, and invitations, including
 * InvitationViewModel, in the third. Each network comes from shared() after GatheringTestBase has
 * initialised the SDK, and most checks read back through a list or retrieve call what a create,
 * update or bulk call stored. The view model reports through callbacks and a flow, so the test
 * bridges them with CompletableDeferred and waits capped at five seconds.
 */
package com.seldaro.core.feature.gathering

import com.seldaro.core.feature.gathering.model.InviteChannel
import com.seldaro.core.feature.gathering.model.RSVPStatus
import com.seldaro.core.feature.gathering.network.AmendHeadCountRequest
import com.seldaro.core.feature.gathering.network.AttendeeGroupNetwork
import com.seldaro.core.feature.gathering.network.AttendeeNetwork
import com.seldaro.core.feature.gathering.network.BulkCreateAttendeesRequest
import com.seldaro.core.feature.gathering.network.BulkCreateInvitationsRequest
import com.seldaro.core.feature.gathering.network.BulkRSVPRequest
import com.seldaro.core.feature.gathering.network.CheckInNetwork
import com.seldaro.core.feature.gathering.network.CreateAttendeeGroupRequest
import com.seldaro.core.feature.gathering.network.CreateAttendeeRequest
import com.seldaro.core.feature.gathering.network.CreateGatheringEventRequest
import com.seldaro.core.feature.gathering.network.CreateInvitationRequest
import com.seldaro.core.feature.gathering.network.GatheringEventNetwork
import com.seldaro.core.feature.gathering.network.InvitationNetwork
import com.seldaro.core.feature.gathering.network.ModifyGroupMembersRequest
import com.seldaro.core.feature.gathering.network.RSVPNetwork
import com.seldaro.core.feature.gathering.network.RSVPRespondRequest
import com.seldaro.core.feature.gathering.network.ScanCheckInRequest
import com.seldaro.core.feature.gathering.network.SendInvitationRequest
import com.seldaro.core.feature.gathering.network.SingleEventRSVP
import com.seldaro.core.feature.gathering.network.UpdateAttendeeGroupRequest
import com.seldaro.core.feature.gathering.network.UpdateAttendeeRequest
import com.seldaro.core.feature.gathering.network.UpdateGatheringEventRequest
import com.seldaro.core.feature.gathering.network.UpdateRSVPRequest
import com.seldaro.core.feature.gathering.viewmodel.InvitationViewModel
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue

class GuestsTest : GatheringTestBase() {

    @Test
    fun `events and attendees are created, changed, listed and deleted`() = runBlocking<Unit> {
        val events = GatheringEventNetwork.shared()
        // No gathering g1 is created; events, attendees and groups are tied to it only by the id
        // they carry.
        val eventId = events.createAsync(CreateGatheringEventRequest("g1", "Sangeet", date = 5L, startTime = 6L)).getOrThrow().payload!!.id
        assertEquals("Mehndi", events.updateAsync(UpdateGatheringEventRequest(eventId, name = "Mehndi")).getOrThrow().payload?.name)
        assertEquals("Mehndi", events.retrieveAsync(eventId).getOrThrow().payload?.name)
        assertEquals(listOf(eventId), events.byGatheringAsync("g1").getOrThrow().payload.map { it.id })
        // Deleting an event needs both its id and the gathering id; the empty list next confirms
        // the delete.
        events.deleteAsync(eventId, "g1").getOrThrow()
        assertEquals(emptyList(), events.byGatheringAsync("g1").getOrThrow().payload)

        val attendees = AttendeeNetwork.shared()
        val guest = attendees.createAsync(CreateAttendeeRequest("g1", "Mira")).getOrThrow().payload!!.id
        // The bulk request repeats the gathering id at the top and in each item.
        attendees.bulkCreateAsync(BulkCreateAttendeesRequest("g1", listOf(CreateAttendeeRequest("g1", "Dev")))).getOrThrow()
        assertEquals("Mira K", attendees.updateAsync(UpdateAttendeeRequest(guest, name = "Mira K")).getOrThrow().payload?.name)
        assertEquals("Mira K", attendees.retrieveAsync(guest).getOrThrow().payload?.name)
        // Attendees come back in creation order, the first under its updated name.
        assertEquals(listOf("Mira K", "Dev"), attendees.byGatheringAsync("g1").getOrThrow().payload.map { it.name })
        attendees.deleteAsync(guest).getOrThrow()
        // Only failure is checked after the delete, not the error's type.
        assertTrue(attendees.retrieveAsync(guest).isFailure)

        val groups = AttendeeGroupNetwork.shared()
        val group = groups.createAsync(CreateAttendeeGroupRequest("g1", "Bride's family")).getOrThrow().payload!!.id
        assertEquals("Family", groups.updateAsync(UpdateAttendeeGroupRequest(group, name = "Family")).getOrThrow().payload?.name)
        // addMembers returns the group with its attendee ids; a1 is an id that no attendee was
        // created with.
        assertEquals(listOf("a1"), groups.addMembersAsync(ModifyGroupMembersRequest(group, listOf("a1"))).getOrThrow().payload?.attendeeIds)
        groups.removeMembersAsync(ModifyGroupMembersRequest(group, listOf("a1"))).getOrThrow()
        // After a1 is removed the group is still listed, under its updated name.
        assertEquals(listOf("Family"), groups.byGatheringAsync("g1").getOrThrow().payload.map { it.name })
        groups.deleteAsync(group).getOrThrow()
    }

    @Test
    fun `RSVPs and check-ins are recorded and listed`() = runBlocking<Unit> {
        val rsvps = RSVPNetwork.shared()
        assertEquals(RSVPStatus.YES, rsvps.respondAsync(RSVPRespondRequest("g1", "e1", RSVPStatus.YES)).getOrThrow().payload?.status)
        rsvps.bulkRespondAsync(BulkRSVPRequest("g1", listOf(SingleEventRSVP("e2", RSVPStatus.NO)))).getOrThrow()
        // The single and the bulk response both appear, e1 then e2, while the per-event read for
        // e1 counts one.
        assertEquals(listOf("e1", "e2"), rsvps.byGatheringAsync("g1").getOrThrow().payload.map { it.eventId })
        assertEquals(1, rsvps.byEventAsync("e1").getOrThrow().payload.size)
        // put returns the stored record with an id it assigned; the value prints with JSON quotes,
        // which the trim strips.
        val guest = backend.store.put("attendees", """{"gatheringId":"g1","name":"Mira"}""")["id"].toString().trim('"')
        // The status is sent as the string declined and comes back as RSVPStatus.NO.
        val updated = rsvps.updateRSVPAsync(UpdateRSVPRequest(guest, "g1", rsvpStatus = "declined")).getOrThrow().payload
        assertEquals(RSVPStatus.NO, updated?.rsvpStatus)

        val checkIns = CheckInNetwork.shared()
        // scan records a1 with two heads; the manual call records a2 through the same request type
        // with method MANUAL.
        checkIns.scanAsync(ScanCheckInRequest("g1", "e1", "a1", headCount = 2)).getOrThrow()
        checkIns.manualAsync(ScanCheckInRequest("g1", "e1", "a2", method = "MANUAL")).getOrThrow()
        // Amending a1 from two heads to four returns the new count.
        assertEquals(4, checkIns.amendHeadCountAsync(AmendHeadCountRequest("g1", "e1", "a1", 4)).getOrThrow().payload?.headCount)
        // The stats are seeded here, so the 6 read next is this record's figure, not one summed
        // from the check-ins above.
        backend.store.put("checkin-stats", """{"gatheringId":"g1","eventId":"e1","checkedIn":2,"checkedInHeads":6}""")
        assertEquals(6, checkIns.statsAsync("g1", "e1").getOrThrow().payload?.checkedInHeads)
        // Compared as a set so the order of the live entries does not matter.
        assertEquals(setOf("a1", "a2"), checkIns.liveAsync("g1", "e1").getOrThrow().payload.map { it.attendeeId }.toSet())
    }

    @Test
    fun `invitations are created, found by code, sent and listed through the view model`() = runBlocking<Unit> {
        val net = InvitationNetwork.shared()
        // One invitation is made in bulk and one seeded with a join code so byCode can find it.
        net.bulkCreateAsync(BulkCreateInvitationsRequest("g1", listOf(CreateInvitationRequest("g1", "Dev")))).getOrThrow()
        backend.store.put("invitations", """{"gatheringId":"g1","recipientName":"Asha","joinCode":"ABC"}""")
        assertEquals("Asha", net.byCodeAsync("ABC").getOrThrow().payload?.recipientName)

        val vm = InvitationViewModel()
        val created = CompletableDeferred<String?>()
        // The created invitation, or null, reaches the callback; !! on the awaited id fails the
        // test if none came.
        vm.createInvitation(CreateInvitationRequest("g1", recipientName = "Mira")) { created.complete(it?.id) }
        val id = withTimeout(5_000) { created.await() }!!
        val sent = CompletableDeferred<Boolean>()
        // The send callback gets a Boolean success flag for the WhatsApp channel.
        vm.sendInvitation(id, InviteChannel.WHATSAPP) { sent.complete(it) }
        assertTrue(withTimeout(5_000) { sent.await() })
        vm.loadInvitations("g1")
        // loadInvitations fills the flow asynchronously; waiting for three entries covers the
        // bulk, seeded and view-model invitations, compared as a set.
        val names = withTimeout(5_000) { vm.invitations.first { it.size == 3 } }.map { it.recipientName }
        assertEquals(setOf("Dev", "Asha", "Mira"), names.toSet())
        // Called directly to end the view model's work, since no framework calls it in a test.
        vm.onCleared()
    }
}
