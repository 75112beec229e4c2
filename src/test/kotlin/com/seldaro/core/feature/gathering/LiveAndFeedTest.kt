/*
 * Exercises the gathering live-update and feed networks and the LiveUpdateViewModel that mirrors
 * live updates. Both tests reach the networks through their `shared()` instances. The
 * callback-style calls are turned into suspending ones by `awaitCallback`, so each test reads as
 * straight-line code inside `runBlocking`. Every wait is capped at 5 seconds, so a missing reply
 * fails the test instead of hanging it.
 */
package com.seldaro.core.feature.gathering

import com.seldaro.core.feature.gathering.network.BroadcastUpdateRequest
import com.seldaro.core.feature.gathering.network.CommentOnPostRequest
import com.seldaro.core.feature.gathering.network.CommentResponse
import com.seldaro.core.feature.gathering.network.CreatePostRequest
import com.seldaro.core.feature.gathering.network.FeedNetwork
import com.seldaro.core.feature.gathering.network.FeedQuery
import com.seldaro.core.feature.gathering.network.GetCommentsRequest
import com.seldaro.core.feature.gathering.network.LiveUpdateNetwork
import com.seldaro.core.feature.gathering.network.PostResponse
import com.seldaro.core.feature.gathering.network.ReactToPostRequest
import com.seldaro.core.feature.gathering.viewmodel.LiveUpdateViewModel
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue

@Suppress("DEPRECATION")
class LiveAndFeedTest : GatheringTestBase() {

    /**
     * Hands the call a callback that completes a `CompletableDeferred`, then suspends on it. If
     * the callback is invoked more than once, later results are ignored because `complete` only
     * takes the first value. If it is never invoked, `withTimeout` throws after 5 seconds.
     */
    private suspend fun <T> awaitCallback(call: ((T) -> Unit) -> Unit): T {
        val done = CompletableDeferred<T>()
        call { done.complete(it) }
        return withTimeout(5_000) { done.await() }
    }

    @Test
    fun `live updates are broadcast, listed and deleted, and the view model follows them`() = runBlocking<Unit> {
        val net = LiveUpdateNetwork.shared()
        val first = net.broadcastAsync(BroadcastUpdateRequest("g1", title = "Doors open")).getOrThrow().payload!!.id
        // The active list for "g1" holds exactly the one update just broadcast.
        assertEquals(listOf(first), net.activeAsync("g1").getOrThrow().payload.map { it.id })

        val vm = LiveUpdateViewModel()
        vm.loadUpdates("g1")
        // The test waits on the flow until it reaches the expected size, rather than reading it
        // once, so the load may finish at any point within the timeout.
        withTimeout(5_000) { vm.updates.first { it.size == 1 } }
        // The callback receives the created update or null. `it?.id` keeps a null, and the `!!` at
        // the later delete then fails the test.
        val second = awaitCallback { done -> vm.broadcast(BroadcastUpdateRequest("g1", title = "Dinner")) { done(it?.id) } }
        // "Dinner" is listed before "Doors open", so the view model keeps the most recent
        // broadcast first.
        assertEquals(listOf("Dinner", "Doors open"), withTimeout(5_000) { vm.updates.first { it.size == 2 } }.map { it.title })
        vm.deleteUpdate(first)
        // After `deleteUpdate(first)` the view model drops to one entry, and that entry is the
        // second update. The network listing below confirms the delete reached the server side
        // too.
        assertEquals(listOf(second), withTimeout(5_000) { vm.updates.first { it.size == 1 } }.map { it.id })
        assertEquals(listOf(second), net.byGatheringAsync("g1").getOrThrow().payload.map { it.id })
        net.deleteAsync(second!!).getOrThrow()
        // `onCleared` is called directly because no owner clears the view model in a test.
        vm.onCleared()
    }

    @Test
    fun `posts are created, listed, reacted to, commented on and deleted`() = runBlocking<Unit> {
        val feed = FeedNetwork.shared()
        // `createPost` only reports through its callback. The two `!!` fail the test if the
        // callback gets null or a response without a payload.
        val post = awaitCallback<PostResponse?> { feed.createPost(CreatePostRequest("g1", caption = "Haldi"), it) }!!.payload!!
        assertEquals(listOf("Haldi"), feed.getPostsAsync(FeedQuery("g1")).getOrThrow().payload.map { it.caption })
        // `reactAsync` returns the post that was reacted to, so its id matches the created post.
        assertEquals(post.id, feed.reactAsync(ReactToPostRequest(post.id, "❤")).getOrThrow().id)
        // The callback form of `react` reports only whether it succeeded.
        assertTrue(awaitCallback { done -> feed.react(ReactToPostRequest(post.id, "🎉")) { ok: Boolean -> done(ok) } })
        awaitCallback<CommentResponse?> { feed.comment(CommentOnPostRequest(post.id, "Lovely"), it) }!!
        assertEquals(listOf("Lovely"), feed.getCommentsAsync(GetCommentsRequest(post.id)).getOrThrow().payload.map { it.text })
        assertTrue(awaitCallback { feed.deletePost(post.id, it) })
        // Deleting the same post a second time reports false through the callback rather than
        // failing, so a missing post shows up as false.
        assertEquals(false, awaitCallback { feed.deletePost(post.id, it) })
    }
}
