/*
 * Wraps five invitation endpoints as suspend calls that each POST a JSON body and return a Result
 * rather than throwing. Every call takes the same path: build the URL via route, send, read the
 * capped body, then turn a non-2xx status, a blank body or an undecodable body into an ApiError,
 * and decode the body into the response type on success. Thrown failures are mapped to an ApiError
 * by exception type, except cancellation, which is rethrown. The Result is then passed to
 * failOnErrorEnvelope with this class's tag and the method name. The create, bulk-create and send
 * calls attach a fresh idempotency key per call, the two lookups do not, and the deprecated
 * callback wrappers launch the suspend calls on a shared scope.
 */
package com.seldaro.core.feature.gathering.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.di.SeldaroKoin
import com.seldaro.core.error.ApiError
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.AppJson
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.failOnErrorEnvelope
import com.seldaro.core.network.rest.apiErrorForErrorBody
import com.seldaro.core.network.rest.apiErrorForResponseException
import com.seldaro.core.network.rest.readCappedResponseBody
import com.seldaro.core.network.rest.seldaroClient
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

/**
 * Net for **invitation** endpoints (`/api/invitation/...`).
 *
 * - Uses native `suspend` + [Result] + [readCappedResponseBody].
 */
@InternalSeldaroApi
public class InvitationNetwork internal constructor(
  private val client: HttpClient = seldaroClient,
) {
  /**
   * Shared JSON configuration used for every response decode below; request bodies are not encoded
   * through it but handed to the client with setBody.
   */
  private val json = AppJson.json
  /**
   * One scope for the whole instance, used only by the deprecated callback methods; their work
   * runs in coroutines launched here, so it is bound to this scope's lifetime rather than to the
   * caller's coroutine.
   */
  private val scope = gatheringCallbackScope(TAG)

  /**
   * Resolves the endpoint URL from the shared config on every call rather than once at
   * construction, so each request uses the config current at that moment; path is the suffix under
   * /api/invitation, such as "/create".
   */
  private fun route(path: String) =
    SeldaroConfig.shared().getRestApiEndPointFor("/api/invitation", path)

  /**
   * Succeeds only for a 2xx status with a non-blank body that decodes as InvitationResponse; every
   * other outcome except cancellation becomes a failure holding an ApiError.
   */
  public suspend fun createAsync(request: CreateInvitationRequest): Result<InvitationResponse> =
    failOnErrorEnvelope(
      run<Result<InvitationResponse>> call@{
        // The key is generated once per call, before the request, so a retry inside the client
        // reuses the same key.
        val key = IdempotencyKey.fresh()
        try {
          // route() runs inside the try, so an exception while resolving the URL is caught by the
          // handlers below like any send failure.
          val response = client.post(route("/create")) {
            contentType(ContentType.Application.Json)
            header("Idempotency-Key", key)
            setBody(request)
          }
          val code = response.status.value
          // The body is read before the status check so that error responses can hand their text
          // to apiErrorForErrorBody; if reading itself fails, that failure is returned unchanged
          // and no status-based error is built.
          val body = readCappedResponseBody(response, TAG, "create").getOrElse { return@call Result.failure(it) }

          // Example: a 409 with an error body returns apiErrorForErrorBody(409, body); how the
          // body text shapes the error is decided in that function.
          if (!response.status.isSuccess()) {
            SeldaroLogger.e(TAG, "create: HTTP error ($code)")
            return@call Result.failure(apiErrorForErrorBody(code, body))
          }
          // A 2xx with an empty or whitespace-only body, such as a 204, is a failure here because
          // the caller expects a decoded invitation; the ApiError.Server keeps the real status
          // code.
          if (body.isBlank()) {
            SeldaroLogger.e(TAG, "create: blank response body")
            return@call Result.failure(ApiError.Server("empty_response", "Server returned empty response", code))
          }
          // Decoding has its own try so a 2xx with malformed JSON becomes a "decode_error" server
          // error that carries the status, instead of reaching the outer catch-all and being
          // labelled a network error.
          try {
            val decoded = json.decodeFromString(InvitationResponse.serializer(), body)
            SeldaroLogger.d(TAG, "create: success")
            Result.success(decoded)
          } catch (ce: CancellationException) {
            throw ce
          } catch (e: Exception) {
            SeldaroLogger.e(TAG, "create: 2xx body failed to decode: ${e.message}", e)
            Result.failure(ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", code))
          }
        } catch (ce: CancellationException) {
          // Cancellation must propagate, never be wrapped into a Result.
          throw ce
        } catch (e: ResponseException) {
          // Ktor throws ResponseException when the client is set to validate statuses; in that
          // case this handler, not the status branch above, builds the error.
          Result.failure(apiErrorForResponseException(e, TAG, "create"))
        } catch (e: HttpRequestTimeoutException) {
          // Ktor's timeout exception is an IOException, so this handler must stay above the
          // IOException one for timeouts to map to ApiError.Timeout.
          SeldaroLogger.e(TAG, "create timed out: ${e.message}", e)
          Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (io: IOException) {
          // Connection-level failures become ApiError.Network with code "network_error"; a null
          // message falls back to fixed text.
          SeldaroLogger.e(TAG, "create I/O error: ${io.message}", io)
          Result.failure(ApiError.Network("network_error", message = io.message ?: "Network I/O error", cause = io))
        } catch (t: Throwable) {
          // Catch-all placed last: any other Throwable, Errors included, is reported as
          // "network_error", so nothing but cancellation escapes this block as an exception.
          SeldaroLogger.e(TAG, "create failed: ${t.message}", t)
          Result.failure(ApiError.Network("network_error", message = t.message ?: "Network request failed", cause = t))
        }
      },
      tag = TAG,
      method = "create",
      statusOf = { it.status },
      messageOf = { it.message },
    )

  /**
   * Same flow as createAsync, but the body decodes as InvitationListResponse; the whole batch is
   * one request, so the caller gets a single success or a single failure for it.
   */
  public suspend fun bulkCreateAsync(request: BulkCreateInvitationsRequest): Result<InvitationListResponse> =
    failOnErrorEnvelope(
      run<Result<InvitationListResponse>> call@{
        // A new key is made on each call, so calling bulkCreateAsync twice with an equal request
        // sends two different keys.
        val key = IdempotencyKey.fresh()
        try {
          val response = client.post(route("/bulk-create")) {
            contentType(ContentType.Application.Json)
            header("Idempotency-Key", key)
            setBody(request)
          }
          val code = response.status.value
          // The label "bulkCreate" passed to the reader matches the log text and the method name
          // given to failOnErrorEnvelope, so all lines for this endpoint share it.
          val body = readCappedResponseBody(response, TAG, "bulkCreate").getOrElse { return@call Result.failure(it) }

          if (!response.status.isSuccess()) {
            SeldaroLogger.e(TAG, "bulkCreate: HTTP error ($code)")
            return@call Result.failure(apiErrorForErrorBody(code, body))
          }
          if (body.isBlank()) {
            SeldaroLogger.e(TAG, "bulkCreate: blank response body")
            return@call Result.failure(ApiError.Server("empty_response", "Server returned empty response", code))
          }
          try {
            val decoded = json.decodeFromString(InvitationListResponse.serializer(), body)
            SeldaroLogger.d(TAG, "bulkCreate: success")
            Result.success(decoded)
          } catch (ce: CancellationException) {
            throw ce
          } catch (e: Exception) {
            SeldaroLogger.e(TAG, "bulkCreate: 2xx body failed to decode: ${e.message}", e)
            Result.failure(ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", code))
          }
        } catch (ce: CancellationException) {
          // Cancellation must propagate, never be wrapped into a Result.
          throw ce
        } catch (e: ResponseException) {
          Result.failure(apiErrorForResponseException(e, TAG, "bulkCreate"))
        } catch (e: HttpRequestTimeoutException) {
          SeldaroLogger.e(TAG, "bulkCreate timed out: ${e.message}", e)
          Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (io: IOException) {
          SeldaroLogger.e(TAG, "bulkCreate I/O error: ${io.message}", io)
          Result.failure(ApiError.Network("network_error", message = io.message ?: "Network I/O error", cause = io))
        } catch (t: Throwable) {
          SeldaroLogger.e(TAG, "bulkCreate failed: ${t.message}", t)
          Result.failure(ApiError.Network("network_error", message = t.message ?: "Network request failed", cause = t))
        }
      },
      tag = TAG,
      method = "bulkCreate",
      statusOf = { it.status },
      messageOf = { it.message },
    )

  /**
   * Looks up one invitation by join code; the code travels in a RetrieveByJoinCodeRequest POST
   * body rather than in the URL, and no idempotency key is sent.
   */
  public suspend fun byCodeAsync(joinCode: String): Result<InvitationResponse> =
    failOnErrorEnvelope(
      run<Result<InvitationResponse>> call@{
        try {
          val response = client.post(route("/code")) {
            contentType(ContentType.Application.Json)
            setBody(RetrieveByJoinCodeRequest(joinCode))
          }
          val code = response.status.value
          val body = readCappedResponseBody(response, TAG, "byCode").getOrElse { return@call Result.failure(it) }

          // An unknown code never yields a null success: any non-2xx status, for instance 404,
          // becomes a failure.
          if (!response.status.isSuccess()) {
            SeldaroLogger.e(TAG, "byCode: HTTP error ($code)")
            return@call Result.failure(apiErrorForErrorBody(code, body))
          }
          if (body.isBlank()) {
            SeldaroLogger.e(TAG, "byCode: blank response body")
            return@call Result.failure(ApiError.Server("empty_response", "Server returned empty response", code))
          }
          try {
            val decoded = json.decodeFromString(InvitationResponse.serializer(), body)
            SeldaroLogger.d(TAG, "byCode: success")
            Result.success(decoded)
          } catch (ce: CancellationException) {
            throw ce
          } catch (e: Exception) {
            SeldaroLogger.e(TAG, "byCode: 2xx body failed to decode: ${e.message}", e)
            Result.failure(ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", code))
          }
        } catch (ce: CancellationException) {
          // Cancellation must propagate, never be wrapped into a Result.
          throw ce
        } catch (e: ResponseException) {
          Result.failure(apiErrorForResponseException(e, TAG, "byCode"))
        } catch (e: HttpRequestTimeoutException) {
          SeldaroLogger.e(TAG, "byCode timed out: ${e.message}", e)
          Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (io: IOException) {
          SeldaroLogger.e(TAG, "byCode I/O error: ${io.message}", io)
          Result.failure(ApiError.Network("network_error", message = io.message ?: "Network I/O error", cause = io))
        } catch (t: Throwable) {
          SeldaroLogger.e(TAG, "byCode failed: ${t.message}", t)
          Result.failure(ApiError.Network("network_error", message = t.message ?: "Network request failed", cause = t))
        }
      },
      tag = TAG,
      method = "byCode",
      statusOf = { it.status },
      messageOf = { it.message },
    )

  /**
   * Sends an invitation and returns the decoded InvitationResponse; like createAsync it carries a
   * fresh idempotency key per call.
   */
  public suspend fun sendAsync(request: SendInvitationRequest): Result<InvitationResponse> =
    failOnErrorEnvelope(
      run<Result<InvitationResponse>> call@{
        val key = IdempotencyKey.fresh()
        try {
          val response = client.post(route("/send")) {
            contentType(ContentType.Application.Json)
            header("Idempotency-Key", key)
            setBody(request)
          }
          val code = response.status.value
          val body = readCappedResponseBody(response, TAG, "send").getOrElse { return@call Result.failure(it) }

          if (!response.status.isSuccess()) {
            SeldaroLogger.e(TAG, "send: HTTP error ($code)")
            return@call Result.failure(apiErrorForErrorBody(code, body))
          }
          if (body.isBlank()) {
            SeldaroLogger.e(TAG, "send: blank response body")
            return@call Result.failure(ApiError.Server("empty_response", "Server returned empty response", code))
          }
          try {
            val decoded = json.decodeFromString(InvitationResponse.serializer(), body)
            SeldaroLogger.d(TAG, "send: success")
            Result.success(decoded)
          } catch (ce: CancellationException) {
            throw ce
          } catch (e: Exception) {
            SeldaroLogger.e(TAG, "send: 2xx body failed to decode: ${e.message}", e)
            Result.failure(ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", code))
          }
        } catch (ce: CancellationException) {
          // Cancellation must propagate, never be wrapped into a Result.
          throw ce
        } catch (e: ResponseException) {
          Result.failure(apiErrorForResponseException(e, TAG, "send"))
        } catch (e: HttpRequestTimeoutException) {
          SeldaroLogger.e(TAG, "send timed out: ${e.message}", e)
          Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (io: IOException) {
          SeldaroLogger.e(TAG, "send I/O error: ${io.message}", io)
          Result.failure(ApiError.Network("network_error", message = io.message ?: "Network I/O error", cause = io))
        } catch (t: Throwable) {
          SeldaroLogger.e(TAG, "send failed: ${t.message}", t)
          Result.failure(ApiError.Network("network_error", message = t.message ?: "Network request failed", cause = t))
        }
      },
      tag = TAG,
      method = "send",
      statusOf = { it.status },
      messageOf = { it.message },
    )

  /**
   * Lists the invitations of one gathering, with the id wrapped in RetrieveByGatheringIdRequest
   * and no idempotency key.
   */
  public suspend fun byGatheringAsync(gatheringId: String): Result<InvitationListResponse> =
    failOnErrorEnvelope(
      run<Result<InvitationListResponse>> call@{
        try {
          val response = client.post(route("/gathering")) {
            contentType(ContentType.Application.Json)
            setBody(RetrieveByGatheringIdRequest(gatheringId))
          }
          val code = response.status.value
          val body = readCappedResponseBody(response, TAG, "byGathering").getOrElse { return@call Result.failure(it) }

          if (!response.status.isSuccess()) {
            SeldaroLogger.e(TAG, "byGathering: HTTP error ($code)")
            return@call Result.failure(apiErrorForErrorBody(code, body))
          }
          // Because a blank 2xx body fails, a gathering with no invitations only succeeds if the
          // server still returns a non-blank JSON body that decodes as InvitationListResponse.
          if (body.isBlank()) {
            SeldaroLogger.e(TAG, "byGathering: blank response body")
            return@call Result.failure(ApiError.Server("empty_response", "Server returned empty response", code))
          }
          try {
            val decoded = json.decodeFromString(InvitationListResponse.serializer(), body)
            SeldaroLogger.d(TAG, "byGathering: success")
            Result.success(decoded)
          } catch (ce: CancellationException) {
            throw ce
          } catch (e: Exception) {
            SeldaroLogger.e(TAG, "byGathering: 2xx body failed to decode: ${e.message}", e)
            Result.failure(ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", code))
          }
        } catch (ce: CancellationException) {
          // Cancellation must propagate, never be wrapped into a Result.
          throw ce
        } catch (e: ResponseException) {
          Result.failure(apiErrorForResponseException(e, TAG, "byGathering"))
        } catch (e: HttpRequestTimeoutException) {
          SeldaroLogger.e(TAG, "byGathering timed out: ${e.message}", e)
          Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (io: IOException) {
          SeldaroLogger.e(TAG, "byGathering I/O error: ${io.message}", io)
          Result.failure(ApiError.Network("network_error", message = io.message ?: "Network I/O error", cause = io))
        } catch (t: Throwable) {
          SeldaroLogger.e(TAG, "byGathering failed: ${t.message}", t)
          Result.failure(ApiError.Network("network_error", message = t.message ?: "Network request failed", cause = t))
        }
      },
      tag = TAG,
      method = "byGathering",
      statusOf = { it.status },
      messageOf = { it.message },
    )

  /** @deprecated Use [createAsync]. */
  @Deprecated("Use createAsync(request): Result", ReplaceWith("createAsync(request)"))
  public fun create(request: CreateInvitationRequest, onResult: (InvitationResponse?) -> Unit) {
    // Any failure, whatever its ApiError, reaches the callback as null, so these wrappers cannot
    // tell a timeout from a server error. If the scope is cancelled first, the cancellation is
    // rethrown and neither handler runs, so onResult is never called.
    scope.launch { createAsync(request).onSuccess { onResult(it) }.onFailure { onResult(null) } }
  }

  /** @deprecated Use [bulkCreateAsync]. */
  @Deprecated("Use bulkCreateAsync(request): Result", ReplaceWith("bulkCreateAsync(request)"))
  public fun bulkCreate(request: BulkCreateInvitationsRequest, onResult: (InvitationListResponse?) -> Unit) {
    // Same mapping as create: the decoded list on success, null on any failure.
    scope.launch { bulkCreateAsync(request).onSuccess { onResult(it) }.onFailure { onResult(null) } }
  }

  /** @deprecated Use [byCodeAsync]. */
  @Deprecated("Use byCodeAsync(joinCode): Result", ReplaceWith("byCodeAsync(joinCode)"))
  public fun byCode(joinCode: String, onResult: (InvitationResponse?) -> Unit) {
    // Null here covers both a code the server rejects and a network failure.
    scope.launch { byCodeAsync(joinCode).onSuccess { onResult(it) }.onFailure { onResult(null) } }
  }

  /** @deprecated Use [sendAsync]. */
  @Deprecated("Use sendAsync(request): Result", ReplaceWith("sendAsync(request)"))
  public fun send(request: SendInvitationRequest, onResult: (InvitationResponse?) -> Unit) {
    // Same launch-and-map pattern; only the Result of sendAsync is reported, as the invitation or
    // null.
    scope.launch { sendAsync(request).onSuccess { onResult(it) }.onFailure { onResult(null) } }
  }

  /** @deprecated Use [byGatheringAsync]. */
  @Deprecated("Use byGatheringAsync(gatheringId): Result", ReplaceWith("byGatheringAsync(gatheringId)"))
  public fun byGathering(gatheringId: String, onResult: (InvitationListResponse?) -> Unit) {
    // The callback gets the decoded list or null, with the same lost error detail as the other
    // wrappers.
    scope.launch { byGatheringAsync(gatheringId).onSuccess { onResult(it) }.onFailure { onResult(null) } }
  }

  public companion object {
    /**
     * Used as the log tag, the label for readCappedResponseBody and failOnErrorEnvelope, and the
     * argument to gatheringCallbackScope.
     */
    private const val TAG = "InvitationNetwork"

    /**
     * Resolves the instance from the Koin container on each call; whether repeated calls return
     * the same object depends on how InvitationNetwork is registered there.
     */
    public fun shared(): InvitationNetwork = SeldaroKoin.get<InvitationNetwork>()
  }
}
