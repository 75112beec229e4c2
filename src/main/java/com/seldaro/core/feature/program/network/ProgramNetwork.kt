/*
 * Sends each program operation as a JSON POST to a route under the "/api/program/" prefix and
 * returns the reply as a Result. Every public method mints a fresh idempotency key for the header,
 * resolves the URL through SeldaroConfig, posts the request object, and passes the outcome to
 * failOnErrorEnvelope with a status and message accessor for that response type. Some methods hand
 * the post to safeApiCall. The rest check the reply inline in one fixed order: read the capped
 * body, turn a non-2xx into apiErrorForErrorBody, turn a blank 2xx into empty_response, decode,
 * and map thrown exceptions to ApiError values while rethrowing cancellation. The class keeps no
 * mutable fields, so calls do not depend on each other or on the order they are made in.
 */
package com.seldaro.core.feature.program.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.di.SeldaroKoin
import com.seldaro.core.error.ApiError
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.failOnErrorEnvelope
import com.seldaro.core.network.rest.BaseNetwork
import com.seldaro.core.network.rest.apiErrorForErrorBody
import com.seldaro.core.network.rest.apiErrorForResponseException
import com.seldaro.core.network.rest.getSeldaroClient
import com.seldaro.core.network.rest.readCappedResponseBody
import com.seldaro.core.network.rest.safeApiCall
import com.seldaro.core.network.rest.seldaroClient
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.decodeFromString

/**
 * ProgramNetwork
 *
 * Network implementation responsible for communicating with the
 * `/api/program/` endpoints.
 */
@InternalSeldaroApi
class ProgramNetwork : BaseNetwork(), IProgramNetwork {

    companion object {
        /**
         * Some calls pass TAG and others pass the literal "ProgramNetwork". The two spell the same
         * string, so renaming the log tag means editing every literal as well as this constant.
         */
        private const val TAG = "ProgramNetwork"
        /**
         * Only enrollAsync and reviewAsync read BASE_PATH. Every other call passes the same
         * "/api/program/" literal, so a new prefix has to be changed in both places to keep the
         * routes together.
         */
        private const val BASE_PATH = "/api/program/"

        // Looks up the shared instance from the root Koin scope.
        fun shared(): ProgramNetwork = SeldaroKoin.get<ProgramNetwork>()
    }

    // Read the status and message of each program response type.
    private fun browseStatus(it: ProgramCardListResponse): String = it.status
    private fun browseMessage(it: ProgramCardListResponse): String? = it.message

    /**
     * Each pair is handed to failOnErrorEnvelope as function references for statusOf and
     * messageOf. Status is non-null while message may be null, so a reply without a message still
     * has a status to check.
     */
    private fun createStatus(it: ProgramResponse): String = it.status
    private fun createMessage(it: ProgramResponse): String? = it.message

    /**
     * Create, update and publish all decode ProgramResponse, so these three pairs read identical
     * fields. A change to that response type affects all three in the same way.
     */
    private fun updateStatus(it: ProgramResponse): String = it.status
    private fun updateMessage(it: ProgramResponse): String? = it.message

    private fun publishStatus(it: ProgramResponse): String = it.status
    private fun publishMessage(it: ProgramResponse): String? = it.message

    private fun deleteStatus(it: ProgramAckResponse): String = it.status
    private fun deleteMessage(it: ProgramAckResponse): String? = it.message

    private fun detailStatus(it: ProgramDetailResponse): String = it.status
    private fun detailMessage(it: ProgramDetailResponse): String? = it.message

    private fun listStatus(it: ProgramListResponse): String = it.status
    private fun listMessage(it: ProgramListResponse): String? = it.message

    private fun saveStepsStatus(it: ProgramStepListResponse): String = it.status
    private fun saveStepsMessage(it: ProgramStepListResponse): String? = it.message

    private fun listStepsStatus(it: ProgramStepListResponse): String = it.status
    private fun listStepsMessage(it: ProgramStepListResponse): String? = it.message

    private fun enrollStatus(it: ProgramEnrollmentResponse): String = it.status
    private fun enrollMessage(it: ProgramEnrollmentResponse): String? = it.message

    /**
     * Leave and enroll share ProgramEnrollmentResponse, and submit and review share
     * ProgramSubmissionResponse. Paired accessors therefore read the same fields under different
     * names.
     */
    private fun leaveStatus(it: ProgramEnrollmentResponse): String = it.status
    private fun leaveMessage(it: ProgramEnrollmentResponse): String? = it.message

    private fun submitStatus(it: ProgramSubmissionResponse): String = it.status
    private fun submitMessage(it: ProgramSubmissionResponse): String? = it.message

    private fun listSubmissionsStatus(it: ProgramSubmissionListResponse): String = it.status
    private fun listSubmissionsMessage(it: ProgramSubmissionListResponse): String? = it.message

    private fun reviewStatus(it: ProgramSubmissionResponse): String = it.status
    private fun reviewMessage(it: ProgramSubmissionResponse): String? = it.message

    private fun saveUnlocksStatus(it: ProgramUnlockListResponse): String = it.status
    private fun saveUnlocksMessage(it: ProgramUnlockListResponse): String? = it.message

    private fun capabilitiesStatus(it: ProgramCapabilitiesResponse): String = it.status
    private fun capabilitiesMessage(it: ProgramCapabilitiesResponse): String? = it.message

    private fun statsStatus(it: ProgramStatsResponse): String = it.status
    private fun statsMessage(it: ProgramStatsResponse): String? = it.message

    private fun leaderboardStatus(it: ProgramLeaderboardResponse): String = it.status
    private fun leaderboardMessage(it: ProgramLeaderboardResponse): String? = it.message

    private fun enrollmentsStatus(it: ProgramEnrolledListResponse): String = it.status
    private fun enrollmentsMessage(it: ProgramEnrolledListResponse): String? = it.message

    /**
     * Performs POST /api/program/browse
     *
     * Sends the request with a fresh idempotency key and decodes the program card list.
     */
    override suspend fun browseAsync(request: BrowseProgramRequest): Result<ProgramCardListResponse> {
        // Each invocation mints its own key. Calling browseAsync again after a failure sends a
        // different key, so the server cannot pair the two attempts by this header.
        val idempotencyKey = IdempotencyKey.fresh()
        // safeApiCall receives the log tag, the operation name, the decoder and a lambda that only
        // performs the post. Whatever Result it returns is what failOnErrorEnvelope then inspects.
        return safeApiCall<ProgramCardListResponse>("ProgramNetwork", "browse", decoder) {
            // The URL is resolved through SeldaroConfig on every call rather than stored in the
            // class.
            seldaroClient.post(SeldaroConfig.shared().getRestApiEndPointFor("/api/program/", "browse")) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
        }.failOnErrorEnvelope(
            "ProgramNetwork",
            "browse",
            ::browseStatus,
            ::browseMessage
        )
    }

    override suspend fun createAsync(request: CreateProgramRequest): Result<ProgramResponse> {
        // The key is made once per call, outside the request block, as in the other calls.
        val idempotencyKey = IdempotencyKey.fresh()
        return safeApiCall<ProgramResponse>(TAG, "create", decoder) {
            // The suffix "create" sits next to the literal prefix. The reply is decoded as
            // ProgramResponse, the same type that update and publish return.
            seldaroClient.post(SeldaroConfig.shared().getRestApiEndPointFor("/api/program/", "create")) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
        }.failOnErrorEnvelope("ProgramNetwork", "create", ::createStatus, ::createMessage)
    }

    override suspend fun listStepsAsync(request: ProgramIdRequest): Result<ProgramStepListResponse> {
        val idempotencyKey = IdempotencyKey.fresh()
        return safeApiCall<ProgramStepListResponse>(TAG, "listSteps", decoder) {
            // Reading steps still goes out as a POST with an idempotency key, like every call
            // here. The route is "steps/list" while the name passed for logging is "listSteps";
            // the two strings are independent.
            seldaroClient.post(SeldaroConfig.shared().getRestApiEndPointFor("/api/program/", "steps/list")) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
        }.failOnErrorEnvelope("ProgramNetwork", "listSteps", ::listStepsStatus, ::listStepsMessage)
    }

    override suspend fun capabilitiesAsync(request: ProgramIdRequest): Result<ProgramCapabilitiesResponse> {
        val idempotencyKey = IdempotencyKey.fresh()
        return safeApiCall<ProgramCapabilitiesResponse>(TAG, "capabilities", decoder) {
            // Capabilities are requested with a ProgramIdRequest under the "capabilities" route,
            // and the reply is decoded as ProgramCapabilitiesResponse.
            seldaroClient.post(SeldaroConfig.shared().getRestApiEndPointFor("/api/program/", "capabilities")) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
        }.failOnErrorEnvelope("ProgramNetwork", "capabilities", ::capabilitiesStatus, ::capabilitiesMessage)
    }

    override suspend fun enrollmentsAsync(request: ListEnrollmentsRequest): Result<ProgramEnrolledListResponse> {
        val idempotencyKey = IdempotencyKey.fresh()
        return safeApiCall<ProgramEnrolledListResponse>(TAG, "enrollments", decoder) {
            // The ListEnrollmentsRequest is posted to "enrollments" and the reply is decoded as
            // ProgramEnrolledListResponse.
            seldaroClient.post(SeldaroConfig.shared().getRestApiEndPointFor("/api/program/", "enrollments")) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
        }.failOnErrorEnvelope("ProgramNetwork", "enrollments", ::enrollmentsStatus, ::enrollmentsMessage)
    }

    /** POST /api/program/update */
    override suspend fun updateAsync(request: UpdateProgramRequest): Result<ProgramResponse> {
        // A fresh key per call, sent as the Idempotency-Key header.
        val idempotencyKey = IdempotencyKey.fresh()
        // Named arguments make the roles explicit: tag is for logging, method is the operation
        // name, and json is the decoder. The result is kept in raw so the envelope check runs as a
        // separate, visible step.
        val raw = safeApiCall<ProgramResponse>(tag = TAG, method = "update", json = decoder) {
            seldaroClient.post(SeldaroConfig.shared().getRestApiEndPointFor("/api/program/", "update")) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
        }
        // A transport success can still carry an error envelope; this turns a response whose
        // status signals failure into a failed Result, so callers see one failure path.
        return raw.failOnErrorEnvelope(TAG, "update", ::updateStatus, ::updateMessage)
    }

    // Sends the program request, reads and decodes the response, and maps every failure to a Result.
    override suspend fun publishAsync(request: PublishProgramRequest): Result<ProgramResponse> {
        // Fresh key sent in the Idempotency-Key header.
        val idempotencyKey: String = IdempotencyKey.fresh()
        // The decoder is captured once, so the decode below uses this instance.
        val json = decoder

        // runCatching catches every Throwable from the block, cancellation included. The block
        // itself returns a Result, so the outer value is a Result of a Result, which the fold
        // below flattens.
        return kotlin.runCatching {
            // The URL lookup is inside runCatching, so an exception here is caught and mapped by
            // the fold's else branch to network_error, like a send failure.
            val url = SeldaroConfig.shared().getRestApiEndPointFor(
                "/api/program/",
                "publish"
            )

            val response = seldaroClient.post(url) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }

            // The code is read before the body so it can be attached to every ApiError built
            // below, including a decode failure on a 2xx.
            val statusCode = response.status.value

            // A failed body read is passed on as is, without mapping.
            val body = response.readCappedResponseBody(
                tag = TAG,
                method = "publish"
            ).getOrElse { return@runCatching Result.failure<ProgramResponse>(it) }

            // The body is read before the status is tested because apiErrorForErrorBody needs the
            // error body. For example, a 409 with a JSON error body becomes
            // apiErrorForErrorBody(409, body) rather than a bare status failure.
            if (!response.status.isSuccess()) {
                SeldaroLogger.e(
                    tag = TAG,
                    message = "publish: HTTP error ($statusCode)"
                )
                return@runCatching Result.failure<ProgramResponse>(apiErrorForErrorBody(statusCode, body))
            }

            // A 2xx whose body is empty or only whitespace, such as a 204 or a 200 with "  ", is
            // reported as empty_response with that status code instead of reaching the decoder.
            if (body.isBlank()) {
                SeldaroLogger.e(tag = TAG, message = "publish: blank response body")
                return@runCatching Result.failure<ProgramResponse>(ApiError.Server("empty_response", "Server returned empty response", statusCode))
            }

            // This try is the last expression of the runCatching lambda, so its value, either the
            // decoded success or decode_error, becomes the inner Result.
            try {
                val decoded = json.decodeFromString<ProgramResponse>(body)
                SeldaroLogger.d(tag = TAG, message = "publish: success")
                Result.success(decoded)
            } catch (e: CancellationException) {
                // CancellationException is an Exception subtype, so this clause must precede the
                // generic one. It rethrows into runCatching, and the fold's first branch rethrows
                // it again so cancellation leaves the method.
                throw e
            } catch (e: Exception) {
                // Any other exception here, such as a serialization error on malformed JSON,
                // becomes decode_error with the 2xx code. For example, body "{" on a 200 yields
                // ApiError.Server("decode_error", ..., 200).
                SeldaroLogger.e(tag = TAG, message = "publish: 2xx body failed to decode: ${e.message}", throwable = e)
                Result.failure<ProgramResponse>(ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", statusCode))
            }
        }.fold(
            onSuccess = { it },
            onFailure = { e ->
                when (e) {
                    is CancellationException -> throw e
                    is ResponseException -> Result.failure(apiErrorForResponseException(e, TAG, "publish"))
                    is HttpRequestTimeoutException -> {
                        // This branch comes before IOException in the when, so a timeout matches
                        // here first and keeps its own ApiError.Timeout with a "Request timed out"
                        // fallback message.
                        SeldaroLogger.e(tag = TAG, message = "publish timed out: ${e.message}", throwable = e)
                        Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
                    }
                    is IOException -> {
                        // Other I/O failures during the call become ApiError.Network with code
                        // network_error. The message falls back to a fixed text when the exception
                        // has none.
                        SeldaroLogger.e(tag = TAG, message = "publish I/O error: ${e.message}", throwable = e)
                        Result.failure(ApiError.Network("network_error", message = e.message ?: "Network I/O error", cause = e))
                    }
                    else -> {
                        // Everything else thrown in the block lands here, including a failure in
                        // the URL lookup or an Error. It gets the same network_error code as I/O
                        // and differs only in the fallback message.
                        SeldaroLogger.e(tag = TAG, message = "publish failed: ${e.message}", throwable = e)
                        Result.failure(ApiError.Network("network_error", message = e.message ?: "Network request failed", cause = e))
                    }
                }
            }
        ).failOnErrorEnvelope(
            tag = TAG,
            method = "publish",
            statusOf = ::publishStatus,
            messageOf = ::publishMessage
        )
    }

    /**
     * deleteAsync runs the same read, check and decode steps as publishAsync, using a plain
     * try/catch expression instead of runCatching.
     */
    override suspend fun deleteAsync(request: ProgramIdRequest): Result<ProgramAckResponse> {
        val idempotencyKey = IdempotencyKey.fresh()
        // tag and action hold the same values as TAG and the operation name. Every log line and
        // ApiError below uses them.
        val tag = "ProgramNetwork"
        val action = "delete"
        val json = decoder
        // result is assigned from the whole try/catch expression, so every branch, each catch
        // included, must yield a Result<ProgramAckResponse>. Exceptions let out of the fold
        // lambdas inside the try also reach these catch clauses.
        val result: Result<ProgramAckResponse> = try {
            val endpoint = SeldaroConfig.shared().getRestApiEndPointFor("/api/program/", "delete")
            val response = seldaroClient.post(endpoint) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            // status is kept so the fold's success lambda can test it after the body has been
            // read.
            val status = response.status
            val statusCode = status.value

            // A failure while reading the body is passed on unchanged.
            readCappedResponseBody(response, tag, action).fold(
                onFailure = { Result.failure(it) },
                onSuccess = { rawBody ->
                    if (!status.isSuccess()) {
                        // Non-2xx is tested before blankness, so an error reply with an empty body
                        // still goes to apiErrorForErrorBody. For example, a 500 with "" becomes
                        // apiErrorForErrorBody(500, "") rather than empty_response.
                        SeldaroLogger.e(tag, "$action: HTTP error ($statusCode)")
                        Result.failure(apiErrorForErrorBody(statusCode, rawBody))
                    } else if (rawBody.isBlank()) {
                        // Only a 2xx reaches this branch. Whitespace counts as blank, so a body of
                        // just a newline is rejected as empty_response with that status code.
                        SeldaroLogger.e(tag, "$action: blank response body")
                        Result.failure(
                            ApiError.Server(
                                code = "empty_response",
                                message = "Server returned empty response",
                                httpCode = statusCode
                            )
                        )
                    } else {
                        try {
                            // Success is logged through also only after decoding returns, so a
                            // failed decode never writes the success line.
                            Result.success(json.decodeFromString<ProgramAckResponse>(rawBody))
                                .also { SeldaroLogger.d(tag, "$action: success") }
                        } catch (e: CancellationException) {
                            // This rethrow lets the outer catch rethrow cancellation too. Without
                            // it, the generic clause below would report cancellation as
                            // decode_error.
                            throw e
                        } catch (decodeError: Exception) {
                            // The decoder's message is copied into both the log and the ApiError
                            // text, and the 2xx code is kept as httpCode.
                            SeldaroLogger.e(tag, "$action: 2xx body failed to decode: ${decodeError.message}", decodeError)
                            Result.failure(
                                ApiError.Server(
                                    code = "decode_error",
                                    message = "Response could not be decoded: ${decodeError.message}",
                                    httpCode = statusCode
                                )
                            )
                        }
                    }
                }
            )
        } catch (e: CancellationException) {
            // This clause must come first; the Throwable clause at the end would otherwise catch
            // cancellation and report it as network_error.
            throw e
        } catch (e: ResponseException) {
            // This branch writes no log line of its own, unlike the timeout, I/O and fallback
            // branches below.
            Result.failure(apiErrorForResponseException(e, tag, action))
        } catch (e: HttpRequestTimeoutException) {
            // Caught before IOException, so a timeout keeps its own ApiError.Timeout mapping
            // instead of falling into the I/O branch.
            SeldaroLogger.e(tag, "$action timed out: ${e.message}", e)
            Result.failure(
                ApiError.Timeout(
                    message = e.message ?: "Request timed out",
                    cause = e
                )
            )
        } catch (e: IOException) {
            SeldaroLogger.e(tag, "$action I/O error: ${e.message}", e)
            Result.failure(
                ApiError.Network(
                    code = "network_error",
                    message = e.message ?: "Network I/O error",
                    cause = e
                )
            )
        } catch (t: Throwable) {
            // This catches Throwable, not just Exception. An Error thrown during the call
            // therefore comes back as a failed Result with code network_error instead of
            // propagating.
            SeldaroLogger.e(tag, "$action failed: ${t.message}", t)
            Result.failure(
                ApiError.Network(
                    code = "network_error",
                    message = t.message ?: "Network request failed",
                    cause = t
                )
            )
        }
        // The envelope check runs on result whatever its state, so it is applied to failures from
        // the catch clauses as well as to decoded replies.
        return result.failOnErrorEnvelope(tag, action,
            statusOf = ::deleteStatus,
            messageOf = ::deleteMessage
        )
    }

    override suspend fun getAsync(request: ProgramIdRequest): Result<ProgramDetailResponse> {
        val idempotencyKey = IdempotencyKey.fresh()
        val tag: String = "ProgramNetwork"
        // method is both the log label and the route suffix passed to getRestApiEndPointFor, so
        // changing it changes the endpoint with it.
        val method = "get"
        // Every outcome except cancellation ends up as a Result checked for an error envelope.
        return runCatching<Result<ProgramDetailResponse>> {
            // This method obtains the client through getSeldaroClient(), where the other methods
            // read seldaroClient.
            val client: HttpClient = getSeldaroClient()
            val endpoint = SeldaroConfig.shared().getRestApiEndPointFor("/api/program/", method)
            val response = client.post(endpoint) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            val code = response.status.value
            // A failed read returns from runCatching as a successful outer value that holds the
            // inner failure. The fold's onSuccess then passes it through, so none of the exception
            // mappings below touch it.
            val body = response.readCappedResponseBody(tag, method).getOrElse { return@runCatching Result.failure(it) }
            // Checked after the read so the error body is available. For example, a 404 becomes
            // apiErrorForErrorBody(404, body) and skips the blank and decode steps.
            if (!response.status.isSuccess()) {
                SeldaroLogger.e(tag, "$method: HTTP error ($code)")
                return@runCatching Result.failure(apiErrorForErrorBody(code, body))
            }
            if (body.isBlank()) {
                SeldaroLogger.e(tag, "$method: blank response body")
                return@runCatching Result.failure(ApiError.Server("empty_response", "Server returned empty response", code))
            }
            try {
                val decoded = decoder.decodeFromString<ProgramDetailResponse>(body)
                SeldaroLogger.d(tag, "$method: success")
                Result.success(decoded)
            } catch (e: CancellationException) {
                // Rethrown inside runCatching, which catches it again. The fold's cancellation
                // branch then rethrows it a second time so it leaves getAsync.
                throw e
            } catch (e: Exception) {
                SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${e.message}", e)
                Result.failure(ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", code))
            }
        }.fold(
            onSuccess = { it -> it },
            onFailure = { error ->
                when (error) {
                    is CancellationException -> {
                        throw error
                    }
                    is ResponseException -> {
                        // A ResponseException raised by the client during the call is mapped with
                        // the tag and method name and is not logged in this branch.
                        Result.failure(apiErrorForResponseException(error, tag, method))
                    }
                    is HttpRequestTimeoutException -> {
                        SeldaroLogger.e(tag, "$method timed out: ${error.message}", error)
                        Result.failure(ApiError.Timeout(cause = error, message = error.message ?: "Request timed out"))
                    }
                    is IOException -> {
                        SeldaroLogger.e(tag, "$method I/O error: ${error.message}", error)
                        Result.failure(ApiError.Network("network_error", error.message ?: "Network I/O error", error))
                    }
                    else -> {
                        SeldaroLogger.e(tag, "$method failed: ${error.message}", error)
                        Result.failure(ApiError.Network("network_error", error.message ?: "Network request failed", error))
                    }
                }
            }
        ).failOnErrorEnvelope("ProgramNetwork", "get", ::detailStatus, ::detailMessage)
    }

    override suspend fun listAsync(request: ListProgramRequest): Result<ProgramListResponse> {
        // A fresh idempotency key is minted before the network call.
        val idempotencyKey = IdempotencyKey.fresh()
        val tag = "ProgramNetwork"
        val method = "list"
        val json = decoder

        // run provides the target for the early return@run below. The try/catch is its last
        // expression, and its value becomes raw.
        val raw = run {
            try {
                val client = seldaroClient
                val endpoint = SeldaroConfig.shared().getRestApiEndPointFor("/api/program/", "list")
                // Inside this builder, setBody comes before the header, unlike the other calls.
                // The body and the header are separate parts of the request, so the order does not
                // matter.
                val response: HttpResponse = client.post(endpoint) {
                    contentType(ContentType.Application.Json)
                    setBody(request)
                    header("Idempotency-Key", idempotencyKey)
                }
                val httpCode = response.status.value
                val bodyResult = response.readCappedResponseBody(tag, method)
                // exceptionOrNull with return@run leaves the run block with the read failure as a
                // value, not a throw, so none of the catch clauses below map it.
                bodyResult.exceptionOrNull()?.let {
                    return@run Result.failure<ProgramListResponse>(it)
                }
                // getOrThrow cannot throw here, because the failure case has already returned
                // above.
                val bodyContent = bodyResult.getOrThrow()
                // For example, a 403 with an error body becomes apiErrorForErrorBody(403, body),
                // and the blank and decode steps are skipped.
                if (!response.status.isSuccess()) {
                    SeldaroLogger.e(tag, "$method: HTTP error ($httpCode)")
                    Result.failure<ProgramListResponse>(apiErrorForErrorBody(httpCode, bodyContent))
                } else {
                    if (bodyContent.isBlank()) {
                        SeldaroLogger.e(tag, "$method: blank response body")
                        Result.failure<ProgramListResponse>(
                            ApiError.Server(
                                code = "empty_response",
                                message = "Server returned empty response",
                                httpCode = httpCode,
                            ),
                        )
                    } else {
                        // Passing ProgramListResponse.serializer() explicitly decodes the same
                        // type that the reified decodeFromString<ProgramListResponse> form would.
                        try {
                            // Decode to the binding's concrete response class.
                            val decoded = json.decodeFromString(
                                deserializer = ProgramListResponse.serializer(),
                                string = bodyContent,
                            )
                            SeldaroLogger.d(tag, "$method: success")
                            Result.success(decoded)
                        } catch (ce: CancellationException) {
                            // Must precede the Exception clause, because cancellation is an
                            // Exception and would otherwise be reported as decode_error.
                            throw ce
                        } catch (ex: Exception) {
                            // A successful 2xx whose body won't decode is a server/contract bug.
                            SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${ex.message}", ex)
                            Result.failure<ProgramListResponse>(
                                ApiError.Server(
                                    code = "decode_error",
                                    message = "Response could not be decoded: ${ex.message}",
                                    httpCode = httpCode,
                                ),
                            )
                        }
                    }
                }
            } catch (ce: CancellationException) {
                // Structured concurrency: never swallowed.
                throw ce
            } catch (e: ResponseException) {
                // Ktor non-success response (expectSuccess).
                Result.failure<ProgramListResponse>(apiErrorForResponseException(e, tag, method))
            } catch (e: HttpRequestTimeoutException) {
                // Placed before the IOException clause so a timeout is reported as
                // ApiError.Timeout.
                SeldaroLogger.e(tag, "$method timed out: ${e.message}", e)
                Result.failure<ProgramListResponse>(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
            } catch (e: java.io.IOException) {
                SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e)
                Result.failure<ProgramListResponse>(ApiError.Network(code = "network_error", message = e.message ?: "Network I/O error", cause = e))
            } catch (e: Throwable) {
                // Any remaining Throwable, including an Error or a failure in SeldaroConfig,
                // becomes network_error with a fixed fallback message.
                SeldaroLogger.e(tag, "$method failed: ${e.message}", e)
                Result.failure<ProgramListResponse>(ApiError.Network(code = "network_error", message = e.message ?: "Network request failed", cause = e))
            }
        }
        // Turn an error envelope in a decoded response into a failure.
        return raw.failOnErrorEnvelope(
            tag = "ProgramNetwork",
            method = method,
            statusOf = ::listStatus,
            messageOf = ::listMessage,
        )
    }

    override suspend fun saveStepsAsync(
        request: SaveStepsRequest
    ): Result<ProgramStepListResponse> {
        // Fresh key per call.
        val idempotencyKey = IdempotencyKey.fresh()
        // The run block is labelled outcome so each early exit, return@outcome, can hand back a
        // failure, while the end of the try returns the success.
        val outcome: Result<ProgramStepListResponse> = run outcome@{
            try {
                val httpResponse: HttpResponse = seldaroClient.post(
                    SeldaroConfig.shared().getRestApiEndPointFor("/api/program/", "steps/save")
                ) {
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", idempotencyKey)
                    setBody(request)
                }
                // The code is kept as an Int so it can be attached to the empty_response and
                // decode_error values below.
                val statusCode: Int = httpResponse.status.value
                // Bounded read of the response body.
                val result = httpResponse.readCappedResponseBody("ProgramNetwork", "saveSteps")
                // getOrElse with return@outcome leaves the whole block with the read failure. This
                // skips the status checks and the catch mapping alike.
                val responseString: String = result.getOrElse { return@outcome Result.failure(it) }

                // Non-2xx status → ApiError from the error body.
                if (!httpResponse.status.isSuccess()) {
                    SeldaroLogger.e("ProgramNetwork", "saveSteps: HTTP error ($statusCode)")
                    // The early return means the blank and decode checks run only for a 2xx.
                    return@outcome Result.failure(apiErrorForErrorBody(statusCode, responseString))
                }

                // 2xx → body must be non-blank.
                if (responseString.isBlank()) {
                    SeldaroLogger.e("ProgramNetwork", "saveSteps: blank response body")
                    return@outcome Result.failure(
                        ApiError.Server(
                            code = "empty_response",
                            message = "Server returned empty response",
                            httpCode = statusCode
                        )
                    )
                }

                // The decode is a try expression. A success is assigned to decoded, while a
                // failure leaves the block with decode_error before the success log runs.
                val decoded: ProgramStepListResponse = try {
                    decoder.decodeFromString(ProgramStepListResponse.serializer(), responseString)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    SeldaroLogger.e("ProgramNetwork", "saveSteps: 2xx body failed to decode: ${e.message}", e)
                    return@outcome Result.failure(
                        ApiError.Server(
                            code = "decode_error",
                            message = "Response could not be decoded: ${e.message}",
                            httpCode = statusCode
                        )
                    )
                }
                // Reached only when status, body and decode have all passed, such as a 200 whose
                // body parses as ProgramStepListResponse.
                SeldaroLogger.d("ProgramNetwork", "saveSteps: success")
                Result.success(decoded)
            } catch (e: CancellationException) {
                throw e
            } catch (e: ResponseException) {
                // Calls apiErrorForResponseException in receiver form on the caught exception,
                // with the same tag and operation name as the other branches.
                Result.failure(e.apiErrorForResponseException("ProgramNetwork", "saveSteps"))
            } catch (e: HttpRequestTimeoutException) {
                // Ordered ahead of the IOException clause so a timeout gets ApiError.Timeout.
                SeldaroLogger.e("ProgramNetwork", "saveSteps timed out: ${e.message}", e)
                Result.failure(
                    ApiError.Timeout(message = e.message ?: "Request timed out", cause = e)
                )
            } catch (e: IOException) {
                SeldaroLogger.e("ProgramNetwork", "saveSteps I/O error: ${e.message}", e)
                Result.failure(
                    ApiError.Network("network_error", e.message ?: "Network I/O error", e)
                )
            } catch (e: Throwable) {
                // Throwable is caught, so an Error also becomes a failed Result here.
                SeldaroLogger.e("ProgramNetwork", "saveSteps failed: ${e.message}", e)
                Result.failure(
                    ApiError.Network("network_error", e.message ?: "Network request failed", e)
                )
            }
        }
        // Shared helper that checks the decoded envelope for an error.
        return outcome.failOnErrorEnvelope(
            "ProgramNetwork",
            "saveSteps",
            ::saveStepsStatus,
            ::saveStepsMessage
        )
    }

    override suspend fun enrollAsync(request: ProgramIdRequest): Result<ProgramEnrollmentResponse> {
        // Sent as Idempotency-Key so a repeated request is not enrolled twice.
        val idempotencyKey = IdempotencyKey.fresh()
        // Here failOnErrorEnvelope gets inline lambdas reading status and message, rather than the
        // enrollStatus and enrollMessage references; both read the same two fields.
        return safeApiCall<ProgramEnrollmentResponse>(TAG, "enroll", decoder) {
            val url = SeldaroConfig.shared().getRestApiEndPointFor(BASE_PATH, "enroll")
            seldaroClient.post(url) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
        }.failOnErrorEnvelope(
            "ProgramNetwork",
            "enroll",
            { it.status },
            { it.message },
        )
    }

    /**
     * leaveAsync follows the inline read, check and decode sequence, with the body-handling fold
     * placed inside a try/catch expression.
     */
    override suspend fun leaveAsync(request: ProgramIdRequest): Result<ProgramEnrollmentResponse> {
        // A fresh key per call lets the server recognise retried submissions.
        val idempotencyKey = IdempotencyKey.fresh()
        val tag = "ProgramNetwork"
        val method = "leave"
        val json = decoder
        // The fold sits inside the try, so cancellation rethrown from its decode step reaches the
        // catch clauses, where it is rethrown once more.
        val result: Result<ProgramEnrollmentResponse> = try {
            val response = seldaroClient.post(
                SeldaroConfig.shared().getRestApiEndPointFor("/api/program/", "leave")
            ) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            val httpCode = response.status.value
            // This fold lists onSuccess before onFailure. As named arguments, their order has no
            // effect, and a read failure is still passed on unchanged.
            readCappedResponseBody(response, tag, method).fold(
                onSuccess = { body ->
                    if (!response.status.isSuccess()) {
                        // Non-2xx goes first, so an error reply with an empty body is still mapped
                        // by apiErrorForErrorBody, not reported as empty_response.
                        SeldaroLogger.e(tag, "$method: HTTP error ($httpCode)")
                        Result.failure(apiErrorForErrorBody(httpCode, body))
                    } else if (body.isBlank()) {
                        SeldaroLogger.e(tag, "$method: blank response body")
                        Result.failure(
                            ApiError.Server("empty_response", "Server returned empty response", httpCode)
                        )
                    } else {
                        try {
                            // The explicit serializer decodes ProgramEnrollmentResponse, the same
                            // type that enrollAsync returns.
                            val decoded = json.decodeFromString(ProgramEnrollmentResponse.serializer(), body)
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
                                    httpCode
                                )
                            )
                        }
                    }
                },
                onFailure = { Result.failure(it) }
            )
        } catch (e: CancellationException) {
            // Cancellation is never turned into a failed Result here; it leaves the method.
            throw e
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, tag, method))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(tag, "$method timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (e: Throwable) {
            SeldaroLogger.e(tag, "$method failed: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network request failed", e))
        }
        // The envelope check sees every outcome of the try/catch, failed or not.
        return result.failOnErrorEnvelope(
            "ProgramNetwork",
            "leave",
            ::leaveStatus,
            ::leaveMessage
        )
    }

    override suspend fun submitAsync(request: SubmitProofRequest): Result<ProgramSubmissionResponse> {
        // A new key for every call, sent so the server can recognise a repeated submission.
        val idempotencyKey = IdempotencyKey.fresh()
        // The reply is held in raw so the envelope check can follow as its own statement.
        val raw = safeApiCall<ProgramSubmissionResponse>(
            tag = "ProgramNetwork", method = "submit", json = decoder
        ) {
            val url = SeldaroConfig.shared().getRestApiEndPointFor(
                "/api/program/", "submit"
            )
            seldaroClient.post(url) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
        }
        // A decoded 2xx body can still carry an error envelope; turn that into a failure.
        return raw.failOnErrorEnvelope(
            tag = "ProgramNetwork", method = "submit",
            statusOf = ::submitStatus,
            messageOf = ::submitMessage,
        )
    }

    override suspend fun listSubmissionsAsync(request: ListSubmissionsRequest): Result<ProgramSubmissionListResponse> {
        // key is the same per-invocation idempotency key the other methods mint, only under a
        // shorter name.
        val key = IdempotencyKey.fresh()
        // A response can decode and still carry an error status; failOnErrorEnvelope turns that
        // envelope into a failed Result using its status and message.
        return safeApiCall<ProgramSubmissionListResponse>("ProgramNetwork", "listSubmissions", decoder) { seldaroClient.post(SeldaroConfig.shared().getRestApiEndPointFor("/api/program/", "submissions/list")) {
            // The route given above is "submissions/list", while the operation name used for
            // logging is "listSubmissions".
            contentType(ContentType.Application.Json)
            header("Idempotency-Key", key)
            setBody(request)
        } }.failOnErrorEnvelope("ProgramNetwork", "listSubmissions", ::listSubmissionsStatus, ::listSubmissionsMessage)
    }

    override suspend fun reviewAsync(request: ReviewSubmissionRequest): Result<ProgramSubmissionResponse> {
        val idempotencyKey = IdempotencyKey.fresh()
        // safeApiCall reads the capped body, maps HTTP/network errors and decodes the response
        return safeApiCall<ProgramSubmissionResponse>(TAG, "review", decoder) {
            // The URL is built from BASE_PATH with the suffix "review". The reply type matches
            // submitAsync, so both use ProgramSubmissionResponse.
            val urlString = SeldaroConfig.shared().getRestApiEndPointFor(BASE_PATH, "review")
            seldaroClient.post(urlString) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
        }.failOnErrorEnvelope("ProgramNetwork", "review", ::reviewStatus, ::reviewMessage)
    }

    /**
     * Saves program unlocks with a fresh idempotency key, reads and decodes the reply,
     * and maps every failure to a failed [Result].
     */
    override suspend fun saveUnlocksAsync(request: SaveUnlocksRequest): Result<ProgramUnlockListResponse> {
        val idempotencyKey = IdempotencyKey.fresh()
        // tag and method feed every log line and ApiError below; the route suffix is the separate
        // string "unlocks/save".
        val tag = "ProgramNetwork"
        val method = "saveUnlocks"
        val json = decoder
        // result is the value of the whole try/catch, so each catch clause has to produce a
        // Result<ProgramUnlockListResponse>.
        val result: Result<ProgramUnlockListResponse> = try {
            val response = seldaroClient.post(
                SeldaroConfig.shared().getRestApiEndPointFor("/api/program/", "unlocks/save")
            ) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            val httpCode = response.status.value
            // The success lambda uses a when whose first true branch wins: non-2xx, then blank,
            // then decode. For example, a 200 with "   " skips the first branch and stops at the
            // second.
            readCappedResponseBody(response, tag, method).fold(
                onSuccess = { body ->
                    when {
                        !response.status.isSuccess() -> {
                            SeldaroLogger.e(tag, "$method: HTTP error ($httpCode)")
                            Result.failure(apiErrorForErrorBody(httpCode, body))
                        }
                        body.isBlank() -> {
                            SeldaroLogger.e(tag, "$method: blank response body")
                            Result.failure(
                                ApiError.Server("empty_response", "Server returned empty response", httpCode)
                            )
                        }
                        else -> try {
                            // The reified decodeFromString call infers the serializer for
                            // ProgramUnlockListResponse from the type argument.
                            val decoded = json.decodeFromString<ProgramUnlockListResponse>(body)
                            SeldaroLogger.d(tag, "$method: success")
                            Result.success(decoded)
                        } catch (e: CancellationException) {
                            // Rethrown so the outer CancellationException clause can rethrow it
                            // again, instead of the Exception clause turning it into decode_error.
                            throw e
                        } catch (e: Exception) {
                            SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(
                                ApiError.Server(
                                    "decode_error",
                                    "Response could not be decoded: ${e.message}",
                                    httpCode,
                                )
                            )
                        }
                    }
                },
                onFailure = { Result.failure(it) },
            )
        } catch (e: CancellationException) {
            // Listed ahead of the Throwable clause, which would otherwise swallow cancellation.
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
            // An Error thrown during the call is caught here too and reported as network_error.
            SeldaroLogger.e(tag, "$method failed: ${t.message}", t)
            Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
        }
        return result.failOnErrorEnvelope(
            "ProgramNetwork",
            "saveUnlocks",
            ::saveUnlocksStatus,
            ::saveUnlocksMessage,
        )
    }

    // Posts the stats request, reads and decodes the reply, and turns every failure into a result.
    override suspend fun statsAsync(request: ProgramStatsRequest): Result<ProgramStatsResponse> { val idempotencyKey = IdempotencyKey.fresh(); val tag = "ProgramNetwork"; val method = "stats"; val json = decoder; val result: Result<ProgramStatsResponse> = try { val client = seldaroClient; val urlStr = SeldaroConfig.shared().getRestApiEndPointFor("/api/program/", "stats"); val stmt = client.preparePost { url(urlStr); contentType(ContentType.Application.Json); header("Idempotency-Key", idempotencyKey); setBody(request) }; stmt.execute().let { resp -> val code = resp.status.value; val bodyResult = resp.readCappedResponseBody(tag, method); val body = bodyResult.getOrElse { return@let Result.failure(it) }; if (!resp.status.isSuccess()) { SeldaroLogger.e(tag, "$method: HTTP error ($code)"); return@let Result.failure(apiErrorForErrorBody(code, body)) }; if (body.isBlank()) { SeldaroLogger.e(tag, "$method: blank response body"); return@let Result.failure(ApiError.Server("empty_response", "Server returned empty response", code)) }; try { val decoded = json.decodeFromString(ProgramStatsResponse.serializer(), body); SeldaroLogger.d(tag, "$method: success"); Result.success(decoded) } catch (e: CancellationException) { throw e } catch (e: Exception) { SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${e.message}", e); Result.failure(ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", code)) } } } catch (e: CancellationException) { throw e } catch (e: ResponseException) { Result.failure(apiErrorForResponseException(e, tag, method)) } catch (e: HttpRequestTimeoutException) { SeldaroLogger.e(tag, "$method timed out: ${e.message}", e); Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e)) } catch (e: IOException) { SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e); Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e)) } catch (e: Throwable) { SeldaroLogger.e(tag, "$method failed: ${e.message}", e); Result.failure(ApiError.Network("network_error", e.message ?: "Network request failed", e)) }; return result.failOnErrorEnvelope("ProgramNetwork", "stats", { it.status }, { it.message }) }

    override suspend fun leaderboardAsync(request: LeaderboardRequest): Result<ProgramLeaderboardResponse> {
        // idemKey is minted once per call and sent as the Idempotency-Key header.
        val idemKey = IdempotencyKey.fresh()
        val tag = "ProgramNetwork"
        val method = "leaderboard"
        val json = decoder
        // The unlabelled run is the target of return@run on the body-read line, so a read failure
        // becomes the value of result directly.
        val result: Result<ProgramLeaderboardResponse> = run {
            try {
                val response = seldaroClient.post(SeldaroConfig.shared().getRestApiEndPointFor("/api/program/", "leaderboard")) {
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", idemKey)
                    setBody(request)
                }
                val code = response.status.value
                // A failure while reading the body is returned as is, without going through the handlers below.
                val body = readCappedResponseBody(response, tag, method).getOrElse { return@run Result.failure(it) }
                // The status is tested only after the body is read, so apiErrorForErrorBody always
                // receives the error text that came with the code.
                if (!response.status.isSuccess()) {
                    SeldaroLogger.e(tag, "$method: HTTP error ($code)")
                    Result.failure(apiErrorForErrorBody(code, body))
                } else if (body.isBlank()) {
                    // Only a 2xx reaches this check. A blank body becomes empty_response with the
                    // same status code.
                    SeldaroLogger.e(tag, "$method: blank response body")
                    Result.failure(ApiError.Server("empty_response", "Server returned empty response", code))
                } else {
                    try {
                        // The type argument selects the ProgramLeaderboardResponse serializer for
                        // the decode.
                        val decoded = json.decodeFromString<ProgramLeaderboardResponse>(body)
                        SeldaroLogger.d(tag, "$method: success")
                        Result.success(decoded)
                    } catch (e: CancellationException) {
                        // Cancellation must precede the Exception clause below; otherwise it would
                        // be reported as decode_error.
                        throw e
                    } catch (e: Exception) {
                        SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${e.message}", e)
                        Result.failure(ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", code))
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: ResponseException) {
                Result.failure(apiErrorForResponseException(e, tag, method))
            } catch (e: HttpRequestTimeoutException) {
                // This clause sits before IOException, so timeouts keep their own
                // ApiError.Timeout.
                SeldaroLogger.e(tag, "$method timed out: ${e.message}", e)
                Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
            } catch (e: IOException) {
                SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e)
                Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
            } catch (t: Throwable) {
                // Catching Throwable means an Error thrown during the call also comes back as a
                // network_error failure.
                SeldaroLogger.e(tag, "$method failed: ${t.message}", t)
                Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
            }
        }
        // A 2xx reply that decodes can still carry an error envelope; its status and message
        // feed failOnErrorEnvelope, which sees every result, failures included.
        return result.failOnErrorEnvelope("ProgramNetwork", "leaderboard", ::leaderboardStatus, ::leaderboardMessage)
    }
}
