package com.seldaro.core.feature.gathering.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.feature.feed.model.Post
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@InternalSeldaroApi
class FeedNetwork(
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
) {
    @Deprecated(
        message = "Use getPostsAsync(query): Result",
        replaceWith = ReplaceWith("getPostsAsync(query)"),
        level = DeprecationLevel.WARNING
    )
    /**
     * Returns at once without waiting; onResult is invoked later, exactly once per call unless the
     * scope is cancelled first, in which case it may never run.
     */
    fun getPosts(query: FeedQuery, onResult: (PostListResponse?) -> Unit) {
        scope.launch {
            // Every failure, whatever its cause, is collapsed to a null result, so callers cannot
            // tell an error apart from an empty response.
            getPostsAsync(query).fold(
                onSuccess = { onResult(it) },
                onFailure = { onResult(null) }
            )
        }
    }

    @Deprecated(
        message = "Use createPostAsync(request): Result",
        replaceWith = ReplaceWith("createPostAsync(request)"),
        level = DeprecationLevel.WARNING
    )
    fun createPost(request: CreatePostRequest, onResult: (PostResponse?) -> Unit) {
        scope.launch {
            createPostAsync(request).fold(
                onSuccess = { onResult(it) },
                onFailure = { onResult(null) }
            )
        }
    }

    @Deprecated(
        message = "Use reactAsync(request): Result",
        replaceWith = ReplaceWith("reactAsync(request)"),
        level = DeprecationLevel.WARNING
    )
    /**
     * Success value from reactAsync is discarded here; only whether the call succeeded reaches the
     * callback.
     */
    fun react(request: ReactToPostRequest, onResult: (Boolean) -> Unit) {
        scope.launch {
            reactAsync(request).fold(
                onSuccess = { onResult(true) },
                onFailure = { onResult(false) }
            )
        }
    }

    @Deprecated(
        message = "Use reactAsync(request): Result",
        replaceWith = ReplaceWith("reactAsync(request)"),
        level = DeprecationLevel.WARNING
    )
    /**
     * Overload differs from the one above only by callback arity; a lambda literal with two
     * parameters selects this one. Failure reports false with a null post.
     */
    fun react(request: ReactToPostRequest, onResult: (Boolean, Post?) -> Unit) {
        scope.launch {
            reactAsync(request).fold(
                onSuccess = { onResult(true, it) },
                onFailure = { onResult(false, null) }
            )
        }
    }

    @Deprecated(
        message = "Use commentAsync(request): Result",
        replaceWith = ReplaceWith("commentAsync(request)"),
        level = DeprecationLevel.WARNING
    )
    fun comment(request: CommentOnPostRequest, onResult: (CommentResponse?) -> Unit) {
        scope.launch {
            commentAsync(request).fold(
                onSuccess = { onResult(it) },
                onFailure = { onResult(null) }
            )
        }
    }

    @Deprecated(
        message = "Use getCommentsAsync(request): Result",
        replaceWith = ReplaceWith("getCommentsAsync(request)"),
        level = DeprecationLevel.WARNING
    )
    fun getComments(request: GetCommentsRequest, onResult: (CommentListResponse?) -> Unit) {
        scope.launch {
            getCommentsAsync(request).fold(
                onSuccess = { onResult(it) },
                onFailure = { onResult(null) }
            )
        }
    }

    @Deprecated(
        message = "Use deletePostAsync(postId): Result",
        replaceWith = ReplaceWith("deletePostAsync(postId)"),
        level = DeprecationLevel.WARNING
    )
    /**
     * Callback gets true only when deletePostAsync returns a success Result.
     */
    fun deletePost(postId: String, onResult: (Boolean) -> Unit) {
        scope.launch {
            deletePostAsync(postId).fold(
                onSuccess = { onResult(true) },
                onFailure = { onResult(false) }
            )
        }
    }
}
