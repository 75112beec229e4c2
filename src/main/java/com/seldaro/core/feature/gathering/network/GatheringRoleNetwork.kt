/*
 * Sends the gathering-role REST requests as JSON POSTs and turns every outcome into a Kotlin
 * Result whose failure side is an ApiError. Every endpoint goes through post, which resolves the
 * path under the role prefix, sets the JSON content type, adds an Idempotency-Key from
 * IdempotencyKey.fresh() and, when given a non-blank token, adds the step-up header. Each method
 * then reads the body through readCappedResponseBody and checks, in this order, the read result,
 * the HTTP status, a blank body and JSON decoding. Thrown exceptions are mapped by type while
 * coroutine cancellation is rethrown. Decoded GatheringRoleEnvelope values are unwrapped into
 * their data, while the acknowledgement-only endpoints go through ack, which decodes GatheringAck
 * and yields Unit.
 */
package com.seldaro.core.feature.gathering.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.error.ApiError
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.rest.BaseNetwork
import com.seldaro.core.network.rest.apiErrorForErrorBody
import com.seldaro.core.network.rest.apiErrorForResponseException
import com.seldaro.core.network.rest.readCappedResponseBody
import com.seldaro.core.network.rest.seldaroClient
import com.seldaro.core.network.unwrapEnvelope
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.io.IOException
import java.util.concurrent.CancellationException
import com.seldaro.core.network.failOnErrorEnvelope
import com.seldaro.core.feature.gathering.model.MyMembership
import com.seldaro.core.feature.gathering.model.RoleInvitationResolved
import com.seldaro.core.feature.gathering.model.RoleInvitationView
import com.seldaro.core.feature.gathering.model.GatheringRoleAudit
import kotlinx.serialization.decodeFromString
import com.seldaro.core.feature.gathering.model.GatheringMemberView
import com.seldaro.core.di.SeldaroKoin

/**
 * Marked as internal API. The HttpClient defaults to seldaroClient but can be passed in, and every
 * request below goes through this one client, so its installed plugins apply to all endpoints.
 */
@InternalSeldaroApi
class GatheringRoleNetwork(private val client: HttpClient = seldaroClient) : BaseNetwork() {

    /**
     * Builds the URL by handing the fixed "/api/gathering/roles" prefix and the endpoint path,
     * such as "/invite", to SeldaroConfig.shared(). The config is looked up on every request
     * rather than cached in this class.
     */
    private fun route(path: String): String =
        SeldaroConfig.shared().getRestApiEndPointFor("/api/gathering/roles", path)

    /**
     * Single entry point for all HTTP traffic of this class: every public method reaches it
     * directly, through call or through ack, so a header added here reaches every endpoint.
     * Exceptions from the client are not caught here but in each caller.
     */
    private suspend fun post(
        path: String,
        body: Any,
        stepUpToken: String? = null,
    ): HttpResponse =
        client.post(route(path)) {
            contentType(ContentType.Application.Json)
            // fresh() is invoked inside the request builder, so each invocation of post obtains
            // its key from a separate fresh() call. Nothing in this class reuses a key across
            // calls.
            header("Idempotency-Key", IdempotencyKey.fresh())
            // Adds the step-up header only for a usable token; endpoints that pass null send no
            // header.
            stepUp(stepUpToken)
            setBody(body)
        }

    private fun HttpRequestBuilder.stepUp(token: String?) {
        // isNullOrBlank filters both null and whitespace. null, "" and "   " add nothing, while
        // "t1" is sent as the header X-Step-Up-Token: t1.
        if (!token.isNullOrBlank()) header("X-Step-Up-Token", token)
    }

    // Posts the body, decodes the enveloped response and maps every failure to an ApiError.
    private suspend inline fun <reified T> call(
        op: String,
        path: String,
        body: Any,
        stepUpToken: String? = null,
    ): Result<T> {
        val json = decoder
        // T is reified because the function is inline, which lets decodeFromString below look up
        // the serializer for GatheringRoleEnvelope<T> at each call site. T must therefore be a
        // serializable type.
        val result: Result<GatheringRoleEnvelope<T>> = try {
            val response = post(path, body, stepUpToken)
            val httpCode = response.status.value
            // readCappedResponseBody returns a Result. fold keeps a failed read as the result
            // as-is, so such a failure skips the status, blank and decode checks, and only a
            // readable body is inspected.
            readCappedResponseBody(response, TAG, op).fold(
                onSuccess = { raw ->
                    if (!response.status.isSuccess()) {
                        SeldaroLogger.e(TAG, "$op: HTTP error ($httpCode)")
                        // A non-2xx status wins over the body content: a blank or valid-looking
                        // body on, say, 409 becomes whatever apiErrorForErrorBody(409, raw)
                        // builds. Ktor's isSuccess covers 200 to 299, so redirect codes also land
                        // here.
                        Result.failure(apiErrorForErrorBody(httpCode, raw))
                    } else if (raw.isBlank()) {
                        SeldaroLogger.e(TAG, "$op: blank response body")
                        // Reached only for 2xx. An empty or whitespace-only body, for example on
                        // 204, becomes Server("empty_response") carrying that code, instead of a
                        // decode error.
                        Result.failure(ApiError.Server("empty_response", "Server returned empty response", httpCode))
                    } else {
                        try {
                            val decoded = json.decodeFromString<GatheringRoleEnvelope<T>>(raw)
                            SeldaroLogger.d(TAG, "$op: success")
                            Result.success(decoded)
                        } catch (e: CancellationException) {
                            // CancellationException is itself an Exception, so without this
                            // rethrow the next catch would turn a cancelled coroutine into a
                            // decode_error.
                            throw e
                        } catch (e: Exception) {
                            SeldaroLogger.e(TAG, "$op: 2xx body failed to decode: ${e.message}", e)
                            // Malformed JSON on a 2xx, such as the text ok on a 200, is reported
                            // as Server("decode_error") with the exception message and the 200
                            // code. Callers can therefore tell it apart from transport failures.
                            Result.failure(
                                ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", httpCode)
                            )
                        }
                    }
                },
                onFailure = { Result.failure(it) },
            )
        } catch (e: CancellationException) {
            // The outer rethrow covers cancellation raised while post or the body read is
            // suspended. Without it, the Throwable catch-all below would swallow it.
            throw e
        } catch (e: ResponseException) {
            // ResponseException is what Ktor raises from response validation.
            // apiErrorForResponseException receives it together with TAG and op and returns the
            // ApiError used as the failure.
            Result.failure(apiErrorForResponseException(e, TAG, op))
        } catch (e: HttpRequestTimeoutException) {
            // This branch must stay above the IOException catch because Ktor's
            // HttpRequestTimeoutException extends IOException. Moved below it, timeouts would be
            // reported as Network errors instead of Timeout.
            SeldaroLogger.e(TAG, "$op timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(TAG, "$op I/O error: ${e.message}", e)
            // Other I/O failures become Network errors with code network_error. When the exception
            // has no message, the fixed text is used instead.
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (t: Throwable) {
            SeldaroLogger.e(TAG, "$op failed: ${t.message}", t)
            // Anything left, including Errors, is mapped to the same network_error code. Only
            // cancellation escapes this try as an exception.
            Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
        }
        // Only a decoded envelope arrives here as a success, and it is read through its success,
        // error and data properties. Every earlier failure is handed over as the failure it
        // already is.
        return result.unwrapEnvelope(TAG, op, { it.success }, { it.error }, { it.data })
    }

    /**
     * Posts to [path], decodes the [GatheringAck] reply and maps every outcome, including
     * error envelopes, to a Result<Unit>.
     *
     * @param method  Label used in log lines and error messages
     * @param path    Path passed on to the POST request
     * @param body    Optional request body
     */
    @Suppress("TooGenericExceptionCaught")
    private suspend fun ack(method: String, path: String, body: Any): Result<Unit> {
        // Local copy of the tag string; it matches TAG in the companion, so log lines from ack and
        // from the TAG-based methods carry one tag.
        val tag = "GatheringRoleNetwork"

        // The reply type is GatheringAck rather than a GatheringRoleEnvelope, so this path does
        // its own decoding instead of using call.
        val acked: Result<GatheringAck> =
            try {
                val response = post(path, body)
                val httpCode = response.status.value
                val rawBodyResult = readCappedResponseBody(response, tag, method)
                val readFailure = rawBodyResult.exceptionOrNull()
                // getOrDefault supplies an empty string when the read failed. That value is never
                // used, because the readFailure branch below is checked first.
                val rawBody  = rawBodyResult.getOrDefault("")

                // A failed body read is passed on unchanged.
                if (readFailure != null) {
                    Result.failure(readFailure)
                } else if (!response.status.isSuccess()) {
                    SeldaroLogger.e(tag, "$method: HTTP error ($httpCode)")
                    // As in call, a non-2xx status is decided before the body is examined, so
                    // apiErrorForErrorBody receives whatever text came back, blank or not.
                    Result.failure(apiErrorForErrorBody(httpCode, rawBody))
                } else if (rawBody.isBlank()) {
                    SeldaroLogger.e(tag, "$method: blank response body")
                    Result.failure(ApiError.Server("empty_response", "Server returned empty response", httpCode))
                } else {
                    try {
                        // The serializer is passed explicitly because GatheringAck is not generic.
                        // No reified type is needed, so ack can be an ordinary, non-inline
                        // function.
                        val ackPayload = decoder.decodeFromString(GatheringAck.serializer(), rawBody)
                        SeldaroLogger.d(tag, "$method: success")
                        Result.success(ackPayload)
                    } catch (cancellation: CancellationException) {
                        // Rethrown so that cancellation during decoding is not mistaken for a
                        // decode_error by the Exception catch that follows.
                        throw cancellation
                    } catch (decodeFailure: Exception) {
                        SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${decodeFailure.message}", decodeFailure)
                        Result.failure(
                            ApiError.Server("decode_error", "Response could not be decoded: ${decodeFailure.message}", httpCode),
                        )
                    }
                }
            } catch (cancellation: CancellationException) {
                // Cancellation from post or the body read is rethrown before the catch-all, which
                // would otherwise turn it into a network_error.
                throw cancellation
            } catch (e: ResponseException) {
                Result.failure(apiErrorForResponseException(e, tag, method))
            } catch (e: HttpRequestTimeoutException) {
                SeldaroLogger.e(tag, "$method timed out: ${e.message}", e)
                Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
            } catch (e: IOException) {
                SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e)
                Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", cause = e))
            } catch (t: Throwable) {
                SeldaroLogger.e(tag, "$method failed: ${t.message}", t)
                Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", cause = t))
            }

        // A decoded ack can still carry an error status, so failOnErrorEnvelope inspects it
        // through its status and message. map { } then drops the payload, leaving Result<Unit> for
        // revokeInvitation, removeMember and leave.
        return acked
            .failOnErrorEnvelope("GatheringRoleNetwork", method, { it.status }, { it.message })
            .map { }
    }

    /**
     * Revoking expects no payload back, so it goes through ack and reports only success or an
     * ApiError.
     */
    suspend fun revokeInvitationAsync(request: RevokeRoleInvitationRequest): Result<Unit> =
        ack("revokeInvitation", "/invitations/revoke", body = request)

    /**
     * The token is wrapped in RoleInvitationTokenRequest and sent without a step-up token. call
     * infers RoleInvitationResolved as T from the declared return type.
     */
    suspend fun resolveInvitationAsync(token: String): Result<RoleInvitationResolved> =
        call(
            "resolveInvitation",
            "/invitations/resolve",
            RoleInvitationTokenRequest(token),
        )

    /** Posts to `/me` and returns the caller's membership in the given gathering. */
    suspend fun myMembershipAsync(gatheringId: String): Result<MyMembership> {
        // This label appears in every log line of the method and is passed to
        // readCappedResponseBody, the unwrapping and apiErrorForResponseException.
        val method = "myMembership"
        val raw: Result<GatheringRoleEnvelope<MyMembership>> = try {
            // Uses the ROUTE_MY_MEMBERSHIP constant "/me" and an explicit null step-up token, so
            // no X-Step-Up-Token header is sent.
            val response = post(ROUTE_MY_MEMBERSHIP, MyMembershipRequest(gatheringId), null)
            val status = response.status.value
            // This is the extension form of readCappedResponseBody, taking the same tag and method
            // arguments as the function form used elsewhere.
            val bodyResult = response.readCappedResponseBody(TAG, method)
            val readFailure = bodyResult.exceptionOrNull()

            if (readFailure != null) {
                // The body could not be read; pass that failure on unchanged.
                Result.failure(readFailure)
            } else {
                // getOrThrow cannot throw here, because a failed read was already handled in the
                // branch above.
                val body = bodyResult.getOrThrow()
                if (!response.status.isSuccess()) {
                    SeldaroLogger.e(TAG, "$method: HTTP error ($status)")
                    Result.failure(apiErrorForErrorBody(status, body))
                } else if (body.isBlank()) {
                    SeldaroLogger.e(TAG, "$method: blank response body")
                    Result.failure(
                        ApiError.Server("empty_response", "Server returned empty response", status)
                    )
                } else {
                    try {
                        // Decoded with the reified decodeFromString. This has the same effect as
                        // passing GatheringRoleEnvelope.serializer(MyMembership.serializer()), as
                        // acceptInvitationAsync does.
                        val env = decoder.decodeFromString<GatheringRoleEnvelope<MyMembership>>(body)
                        SeldaroLogger.d(TAG, "$method: success")
                        Result.success(env)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        SeldaroLogger.e(TAG, "$method: 2xx body failed to decode: ${e.message}", e)
                        Result.failure(
                            ApiError.Server(
                                "decode_error",
                                "Response could not be decoded: ${e.message}",
                                status
                            )
                        )
                    }
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, TAG, method))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "$method timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(TAG, "$method I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (t: Throwable) {
            SeldaroLogger.e(TAG, "$method failed: ${t.message}", t)
            Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
        }

        // Transport and decode failures pass through; a decoded envelope is split into data or
        // error using its success flag.
        return raw.unwrapEnvelope(TAG, method, { it.success }, { it.error }, { it.data })
    }

    // Posts the members request, reads the capped body, decodes the envelope and
    // maps every failure to an ApiError before unwrapping the envelope.
    suspend fun membersAsync(gatheringId: String): Result<MembersResponse> {
        val method = "members"
        val result: Result<GatheringRoleEnvelope<MembersResponse>> = try {
            // PATH_MEMBERS is "/members", and the gathering id is the whole request body; no
            // step-up header is sent.
            val response = post(PATH_MEMBERS, MembersRequest(gatheringId), null)
            val httpCode = response.status.value
            // In this fold, onSuccess does all status and body checks, while onFailure forwards
            // the read error untouched.
            readCappedResponseBody(response, TAG, method).fold(
                onSuccess = { body ->
                    if (!response.status.isSuccess()) {
                        SeldaroLogger.e(TAG, "$method: HTTP error ($httpCode)")
                        Result.failure(apiErrorForErrorBody(httpCode, body))
                    } else if (body.isBlank()) {
                        SeldaroLogger.e(TAG, "$method: blank response body")
                        Result.failure(
                            ApiError.Server("empty_response", "Server returned empty response", httpCode)
                        )
                    } else {
                        try {
                            // The envelope serializer is built by hand from
                            // MembersResponse.serializer(). It decodes the same way as
                            // decodeFromString<GatheringRoleEnvelope<MembersResponse>>.
                            val decoded = decoder.decodeFromString(
                                GatheringRoleEnvelope.serializer(MembersResponse.serializer()),
                                body
                            )
                            SeldaroLogger.d(TAG, "$method: success")
                            Result.success(decoded)
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            SeldaroLogger.e(TAG, "$method: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(
                                ApiError.Server(
                                    "decode_error",
                                    "Response could not be decoded: ${e.message}",
                                    httpCode
                                )
                            )
                        }
                    }
                },
                onFailure = { Result.failure(it) }
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, TAG, method))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "$method timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(TAG, "$method I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (t: Throwable) {
            SeldaroLogger.e(TAG, "$method failed: ${t.message}", t)
            Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
        }
        // Same unwrapping as in the other methods, called in function form with the result as the
        // first argument.
        return unwrapEnvelope(
            result,
            TAG,
            method,
            { it.success },
            { it.error },
            { it.data }
        )
    }

    /**
     * Lists the role invitations of [gatheringId]. Sent as a POST to
     * `/invitations`; the decoded envelope is unwrapped into the list.
     */
    public suspend fun listInvitationsAsync(
        gatheringId: String,
    ): Result<List<RoleInvitationView>> {
        // tag and method are locals here; tag holds the same string as the companion TAG.
        val tag = "GatheringRoleNetwork"
        val method = "listInvitations"
        val json = decoder
        val result: Result<GatheringRoleEnvelope<List<RoleInvitationView>>> = try {
            // The path is the literal "/invitations" rather than a companion constant, and the
            // request carries only the gathering id.
            val response = post("/invitations", ListRoleInvitationsRequest(gatheringId), null)
            val httpCode = response.status.value
            readCappedResponseBody(response, tag, method).fold(
                onSuccess = { body ->
                    when {
                        // The when branches are tried from top to bottom, so the checks run as
                        // HTTP status, then blank body, then decode, the same order as the if
                        // chains in the other methods.
                        !response.status.isSuccess() -> {
                            SeldaroLogger.e(tag, "$method: HTTP error ($httpCode)")
                            Result.failure(apiErrorForErrorBody(httpCode, body))
                        }
                        body.isBlank() -> {
                            SeldaroLogger.e(tag, "$method: blank response body")
                            Result.failure(
                                ApiError.Server("empty_response", "Server returned empty response", httpCode),
                            )
                        }
                        else -> try {
                            // A list payload decodes the same way. An empty JSON array in data
                            // decodes to an empty list at this step, not to a failure.
                            val decoded = json.decodeFromString<GatheringRoleEnvelope<List<RoleInvitationView>>>(body)
                            SeldaroLogger.d(tag, "$method: success")
                            Result.success(decoded)
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(
                                ApiError.Server(
                                    "decode_error",
                                    "Response could not be decoded: ${e.message}",
                                    httpCode,
                                ),
                            )
                        }
                    }
                },
                onFailure = { Result.failure(it) },
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, tag, method))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(tag, "$method timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (t: Throwable) {
            SeldaroLogger.e(tag, "$method failed: ${t.message}", t)
            Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
        }
        return unwrapEnvelope(result, tag, method, { it.success }, { it.error }, { it.data })
    }

    /** POST `/audit` — role audit log. */
    public suspend fun auditAsync(request: RoleAuditRequest): Result<List<GatheringRoleAudit>> {
        val method = "audit"
        val tag = "GatheringRoleNetwork"
        val json = decoder
        val envelopeResult: Result<GatheringRoleEnvelope<List<GatheringRoleAudit>>> = try {
            val response = post("/audit", request, null)
            val httpCode = response.status.value
            // Size-capped body read
            val bodyResult = response.readCappedResponseBody(tag, method)
            // exceptionOrNull is checked first, so the body value is only taken from a successful
            // read.
            val readError = bodyResult.exceptionOrNull()
            if (readError != null) {
                Result.failure(readError)
            } else {
                val body = bodyResult.getOrThrow()
                // An audit request rejected by status, for example 403, goes to
                // apiErrorForErrorBody before any decoding is attempted.
                if (!response.status.isSuccess()) {
                    SeldaroLogger.e(tag, "$method: HTTP error ($httpCode)")
                    Result.failure(apiErrorForErrorBody(httpCode, body))
                } else if (body.isBlank()) {
                    SeldaroLogger.e(tag, "$method: blank response body")
                    Result.failure(
                        ApiError.Server("empty_response", "Server returned empty response", httpCode),
                    )
                } else {
                    try {
                        val decoded = json.decodeFromString<GatheringRoleEnvelope<List<GatheringRoleAudit>>>(body)
                        SeldaroLogger.d(tag, "$method: success")
                        Result.success(decoded)
                    } catch (ce: CancellationException) {
                        throw ce
                    } catch (e: Exception) {
                        // A 2xx body that fails to decode becomes a Server error instead of throwing
                        SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${e.message}", e)
                        Result.failure(
                            ApiError.Server(
                                "decode_error",
                                "Response could not be decoded: ${e.message}",
                                httpCode,
                            ),
                        )
                    }
                }
            }
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, tag, method))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(tag, "$method timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (t: Throwable) {
            SeldaroLogger.e(tag, "$method failed: ${t.message}", t)
            Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
        }
        // The tag is passed as a literal here; it is the same string as the tag local.
        return envelopeResult.unwrapEnvelope(
            "GatheringRoleNetwork",
            method,
            { it.success },
            { it.error },
            { it.data },
        )
    }

    /**
     * Creates a role invitation. The optional stepUpToken is forwarded as X-Step-Up-Token when it
     * is non-blank; null or blank sends the request without that header.
     */
    suspend fun createInvitationAsync(
        request: CreateRoleInvitationRequest,
        stepUpToken: String? = null,
    ): Result<RoleInvitationIssued> {
        val tag = "GatheringRoleNetwork"
        val method = "createInvitation"
        val result: Result<GatheringRoleEnvelope<RoleInvitationIssued>> = try {
            val response = post("/invite", request, stepUpToken)
            // Keeps the HttpStatusCode object and reads .value wherever a numeric code is needed,
            // e.g. 201 in the ApiError fields.
            val status = response.status

            // A failed body read is passed through unchanged.
            readCappedResponseBody(response, tag, method).fold(
                onSuccess = { rawBody ->
                    if (!status.isSuccess()) {
                        SeldaroLogger.e(tag, "$method: HTTP error (${status.value})")
                        Result.failure(apiErrorForErrorBody(status.value, rawBody))
                    } else if (rawBody.isBlank()) {
                        SeldaroLogger.e(tag, "$method: blank response body")
                        Result.failure(
                            ApiError.Server("empty_response", "Server returned empty response", status.value)
                        )
                    } else {
                        try {
                            // Explicit serializer for the RoleInvitationIssued payload inside the
                            // envelope shared by the other endpoints.
                            val decoded = decoder.decodeFromString(
                                GatheringRoleEnvelope.serializer(RoleInvitationIssued.serializer()),
                                rawBody
                            )
                            SeldaroLogger.d(tag, "$method: success")
                            Result.success(decoded)
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(
                                ApiError.Server(
                                    "decode_error",
                                    "Response could not be decoded: ${e.message}",
                                    status.value
                                )
                            )
                        }
                    }
                },
                onFailure = { Result.failure(it) },
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, tag, method))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(tag, "$method timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (t: Throwable) {
            SeldaroLogger.e(tag, "$method failed: ${t.message}", t)
            Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
        }

        return unwrapEnvelope(
            result,
            "GatheringRoleNetwork",
            method,
            { it.success },
            { it.error },
            { it.data },
        )
    }

    /** Accepts a role invitation identified by its token and returns the resulting membership. */
    suspend fun acceptInvitationAsync(token: String): Result<MyMembership> {
        val method = "acceptInvitation"
        val outcome: Result<GatheringRoleEnvelope<MyMembership>> = try {
                // The named stepUpToken = null makes explicit that accepting sends no step-up
                // header; the token is the only field of the body.
                val response = post("/accept", RoleInvitationTokenRequest(token), stepUpToken = null)
                val statusCode = response.status.value
                val bodyResult = readCappedResponseBody(response, "GatheringRoleNetwork", method)
                val bodyError = bodyResult.exceptionOrNull()
                // when picks the first matching case: a read failure first, then a non-2xx status,
                // then the success path with its blank and decode checks.
                when {
                    bodyError != null -> Result.failure(bodyError)
                    !response.status.isSuccess() -> {
                        // getOrThrow cannot throw in this branch or the next, since bodyError was
                        // null.
                        val body = bodyResult.getOrThrow()
                        SeldaroLogger.e("GatheringRoleNetwork", "$method: HTTP error ($statusCode)")
                        Result.failure(apiErrorForErrorBody(statusCode, body))
                    }
                    else -> {
                        val body = bodyResult.getOrThrow()
                        // The blank check sits inside the else branch, so only 2xx bodies are
                        // tested for blankness.
                        if (body.isBlank()) {
                            SeldaroLogger.e("GatheringRoleNetwork", "$method: blank response body")
                            Result.failure(
                                ApiError.Server(
                                    code = "empty_response",
                                    message = "Server returned empty response",
                                    httpCode = statusCode,
                                ),
                            )
                        } else {
                            try {
                                val decoded = decoder.decodeFromString(
                                    GatheringRoleEnvelope.serializer(MyMembership.serializer()),
                                    body,
                                )
                                SeldaroLogger.d("GatheringRoleNetwork", "$method: success")
                                Result.success(decoded)
                            } catch (error: CancellationException) {
                                throw error
                            } catch (error: Exception) {
                                SeldaroLogger.e("GatheringRoleNetwork", "$method: 2xx body failed to decode: ${error.message}", error)
                                Result.failure(
                                    ApiError.Server(
                                        code = "decode_error",
                                        message = "Response could not be decoded: ${error.message}",
                                        httpCode = statusCode,
                                    ),
                                )
                            }
                        }
                    }
                }
            } catch (error: CancellationException) {
                throw error
            } catch (error: ResponseException) {
                Result.failure(apiErrorForResponseException(error, "GatheringRoleNetwork", method))
            } catch (error: HttpRequestTimeoutException) {
                SeldaroLogger.e("GatheringRoleNetwork", "$method timed out: ${error.message}", error)
                Result.failure(ApiError.Timeout(message = error.message ?: "Request timed out", cause = error))
            } catch (error: IOException) {
                SeldaroLogger.e("GatheringRoleNetwork", "$method I/O error: ${error.message}", error)
                Result.failure(ApiError.Network(code = "network_error", message = error.message ?: "Network I/O error", cause = error))
            } catch (error: Throwable) {
                SeldaroLogger.e("GatheringRoleNetwork", "$method failed: ${error.message}", error)
                Result.failure(ApiError.Network(code = "network_error", message = error.message ?: "Network request failed", cause = error))
            }
        // The named arguments show how unwrapEnvelope reads the envelope: success as the status,
        // error as the message and data as the payload.
        return unwrapEnvelope(
            result = outcome,
            tag = "GatheringRoleNetwork",
            method = method,
            statusOf = { it.success },
            messageOf = { it.error },
            payloadOf = { it.data },
        )
    }

    /** Change a member's role. Returns the updated member on success. */
    suspend fun changeRoleAsync(
        request: ChangeRoleRequest,
        stepUpToken: String? = null,
    ): Result<GatheringMemberView> {
        val method = "changeRole"

        // runCatching catches every Throwable from the block, including cancellation, so getOrElse
        // below sorts them by type. The block returns a Result, which makes the runCatching value
        // a Result of a Result.
        val result = runCatching {
            val response = post("/change", request, stepUpToken)
            val httpCode = response.status.value
            // return@runCatching makes the outer runCatching succeed with the read failure as its
            // value. getOrElse further down then passes that failure through without remapping it.
            val body = readCappedResponseBody(response, "GatheringRoleNetwork", method).getOrElse { return@runCatching Result.failure(it) }
            when {
                !response.status.isSuccess() -> {
                    SeldaroLogger.e("GatheringRoleNetwork", "$method: HTTP error ($httpCode)")
                    Result.failure(apiErrorForErrorBody(httpCode, body))
                }

                body.isBlank() -> {
                    SeldaroLogger.e("GatheringRoleNetwork", "$method: blank response body")
                    Result.failure(
                        ApiError.Server(
                            code = "empty_response",
                            message = "Server returned empty response",
                            httpCode = httpCode,
                        ),
                    )
                }

                else -> runCatching {
                    // The inner runCatching wraps only decoding. Its onFailure rethrows
                    // cancellation and any non-Exception, which then reach the outer getOrElse:
                    // there, cancellation is thrown again and other throwables become
                    // network_error.
                    decoder.decodeFromString(
                        GatheringRoleEnvelope.serializer(GatheringMemberView.serializer()),
                        body,
                    )
                }.fold(
                    onSuccess = {
                        SeldaroLogger.d("GatheringRoleNetwork", "$method: success")
                        Result.success(it)
                    },
                    onFailure = { e ->
                        // Only ordinary exceptions count as decode errors; cancellation and errors propagate.
                        if (e is CancellationException || e !is Exception) throw e
                        SeldaroLogger.e("GatheringRoleNetwork", "$method: 2xx body failed to decode: ${e.message}", e)
                        Result.failure(
                            ApiError.Server(
                                code = "decode_error",
                                message = "Response could not be decoded: ${e.message}",
                                httpCode = httpCode,
                            ),
                        )
                    },
                )
            }
        }.getOrElse { throwable ->
            when (throwable) {
                is CancellationException -> throw throwable
                is ResponseException -> Result.failure(
                    throwable.apiErrorForResponseException("GatheringRoleNetwork", method),
                )
                is HttpRequestTimeoutException -> {
                    // Checked before IOException in this when for the same reason as the catch
                    // order elsewhere: the timeout type is an IOException.
                    SeldaroLogger.e("GatheringRoleNetwork", "$method timed out: ${throwable.message}", throwable)
                    Result.failure(
                        ApiError.Timeout(
                            message = throwable.message ?: "Request timed out",
                            cause = throwable,
                        ),
                    )
                }
                is IOException -> {
                    SeldaroLogger.e("GatheringRoleNetwork", "$method I/O error: ${throwable.message}", throwable)
                    Result.failure(
                        ApiError.Network(
                            "network_error",
                            message = throwable.message ?: "Network I/O error",
                            cause = throwable,
                        ),
                    )
                }
                else -> {
                    // Also receives non-Exception throwables rethrown by the decode step above,
                    // which end here as network_error.
                    SeldaroLogger.e("GatheringRoleNetwork", "$method failed: ${throwable.message}", throwable)
                    Result.failure(
                        ApiError.Network(
                            "network_error",
                            message = throwable.message ?: "Network request failed",
                            cause = throwable,
                        ),
                    )
                }
            }
        }
        // The unwrap sees only the flattened Result produced by getOrElse, never the nested one.
        return result.unwrapEnvelope(
            "GatheringRoleNetwork",
            method,
            { it.success },
            { it.error },
            { it.data },
        )
    }

    /** Remove a member from the gathering. */
    suspend fun removeMemberAsync(request: RemoveMemberRequest): Result<Unit> =
        ack("removeMember", "/remove", request)

    /**
     * Builds the request from the gathering id alone and, like removeMember, returns Unit through
     * ack.
     */
    suspend fun leaveAsync(gatheringId: String): Result<Unit> {
        return ack("leave", "/leave", LeaveGatheringRequest(gatheringId = gatheringId))
    }

    /**
     * The whole request runs inside the first argument of unwrapEnvelope. The tag and the method
     * label therefore appear after the block, instead of as locals declared first.
     */
    suspend fun setPersonaAsync(request: SetPersonaRequest): Result<GatheringMemberView> = unwrapEnvelope(
            run<Result<GatheringRoleEnvelope<GatheringMemberView>>> {
                try {
                    val resp = post("/set-persona", request, null)
                    val statusCode = resp.status.value
                    // The method label "setPersona" is repeated as a literal in every log line and
                    // error mapping of this method.
                    val bodyResult = resp.readCappedResponseBody(TAG, "setPersona")
                    // A failed read leaves run at once via return@run with that failure, skipping
                    // the status and blank checks.
                    val rawBody = bodyResult.getOrElse { return@run Result.failure(it) }
                    if (!resp.status.isSuccess()) {
                        SeldaroLogger.e(TAG, "setPersona: HTTP error ($statusCode)")
                        return@run Result.failure(apiErrorForErrorBody(statusCode, rawBody))
                    }
                    // The early returns keep the same order of checks as the other methods: status
                    // first, then blank body, then decoding.
                    if (rawBody.isBlank()) {
                        SeldaroLogger.e(TAG, "setPersona: blank response body")
                        return@run Result.failure(
                            ApiError.Server(
                                code = "empty_response",
                                message = "Server returned empty response",
                                httpCode = statusCode
                            )
                        )
                    }

                    try {
                        val envelope = decoder.decodeFromString<GatheringRoleEnvelope<GatheringMemberView>>(rawBody)
                        SeldaroLogger.d(TAG, "setPersona: success")
                        Result.success(envelope)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        // A 2xx body that doesn't decode is reported as a Server error, not Network.
                        SeldaroLogger.e(TAG, "setPersona: 2xx body failed to decode: ${e.message}", e)
                        Result.failure(
                            ApiError.Server(
                                code = "decode_error",
                                message = "Response could not be decoded: ${e.message}",
                                httpCode = statusCode
                            )
                        )
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: ResponseException) {
                    // Extension-call form of apiErrorForResponseException, with the same inputs as
                    // the function form used by other methods.
                    Result.failure(e.apiErrorForResponseException(TAG, "setPersona"))
                } catch (e: HttpRequestTimeoutException) {
                    SeldaroLogger.e(TAG, "setPersona timed out: ${e.message}", e)
                    Result.failure(
                        ApiError.Timeout(
                            message = e.message ?: "Request timed out",
                            cause = e
                        )
                    )
                } catch (e: IOException) {
                    SeldaroLogger.e(TAG, "setPersona I/O error: ${e.message}", e)
                    Result.failure(
                        ApiError.Network(
                            code = "network_error",
                            message = e.message ?: "Network I/O error",
                            cause = e
                        )
                    )
                } catch (e: Throwable) {
                    SeldaroLogger.e(TAG, "setPersona failed: ${e.message}", e)
                    Result.failure(
                        ApiError.Network(
                            code = "network_error",
                            message = e.message ?: "Network request failed",
                            cause = e
                        )
                    )
                }
            },
            TAG,
            "setPersona",
            { it.success },
            { it.error },
            { it.data }
        )

    /** Transfers gathering ownership; the call is authorised by a step-up token. */
    public suspend fun transferOwnershipAsync(
        request: TransferOwnershipRequest,
        stepUpToken: String,
    ): Result<MyMembership> {
        // Every failure is mapped to a typed ApiError; only cancellation propagates.
        val envelope: Result<GatheringRoleEnvelope<MyMembership>> =
            try {
                // run gives the early exits a return@run label. The surrounding try still catches
                // exceptions thrown inside the block.
                run {
                    // The signature requires a token, yet post still drops it when it is blank,
                    // sending the request without the header.
                    val response = post("/transfer", request, stepUpToken)
                    val httpCode = response.status.value
                    val rawBody = response.readCappedResponseBody("GatheringRoleNetwork", "transferOwnership")
                    if (rawBody.isFailure) {
                        // exceptionOrNull is non-null whenever isFailure is true, so the !! only
                        // restates what the check above established.
                        return@run Result.failure(rawBody.exceptionOrNull()!!)
                    }
                    val body = rawBody.getOrThrow()
                    if (!response.status.isSuccess()) {
                        SeldaroLogger.e("GatheringRoleNetwork", "transferOwnership: HTTP error ($httpCode)")
                        return@run Result.failure(apiErrorForErrorBody(httpCode, body))
                    }
                    if (body.isBlank()) {
                        SeldaroLogger.e("GatheringRoleNetwork", "transferOwnership: blank response body")
                        return@run Result.failure(
                            ApiError.Server("empty_response", "Server returned empty response", httpCode),
                        )
                    }
                    try {
                        // Decoded with an explicit envelope serializer for MyMembership, the same
                        // payload type that acceptInvitationAsync and myMembershipAsync return.
                        val parsed = decoder.decodeFromString(GatheringRoleEnvelope.serializer(MyMembership.serializer()), body)
                        SeldaroLogger.d("GatheringRoleNetwork", "transferOwnership: success")
                        Result.success(parsed)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        SeldaroLogger.e("GatheringRoleNetwork", "transferOwnership: 2xx body failed to decode: ${e.message}", e)
                        Result.failure(
                            ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", httpCode),
                        )
                    }
                }
            } catch (t: CancellationException) {
                throw t
            } catch (t: ResponseException) {
                Result.failure(t.apiErrorForResponseException("GatheringRoleNetwork", "transferOwnership"))
            } catch (t: HttpRequestTimeoutException) {
                SeldaroLogger.e("GatheringRoleNetwork", "transferOwnership timed out: ${t.message}", t)
                // The named arguments put cause first; the Timeout built is the same as in the
                // other methods.
                Result.failure(ApiError.Timeout(cause = t, message = t.message ?: "Request timed out"))
            } catch (t: IOException) {
                SeldaroLogger.e("GatheringRoleNetwork", "transferOwnership I/O error: ${t.message}", t)
                Result.failure(ApiError.Network("network_error", t.message ?: "Network I/O error", t))
            } catch (t: Throwable) {
                SeldaroLogger.e("GatheringRoleNetwork", "transferOwnership failed: ${t.message}", t)
                Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
            }
        return unwrapEnvelope(
            envelope,
            "GatheringRoleNetwork",
            "transferOwnership",
            { it.success },
            { it.error },
            { it.data },
        )
    }

    /** `POST /step-up/send` — sends a step-up request and unwraps the response envelope. */
    suspend fun stepUpSendAsync(request: StepUpSendRequest): Result<StepUpSendResponse> {
        // path, tag and op are locals; tag holds the same string as TAG.
        val path = "/step-up/send"
        val tag = "GatheringRoleNetwork"
        val op = "stepUpSend"
        val result: Result<GatheringRoleEnvelope<StepUpSendResponse>> = try {
            // Sent without a step-up token; stepUpSendAsync takes no token parameter at all.
            val response = post(path, request, null)
            val statusCode = response.status.value
            // A failed body read is passed on as the result unchanged.
            readCappedResponseBody(response, tag, op).fold(
                onSuccess = { bodyText ->
                    when {
                        !response.status.isSuccess() -> {
                            SeldaroLogger.e(tag, "$op: HTTP error ($statusCode)")
                            Result.failure(apiErrorForErrorBody(statusCode, bodyText))
                        }

                        bodyText.isBlank() -> {
                            SeldaroLogger.e(tag, "$op: blank response body")
                            Result.failure(ApiError.Server(code = "empty_response", message = "Server returned empty response", httpCode = statusCode))
                        }

                        else -> try {
                            val envelope = decoder.decodeFromString<GatheringRoleEnvelope<StepUpSendResponse>>(bodyText)
                            SeldaroLogger.d(tag, "$op: success")
                            Result.success(envelope)
                        } catch (cancellation: CancellationException) {
                            throw cancellation
                        } catch (decodeError: Exception) {
                            SeldaroLogger.e(tag, "$op: 2xx body failed to decode: ${decodeError.message}", decodeError)
                            Result.failure(ApiError.Server(code = "decode_error", message = "Response could not be decoded: ${decodeError.message}", httpCode = statusCode))
                        }
                    }
                },
                onFailure = { Result.failure(it) },
            )
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (responseError: ResponseException) {
            // op doubles as the method label passed to the error mapper and to the log lines.
            Result.failure(apiErrorForResponseException(responseError, tag, op))
        } catch (timeout: HttpRequestTimeoutException) {
            SeldaroLogger.e(tag, "$op timed out: ${timeout.message}", timeout)
            Result.failure(ApiError.Timeout(message = timeout.message ?: "Request timed out", cause = timeout))
        } catch (ioError: IOException) {
            SeldaroLogger.e(tag, "$op I/O error: ${ioError.message}", ioError)
            Result.failure(ApiError.Network(code = "network_error", message = ioError.message ?: "Network I/O error", cause = ioError))
        } catch (throwable: Throwable) {
            SeldaroLogger.e(tag, "$op failed: ${throwable.message}", throwable)
            Result.failure(ApiError.Network(code = "network_error", message = throwable.message ?: "Network request failed", cause = throwable))
        }
        return unwrapEnvelope(result, "GatheringRoleNetwork", op, { it.success }, { it.error }, { it.data })
    }

    // region Role Network

    suspend fun stepUpVerifyAsync(request: StepUpVerifyRequest): Result<StepUpGrantResponse> {
        val method = "stepUpVerify"
        val envelopeResult: Result<GatheringRoleEnvelope<StepUpGrantResponse>> = try {
            // Posts to "/step-up/verify" with no step-up header. The decoded StepUpGrantResponse
            // is returned to the caller, and this class does not pass it on to later requests
            // itself.
            val response = post("/step-up/verify", request, null)
            val httpCode = response.status.value
            val bodyResult = readCappedResponseBody(response, TAG, method)
            val readError = bodyResult.exceptionOrNull()
            if (readError != null) {
                Result.failure(readError)
            } else {
                val body = bodyResult.getOrThrow()
                if (!response.status.isSuccess()) {
                    SeldaroLogger.e(TAG, "$method: HTTP error ($httpCode)")
                    Result.failure(apiErrorForErrorBody(httpCode, body))
                } else if (body.isBlank()) {
                    SeldaroLogger.e(TAG, "$method: blank response body")
                    Result.failure(
                        ApiError.Server("empty_response", "Server returned empty response", httpCode)
                    )
                } else {
                    try {
                        val decoded = decoder.decodeFromString(
                            GatheringRoleEnvelope.serializer(StepUpGrantResponse.serializer()),
                            body,
                        )
                        SeldaroLogger.d(TAG, "$method: success")
                        Result.success(decoded)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        SeldaroLogger.e(TAG, "$method: 2xx body failed to decode: ${e.message}", e)
                        Result.failure(
                            ApiError.Server(
                                "decode_error",
                                "Response could not be decoded: ${e.message}",
                                httpCode,
                            )
                        )
                    }
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, TAG, method))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "$method timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(TAG, "$method I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (t: Throwable) {
            SeldaroLogger.e(TAG, "$method failed: ${t.message}", t)
            Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
        }
        // Failures from the call above are passed through; successful envelopes are unpacked.
        return envelopeResult.unwrapEnvelope(TAG, method, { it.success }, { it.error }, { it.data })
    }

    // endregion

    companion object {
        /**
         * Log tag for the methods that reference TAG. The other methods repeat the same string as
         * a literal or a local, so a rename must touch both.
         */
        private const val TAG = "GatheringRoleNetwork"

        /**
         * Endpoint path used by myMembershipAsync.
         */
        private const val ROUTE_MY_MEMBERSHIP = "/me"

        /**
         * Endpoint path used by membersAsync.
         */
        private const val PATH_MEMBERS = "/members"

        /** Shared singleton resolved from the Koin root scope. */
        fun shared(): GatheringRoleNetwork = SeldaroKoin.get()
    }
}
