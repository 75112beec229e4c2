/*
 * Sends JSON POST requests to the feed endpoints under /api/feed and turns each finished call into
 * a Kotlin Result whose failures are ApiError values. Every suspend method builds its URL through
 * route and posts a request body. getPostsAsync, reactAsync and getCommentsAsync then read, check
 * and decode the capped body themselves, while the other suspend methods hand the request to
 * safeApiCall. The decoded result then goes through an envelope check, so a 2xx reply that reports
 * a server failure still fails. The deprecated callback methods launch the matching suspend method
 * in the class scope and reduce its Result to a nullable value or a Boolean.
 */
package com.seldaro.core.feature.gathering.network

import com.seldaro.core.network.rest.safeApiCall
import com.seldaro.core.network.unwrapEnvelope
import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.network.AppJson
import com.seldaro.core.network.rest.getSeldaroClient
import io.ktor.client.HttpClient
import org.koin.mp.KoinPlatform
import com.seldaro.core.error.ApiError
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.failOnErrorEnvelope
import com.seldaro.core.network.rest.apiErrorForErrorBody
import com.seldaro.core.network.rest.apiErrorForResponseException
import com.seldaro.core.network.rest.readCappedResponseBody
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.Json
import com.seldaro.core.feature.feed.model.Post
import com.seldaro.core.network.IdempotencyKey
import io.ktor.client.request.header
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Network access for the feed endpoints.
 */
@InternalSeldaroApi
class FeedNetwork(
    private val client: HttpClient = getSeldaroClient()
) {
    /**
     * One decoder instance is used for the hand-written decodes and is also passed to safeApiCall,
     * so both paths parse with the same settings.
     */
    private val json = AppJson.json
    /**
     * Only the deprecated callback methods launch into this scope; the suspend methods run in the
     * caller's coroutine.
     */
    private val scope = gatheringCallbackScope("FeedNetwork")

    /**
     * Reads SeldaroConfig.shared() on every call, so the endpoint comes from the config at request
     * time and not when the instance is made. For example, route("/react") resolves the react
     * endpoint under /api/feed.
     */
    private fun route(path: String): String =
        SeldaroConfig.shared().getRestApiEndPointFor("/api/feed", path)

    // Posts the feed query, reads the capped body, decodes it and maps every failure to an ApiError result.
    suspend fun getPostsAsync(query: FeedQuery): Result<PostListResponse> {
        // These labels go on every log line and are also passed to the body reader, the error
        // mappers and the envelope check.
        val tag = "FeedNetwork"
        val method = "getPosts"
        // The inner block already yields a Result, so runCatching gives a Result of a Result;
        // getOrElse flattens it, and failOnErrorEnvelope then checks the decoded response's
        // status and message.
        return failOnErrorEnvelope(runCatching {
            val url = route("/context")

            // The request is sent inside runCatching, so any exception from sending or receiving
            // ends up in the getOrElse mapping below.
            val response = client.post(url) {
                contentType(ContentType.Application.Json)
                setBody(query)
            }
            val httpCode = response.status.value
            // The body is read before the status is checked, so a non-2xx reply can still be
            // turned into an ApiError from the server's error body. A failed read is returned
            // unchanged and skips every later check.
            val body = readCappedResponseBody(response, tag, method).getOrElse { return@runCatching Result.failure(it) }
            // Status comes before the blank check. For example, a 500 reply with an empty body
            // becomes apiErrorForErrorBody(500, "") and not empty_response.
            if (!response.status.isSuccess()) {
                SeldaroLogger.e(tag, "$method: HTTP error ($httpCode)")
                return@runCatching Result.failure(apiErrorForErrorBody(httpCode, body))
            }
            // A 204 reply with no body passes isSuccess but lands here and becomes empty_response
            // with httpCode 204. Bodies that hold only whitespace also count as blank.
            if (body.isBlank()) {
                SeldaroLogger.e(tag, "$method: blank response body")
                return@runCatching Result.failure(
                    ApiError.Server(code = "empty_response", message = "Server returned empty response", httpCode = httpCode)
                )
            }
            try {
                val parsed = json.decodeFromString(PostListResponse.serializer(), body)
                SeldaroLogger.d(tag, "$method: success")
                Result.success(parsed)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Any decoding exception, such as malformed JSON or missing fields, becomes
                // decode_error and keeps the 2xx code.
                SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${e.message}", e)
                Result.failure(
                    ApiError.Server(code = "decode_error", message = "Response could not be decoded: ${e.message}", httpCode = httpCode)
                )
            }
        }.getOrElse { throwable ->
            when (throwable) {
                is CancellationException -> throw throwable
                is ResponseException -> Result.failure(apiErrorForResponseException(throwable, tag, method))
                is HttpRequestTimeoutException -> {
                    // This branch must stay ahead of the IOException branch. Ktor's
                    // HttpRequestTimeoutException is an IOException, so moving it lower would
                    // report timeouts as network_error.
                    SeldaroLogger.e(tag, "$method timed out: ${throwable.message}", throwable)
                    Result.failure(ApiError.Timeout(message = throwable.message ?: "Request timed out", cause = throwable))
                }
                is IOException -> {
                    SeldaroLogger.e(tag, "$method I/O error: ${throwable.message}", throwable)
                    Result.failure(ApiError.Network(code = "network_error", message = throwable.message ?: "Network I/O error", cause = throwable))
                }
                else -> {
                    // Any other throwable, including one that has nothing to do with I/O, is still
                    // reported as ApiError.Network with code network_error.
                    SeldaroLogger.e(tag, "$method failed: ${throwable.message}", throwable)
                    Result.failure(ApiError.Network(code = "network_error", message = throwable.message ?: "Network request failed", cause = throwable))
                }
            }
        }, tag, method, { it.status }, { it.message })

    }

    /**
     * React to a post. Server-declared failures in the response envelope map to
     * an [ApiError]. Each call carries a fresh [IdempotencyKey].
     */
    public suspend fun reactAsync(request: ReactToPostRequest): Result<Post> {
        // The key is made once per call, before the request, and sent as the Idempotency-Key
        // header. Calling reactAsync again calls fresh() again.
        val idempotencyKey: String = IdempotencyKey.fresh()
        val httpResult: Result<PostResponse> = try {
            val response = client.post(route("/react")) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            val responseStatus = response.status
            val code = responseStatus.value
            // fold passes a failed body read through unchanged. On success it applies the same
            // order as getPostsAsync: first status, then blank, then decode.
            response.readCappedResponseBody("FeedNetwork", "react").fold(
                onSuccess = { text ->
                    if (!responseStatus.isSuccess()) {
                        SeldaroLogger.e("FeedNetwork", "react: HTTP error ($code)")
                        Result.failure(apiErrorForErrorBody(code, text))
                    } else if (text.isBlank()) {
                        SeldaroLogger.e("FeedNetwork", "react: blank response body")
                        Result.failure(
                            ApiError.Server("empty_response", "Server returned empty response", code),
                        )
                    } else {
                        try {
                            val decoded = json.decodeFromString(PostResponse.serializer(), text)
                            SeldaroLogger.d("FeedNetwork", "react: success")
                            Result.success(decoded)
                        } catch (ce: CancellationException) {
                            throw ce
                        } catch (e: Exception) {
                            SeldaroLogger.e("FeedNetwork", "react: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(
                                ApiError.Server(
                                    "decode_error",
                                    "Response could not be decoded: ${e.message}",
                                    code,
                                ),
                            )
                        }
                    }
                },
                onFailure = { Result.failure(it) },
            )
        } catch (ce: CancellationException) {
            // Cancellation has to be caught before the final Throwable catch, which would
            // otherwise turn it into a network_error failure.
            throw ce
        } catch (e: ResponseException) {
            Result.failure(e.apiErrorForResponseException("FeedNetwork", "react"))
        } catch (e: HttpRequestTimeoutException) {
            // This catch sits above the IOException catch for the same reason as in getPostsAsync:
            // a timeout would otherwise match IOException first.
            SeldaroLogger.e("FeedNetwork", "react timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(cause = e, message = e.message ?: "Request timed out"))
        } catch (e: IOException) {
            SeldaroLogger.e("FeedNetwork", "react I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (e: Throwable) {
            // Catching Throwable also wraps Errors into ApiError.Network, so this method returns a
            // failure for them instead of throwing.
            SeldaroLogger.e("FeedNetwork", "react failed: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network request failed", e))
        }
        // The status and message accessors and a payload extractor are passed to unwrapEnvelope,
        // which turns Result<PostResponse> into Result<Post> for the caller.
        return httpResult
            .unwrapEnvelope("FeedNetwork", "react", { it.status }, { it.message }) { it.payload }
    }

  /**
   * Posts the comments request, reads and decodes the response, maps failures
   * to API errors and passes the result through the error-envelope check.
   */
  suspend fun getCommentsAsync(request: GetCommentsRequest): Result<CommentListResponse> {
        val tag = "FeedNetwork"
        val method = "getComments"
        // run gives the block a label. Each return@run leaves it early with a failure, and that
        // value still goes through failOnErrorEnvelope at the end, like the normal path.
        return run { try {
            val response = client.post(route("/comments")) {
                contentType(ContentType.Application.Json)
                setBody(request)
            }
            val status = response.status.value
            // As in getPostsAsync, the body is read before the status is checked, so error replies
            // keep their body for apiErrorForErrorBody.
            val body = readCappedResponseBody(response, tag = tag, method = method)
                .getOrElse { return@run Result.failure(it) }

            // A non-2xx status is reported before a blank body is, so an error reply with an empty
            // body keeps its real HTTP code and never becomes empty_response.
            if (!response.status.isSuccess()) {
                SeldaroLogger.e(tag, "$method: HTTP error ($status)")
                return@run Result.failure(apiErrorForErrorBody(status, body))
            }
            if (body.isBlank()) {
                SeldaroLogger.e(tag, "$method: blank response body")
                return@run Result.failure(
                    ApiError.Server(
                    code = "empty_response",
                    message = "Server returned empty response",
                    httpCode = status,
                ),
                )
            }

            try {
                val parsed = json.decodeFromString(CommentListResponse.serializer(), body)
                SeldaroLogger.d(tag, "$method: success")
                Result.success(parsed)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${e.message}", e)
                Result.failure(
                    ApiError.Server(
                        code = "decode_error",
                        message = "Response could not be decoded: ${e.message}",
                        httpCode = status,
                    ),
                )
            }
        } catch (e: CancellationException) {
            // Cancellation must be rethrown here, ahead of the catch-all Throwable branch.
            throw e
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, tag = tag, method = method))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(tag, "$method timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e)
            Result.failure(
                ApiError.Network(code = "network_error", message = e.message ?: "Network I/O error", cause = e),
            )
        } catch (t: Throwable) {
            // The catch-all maps anything left, Errors included, to network_error with the
            // throwable kept as cause.
            SeldaroLogger.e(tag, "$method failed: ${t.message}", t)
            Result.failure(
                ApiError.Network(code = "network_error", message = t.message ?: "Network request failed", cause = t),
            )
        } }.failOnErrorEnvelope("FeedNetwork", "getComments", { it.status }, { it.message })
    }

  

    /** Creates a post; an error envelope inside a 2xx reply still ends as a failure. */
    suspend fun createPostAsync(request: CreatePostRequest): Result<PostResponse> =
        safeApiCall<PostResponse>(TAG, "createPost", json) {
            // safeApiCall receives only the request lambda and the shared json, and it produces
            // the Result<PostResponse>. failOnErrorEnvelope is then applied to that Result.
            client.post(route("/create")) {
                contentType(ContentType.Application.Json)
                // The key is created inside the request lambda, so a new one is made each time
                // safeApiCall runs the lambda. reactAsync instead fixes its key before sending.
                header("Idempotency-Key", IdempotencyKey.fresh())
                setBody(request)
            }
        }.failOnErrorEnvelope(TAG, "createPost", { it.status }, { it.message })

    /** Comments on a post; an error envelope inside a 2xx reply still ends as a failure. */
    suspend fun commentAsync(request: CommentOnPostRequest): Result<CommentResponse> =
        safeApiCall<CommentResponse>(TAG, "comment", json) {
            client.post(route("/comment")) {
                contentType(ContentType.Application.Json)
                // This works the same as createPostAsync: a fresh key goes in the header of every
                // comment request.
                header("Idempotency-Key", IdempotencyKey.fresh())
                setBody(request)
            }
        }.failOnErrorEnvelope(TAG, "comment", { it.status }, { it.message })

    /** Deletes the post [postId]; an error envelope inside a 2xx reply still ends as a failure. */
    suspend fun deletePostAsync(postId: String): Result<Unit> =
        safeApiCall<GatheringAck>(TAG, "deletePost", json) {
            // Deletion is a POST with the id wrapped in DeleteByIdRequest. The reply is decoded as
            // GatheringAck, and the final map { } drops it, so success carries only Unit.
            client.post(route("/delete")) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", IdempotencyKey.fresh())
                setBody(DeleteByIdRequest(postId))
            }
        }.failOnErrorEnvelope(TAG, "deletePost", { it.status }, { it.message }).map { }

    @Deprecated(
        message = "Use getPostsAsync(query): Result",
        replaceWith = ReplaceWith("getPostsAsync(query)"),
        level = DeprecationLevel.WARNING
    )
    /**
     * Returns at once, and onResult runs later from the scope's coroutine. Every failure becomes
     * null, so the ApiError detail is lost. If the coroutine is cancelled, getPostsAsync rethrows
     * and onResult is never called.
     */
    fun getPosts(query: FeedQuery, onResult: (PostListResponse?) -> Unit) {
        scope.launch {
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
    /**
     * Like getPosts, this reduces any failure to null and skips the callback if the coroutine is
     * cancelled.
     */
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
     * The two react overloads differ only in callback arity, and Kotlin picks one by the lambda's
     * parameter count. This one reports only whether the reaction succeeded.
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
     * On success the callback also gets the Post taken from the reply's payload. On failure it
     * gets false and null.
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
    /**
     * Failure is reduced to null, so callers cannot tell a network error from a server-declared
     * failure.
     */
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
    /**
     * The callback runs only if getCommentsAsync returns. A cancelled scope drops the result
     * silently.
     */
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
     * The callback gets true only when deletePostAsync succeeds, which means the acknowledgement
     * decoded and passed the envelope check.
     */
    fun deletePost(postId: String, onResult: (Boolean) -> Unit) {
        scope.launch {
            deletePostAsync(postId).fold(
                onSuccess = { onResult(true) },
                onFailure = { onResult(false) }
            )
        }
    }

    companion object {
        private const val TAG = "FeedNetwork"

        // Resolved directly from Koin's root scope.
        fun shared(): FeedNetwork {
            // Koin must already be started with FeedNetwork declared, or get fails. Whether
            // repeated calls return the same instance depends on how that definition is
            // registered.
            val koin = KoinPlatform.getKoin()
            return koin.scopeRegistry.rootScope.get(FeedNetwork::class)
        }
    
    }
}
