/*
 * Exercises ProgramNetwork against a StandInBackend started for each test instance. The SDK's
 * token provider reads the mutable `token`, so a test can switch the calling user partway through.
 * The tests cover a creator's program lifecycle, browsing and enrolment by several users, proof
 * submission and review, and progress reads. Records for the read-only endpoints (capabilities and
 * stats) are written straight into `backend.store`.
 */
package com.seldaro.core.feature.program

import com.seldaro.core.di.SeldaroSDK
import com.seldaro.core.di.coreModule
import com.seldaro.core.feature.feed.model.MediaItem
import com.seldaro.core.feature.program.di.programModule
import com.seldaro.core.feature.program.model.ProgramReviewStatus
import com.seldaro.core.feature.program.model.ProgramStep
import com.seldaro.core.feature.program.model.ProgramUnlock
import com.seldaro.core.feature.program.model.ProgramVisibility
import com.seldaro.core.feature.program.network.BrowseProgramRequest
import com.seldaro.core.feature.program.network.CreateProgramRequest
import com.seldaro.core.feature.program.network.LeaderboardRequest
import com.seldaro.core.feature.program.network.ListEnrollmentsRequest
import com.seldaro.core.feature.program.network.ListProgramRequest
import com.seldaro.core.feature.program.network.ListSubmissionsRequest
import com.seldaro.core.feature.program.network.ProgramIdRequest
import com.seldaro.core.feature.program.network.ProgramNetwork
import com.seldaro.core.feature.program.network.ProgramStatsRequest
import com.seldaro.core.feature.program.network.PublishProgramRequest
import com.seldaro.core.feature.program.network.ReviewSubmissionRequest
import com.seldaro.core.feature.program.network.SaveStepsRequest
import com.seldaro.core.feature.program.network.SaveUnlocksRequest
import com.seldaro.core.feature.program.network.SubmitProofRequest
import com.seldaro.core.feature.program.network.UpdateProgramRequest
import com.seldaro.stub.backend.StandInBackend
import kotlinx.coroutines.runBlocking
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals

class ProgramNetworkTest {
    private val backend = StandInBackend.start()
    /**
     * A getter rather than a stored value, so each use calls `ProgramNetwork.shared()` afresh
     * instead of keeping the first result.
     */
    private val net get() = ProgramNetwork.shared()
    /** The signed-in user: the stand-in takes the bearer token as the caller's userId. */
    private var token = "u1"

    init {
        SeldaroSDK.init {
            appId = "com.example.creator"
            brandSeedColor = 0xFF00796BUL
            apiBaseUrl = backend.baseUrl
            // The lambda reads `token` on every request, so reassigning it changes the caller for
            // every call that follows.
            tokenProvider { token }
            modules { +coreModule; +programModule }
        }
    }

    @AfterTest
    fun stop() {
        SeldaroSDK.stop()
        backend.stop()
    }

    /**
     * Every test starts from one program in business "b1" with category "fitness". The browse test
     * finds it by that category and title.
     */
    private suspend fun newProgram(): String =
        net.createAsync(CreateProgramRequest(businessId = "b1", title = "30-day run", category = "fitness")).getOrThrow().payload!!.id

    @Test
    fun `a creator creates, edits, publishes, lists and deletes a program with its steps`() = runBlocking {
        val id = newProgram()
        assertEquals("30-day run, 5k", net.updateAsync(UpdateProgramRequest(programId = id, title = "30-day run, 5k")).getOrThrow().payload?.title)
        // The visibility is sent as the string "UNLISTED" and comes back as the enum value.
        assertEquals(ProgramVisibility.UNLISTED, net.publishAsync(PublishProgramRequest(id, "UNLISTED")).getOrThrow().payload?.visibility)
        net.getAsync(ProgramIdRequest(id)).getOrThrow()
        assertEquals(listOf(id), net.listAsync(ListProgramRequest(businessId = "b1")).getOrThrow().payload.map { it.id })
        // Steps are numbered from 1 (i + 1), giving orders 1, 2 and 3.
        val steps = listOf("Run 1 km", "Run 3 km", "Run 5 km").mapIndexed { i, title -> ProgramStep(order = i + 1, title = title) }
        net.saveStepsAsync(SaveStepsRequest(id, steps)).getOrThrow()
        // The steps were built without a programId, yet each listed step carries `id`, so saving
        // attaches the program to them.
        assertEquals(steps.map { id to it.title }, net.listStepsAsync(ProgramIdRequest(id)).getOrThrow().payload.map { it.programId to it.title })
        net.deleteAsync(ProgramIdRequest(id)).getOrThrow()
        assertEquals(emptyList(), net.listAsync(ListProgramRequest(businessId = "b1")).getOrThrow().payload)
    }

    @Test
    fun `a user browses, enrolls, sees their own or a named user's enrolments and leaves`() = runBlocking {
        val id = newProgram()
        // Browsing by category finds the program even though this test never publishes it.
        assertEquals(listOf("30-day run"), net.browseAsync(BrowseProgramRequest(category = "fitness")).getOrThrow().payload.map { it.title })
        assertEquals(id, net.enrollAsync(ProgramIdRequest(id)).getOrThrow().payload?.programId)
        token = "u2"
        net.enrollAsync(ProgramIdRequest(id)).getOrThrow()
        // Both u1 and u2 are enrolled, yet u2 sees 1, so enrolments without a userId list only the
        // caller's own.
        assertEquals(1, net.enrollmentsAsync(ListEnrollmentsRequest()).getOrThrow().payload.size)
        net.leaveAsync(ProgramIdRequest(id)).getOrThrow()
        assertEquals(0, net.enrollmentsAsync(ListEnrollmentsRequest()).getOrThrow().payload.size)
        token = "u1"
        listOf("p-detail", "p-other").forEach { backend.store.put("program-enrollments", """{"programId":"$it","userId":"u7"}""") }
        // Back as u1: the two seeded u7 enrolments do not appear, and the 1 is u1's own enrolment
        // from earlier.
        assertEquals(1, net.enrollmentsAsync(ListEnrollmentsRequest()).getOrThrow().payload.size)
        // Passing userId "u7" lists that user's two seeded enrolments instead of the caller's.
        assertEquals(2, net.enrollmentsAsync(ListEnrollmentsRequest(userId = "u7")).getOrThrow().payload.size)
    }

    @Test
    fun `proof is submitted, listed and reviewed`() = runBlocking {
        val id = newProgram()
        val proof = SubmitProofRequest(programId = id, stepId = "s1", note = "done", mediaItems = listOf(MediaItem(url = "https://cdn.example.com/run.jpg")))
        val submission = net.submitAsync(proof).getOrThrow().payload!!
        // The single media item's URL round-trips through submitting and listing.
        assertEquals("https://cdn.example.com/run.jpg", net.listSubmissionsAsync(ListSubmissionsRequest(programId = id)).getOrThrow().payload.single().mediaItems.single().url)
        val reviewed = net.reviewAsync(ReviewSubmissionRequest(submission.id, ProgramReviewStatus.ACCEPTED, "nice")).getOrThrow().payload
        assertEquals(ProgramReviewStatus.ACCEPTED to "nice", reviewed?.reviewStatus to reviewed?.reviewNote)
    }

    @Test
    fun `progress is read through unlocks, capabilities, stats and the leaderboard`() = runBlocking {
        val id = newProgram()
        val unlocks = listOf(ProgramUnlock(thresholdPercent = 50, capability = "badge"), ProgramUnlock(thresholdPercent = 100, capability = "coach"))
        val saved = net.saveUnlocksAsync(SaveUnlocksRequest(id, unlocks)).getOrThrow().payload
        // Saved unlocks come back in the order sent, each tied to the program.
        assertEquals(listOf(id to "badge", id to "coach"), saved.map { it.programId to it.capability })
        // This seeded record is what the call returns. Its progress of 60 with only "badge"
        // unlocked fits thresholds of 50 and 100, but the test does not compute it.
        backend.store.put("program-capabilities", """{"programId":"$id","progress":60,"unlocked":["badge"]}""")
        assertEquals(listOf("badge"), net.capabilitiesAsync(ProgramIdRequest(id)).getOrThrow().payload?.unlocked)
        backend.store.put("program-stats", """{"userId":"u1","completedCount":3,"activeCount":1}""")
        assertEquals(3, net.statsAsync(ProgramStatsRequest("u1")).getOrThrow().payload?.completedCount)
        net.enrollAsync(ProgramIdRequest(id)).getOrThrow()
        // After u1 enrols, the leaderboard for the program lists one entry, carrying that
        // programId.
        assertEquals(listOf(id), net.leaderboardAsync(LeaderboardRequest(programId = id)).getOrThrow().payload.map { it.programId })
    }
}
