/*
 * Implements the education REST calls (school info, classes and students; class info, students and
 * schedule; exam and grade creation). Each call is a POST with a JSON body and an Idempotency-Key
 * header drawn fresh per call, and each returns a Kotlin Result. Each suspend Async method either
 * runs the flow inline (post, capped body read, status check, blank check, decode, then mapping
 * thrown exceptions to ApiError) or hands the request to safeApiCall. Every Async method then
 * passes its Result through failOnErrorEnvelope with accessors for the response's status and
 * message. The deprecated callback methods call their Async counterparts and turn any failure into
 * null; exam and grade results are re-encoded to JSON strings through envelopeEcho.
 */
package com.seldaro.core.feature.education.network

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
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.Result
import kotlinx.serialization.json.Json

/**
 * The HttpClient defaults to getSeldaroClient() but can be passed in through the constructor;
 * every method reads responses with the inherited decoder, and the endpoint config is looked up
 * anew on each call through SeldaroConfig.shared().
 */
@InternalSeldaroApi
internal class EducationNetwork(
    private val client: HttpClient = getSeldaroClient()
) : BaseNetwork(), IEducationNetwork {

    // Encodes created exam and grade results for the legacy string callbacks.
    private val envelopeEcho = Json(decoder) { encodeDefaults = true }

    /**
     * TAG is the log tag and the tag handed to the shared network helpers.
     */
    companion object {
        /**
         * Same text as the "EducationNetwork" literal that several methods use as their local tag,
         * so log lines from both styles carry one tag.
         */
        private const val TAG = "EducationNetwork"

        /**
         * Resolves the instance from SeldaroKoin instead of constructing one here, so it gets
         * whatever client the container was set up with.
         */
        fun shared(): EducationNetwork = SeldaroKoin.get()
    }

    // ── getSchoolInfo ──────────────────────────────────────────────────────────

    @Deprecated("Use getSchoolInfoAsync", ReplaceWith("getSchoolInfoAsync(request)"))
    override suspend fun getSchoolInfo(
        request: SchoolRequest,
        onResult: (SchoolInfoResponse?) -> Unit
    ) {
        // The wrapper keeps no error detail: any ApiError from the Async call reaches the callback
        // only as null.
        getSchoolInfoAsync(request)
            .onSuccess { school ->
                onResult(school)
            }
            .onFailure {
                // Network, timeout, HTTP, decode and envelope failures all look the same to this
                // callback.
                onResult(null)
            }
    }

    // ── getSchoolClasses ───────────────────────────────────────────────────────

    @Deprecated("Use getSchoolClassesAsync", ReplaceWith("getSchoolClassesAsync(request)"))
    override suspend fun getSchoolClasses(
        request: SchoolRequest,
        onResult: (SchoolClassesResponse?) -> Unit
    ) {
        // Same mapping as getSchoolInfo: the decoded response on success, null on any failure.
        getSchoolClassesAsync(request)
            .onSuccess { classes ->
                onResult(classes)
            }
            .onFailure {
                onResult(null)
            }
    }

    // ── getSchoolStudents ──────────────────────────────────────────────────────

    @Deprecated("Use getSchoolStudentsAsync", ReplaceWith("getSchoolStudentsAsync(request)"))
    override suspend fun getSchoolStudents(
        request: SchoolRequest,
        onResult: (SchoolStudentsResponse?) -> Unit
    ) {
        // Callback receives the decoded students response, or null for every kind of failure.
        getSchoolStudentsAsync(request)
            .onSuccess { students ->
                onResult(students)
            }
            .onFailure {
                onResult(null)
            }
    }

    // ── getClassInfo ───────────────────────────────────────────────────────────

    @Deprecated("Use getClassInfoAsync", ReplaceWith("getClassInfoAsync(request)"))
    override suspend fun getClassInfo(
        request: ClassRequest,
        onResult: (ClassInfoResponse?) -> Unit
    ) {
        // Delegates to getClassInfoAsync; the failure cause is dropped and only null is reported.
        getClassInfoAsync(request)
            .onSuccess { classInfo ->
                onResult(classInfo)
            }
            .onFailure {
                onResult(null)
            }
    }

    // ── getClassStudents ───────────────────────────────────────────────────────

    @Deprecated("Use getClassStudentsAsync", ReplaceWith("getClassStudentsAsync(request)"))
    override suspend fun getClassStudents(
        request: ClassRequest,
        onResult: (ClassStudentsResponse?) -> Unit
    ) {
        // Callback gets null whenever getClassStudentsAsync fails, including an error envelope in
        // a 2xx reply.
        getClassStudentsAsync(request)
            .onSuccess { students ->
                onResult(students)
            }
            .onFailure {
                onResult(null)
            }
    }

    // ── getClassSchedule ───────────────────────────────────────────────────────

    @Deprecated("Use getClassScheduleAsync", ReplaceWith("getClassScheduleAsync(request)"))
    override suspend fun getClassSchedule(
        request: ClassRequest,
        onResult: (ClassScheduleResponse?) -> Unit
    ) {
        // Delegates to getClassScheduleAsync; a failure of any kind becomes null.
        getClassScheduleAsync(request)
            .onSuccess { schedule ->
                onResult(schedule)
            }
            .onFailure {
                onResult(null)
            }
    }

    // ── createExam ─────────────────────────────────────────────────────────────

    @Deprecated("Use createExamAsync", ReplaceWith("createExamAsync(request)"))
    override suspend fun createExam(
        request: CreateExamRequest,
        onResult: (String?) -> Unit
    ) {
        // This callback takes String?, so a successful ExamResponse is written back to JSON with
        // envelopeEcho. Because encodeDefaults is on, fields that hold their default values are
        // still present in the string.
        createExamAsync(request)
            .onSuccess { response ->
                onResult(envelopeEcho.encodeToString(ExamResponse.serializer(), response))
            }
            .onFailure {
                onResult(null)
            }
    }

    // ── createGrade ────────────────────────────────────────────────────────────

    @Deprecated("Use createGradeAsync", ReplaceWith("createGradeAsync(request)"))
    override suspend fun createGrade(
        request: GradeRequest,
        onResult: (String?) -> Unit
    ) {
        // Same string encoding as createExam, using the GradeResponse serializer; failure still
        // gives null.
        createGradeAsync(request)
            .onSuccess { response ->
                onResult(envelopeEcho.encodeToString(GradeResponse.serializer(), response))
            }
            .onFailure {
                onResult(null)
            }
    }

    /**
     * Named accessors handed to failOnErrorEnvelope as method references (statusOf and messageOf).
     * getSchoolInfo, getSchoolClasses and createGrade pass equivalent lambdas inline instead.
     */
    private fun getSchoolStudentsAsyncStatus(it: SchoolStudentsResponse) = it.status
    private fun getSchoolStudentsAsyncMessage(it: SchoolStudentsResponse) = it.message
    private fun getClassInfoAsyncStatus(it: ClassInfoResponse) = it.status
    private fun getClassInfoAsyncMessage(it: ClassInfoResponse) = it.message
    private fun getClassStudentsAsyncStatus(it: ClassStudentsResponse) = it.status
    private fun getClassStudentsAsyncMessage(it: ClassStudentsResponse) = it.message
    private fun getClassScheduleAsyncStatus(it: ClassScheduleResponse) = it.status
    private fun getClassScheduleAsyncMessage(it: ClassScheduleResponse) = it.message
    /**
     * The createExam pair; GradeResponse has no named pair, and its accessors are lambdas at the
     * call.
     */
    private fun createExamAsyncStatus(it: ExamResponse) = it.status
    private fun createExamAsyncMessage(it: ExamResponse) = it.message

  /**
   * The flow runs inline. The first try holds the post, the body read and the classification; its
   * catch branches turn thrown exceptions into failed Results. Only after that does the envelope
   * check run, on whatever the try produced.
   */
  override suspend fun getSchoolInfoAsync(request: SchoolRequest): Result<SchoolInfoResponse> {
    // Fresh idempotency key for this call.
    val idempotencyKey = IdempotencyKey.fresh()
    // Used in log messages and passed to readCappedResponseBody and apiErrorForResponseException
    // as the method name.
    val method = "getSchoolInfo"
    // A local alias of the inherited decoder, used for decoding the 2xx body.
    val json = decoder
    val result: Result<SchoolInfoResponse> = try {
      // getRestApiEndPointFor combines the "/api/school/" prefix with the "info" name; the config
      // is looked up on every call, not cached in this class.
      val response = client.post(SeldaroConfig.shared().getRestApiEndPointFor("/api/school/", "info")) {
        contentType(ContentType.Application.Json)
        header("Idempotency-Key", idempotencyKey)
        setBody(request)
      }
      // Kept as an Int so the same code goes into both the log line and the ApiError built from
      // this response.
      val httpCode = response.status.value
      // The body is read before the status is judged, so a non-2xx reply's body can still be
      // classified. A failed read skips all branches and is passed on as it is.
      readCappedResponseBody(response, TAG, method).fold(
          onSuccess = { body ->
            when {
              // Status is tested before blankness: a 404 with a blank body goes to
              // apiErrorForErrorBody(404, body), not to empty_response.
              !response.status.isSuccess() -> {
                SeldaroLogger.e(TAG, "$method: HTTP error ($httpCode)")
                Result.failure(apiErrorForErrorBody(httpCode, body))
              }
              // Reached only for 2xx. For example, a 200 whose body is only whitespace gives
              // ApiError.Server("empty_response", ..., 200).
              body.isBlank() -> {
                SeldaroLogger.e(TAG, "$method: blank response body")
                Result.failure(
                    ApiError.Server("empty_response", "Server returned empty response", httpCode))
              }
              else -> {
                try {
                  // The reified decodeFromString picks the SchoolInfoResponse serializer from the
                  // type argument; a body that does not match throws and is handled below.
                  val decoded = json.decodeFromString<SchoolInfoResponse>(body)
                  SeldaroLogger.d(TAG, "$method: success")
                  Result.success(decoded)
                } catch (e: CancellationException) {
                  // Rethrown so coroutine cancellation is not caught by the Exception branch and
                  // reported as a decode_error.
                  throw e
                } catch (e: Exception) {
                  // A decode failure is a Server error carrying the 2xx code and the parser
                  // message, not a network error.
                  SeldaroLogger.e(TAG, "$method: 2xx body failed to decode: ${e.message}", e)
                  Result.failure(
                      ApiError.Server(
                          "decode_error",
                          "Response could not be decoded: ${e.message}",
                          httpCode,
                      ))
                }
              }
            }
          },
          onFailure = { Result.failure(it) },
      )
    } catch (e: CancellationException) {
      // This must stay the first catch; otherwise the Throwable branch would swallow cancellation
      // and the calling coroutine would not see it.
      throw e
    } catch (e: ResponseException) {
      // A ResponseException from the client is turned into an ApiError by the shared helper, given
      // TAG and the method name.
      Result.failure(apiErrorForResponseException(e, TAG, method))
    } catch (e: HttpRequestTimeoutException) {
      // Placed ahead of the IOException branch, so a request timeout gets its own
      // ApiError.Timeout.
      SeldaroLogger.e(TAG, "$method timed out: ${e.message}", e)
      // If the exception has no message, the fixed text "Request timed out" is used.
      Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
    } catch (e: IOException) {
      SeldaroLogger.e(TAG, "$method I/O error: ${e.message}", e)
      // I/O failures become ApiError.Network with the code "network_error"; the exception is kept
      // as the cause.
      Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
    } catch (t: Throwable) {
      // The catch-all uses the same "network_error" code; only the fallback message differs from
      // the I/O branch.
      SeldaroLogger.e(TAG, "$method failed: ${t.message}", t)
      Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
    }
    // A 2xx body can still carry an error envelope; surface it as a failure.
    return result.failOnErrorEnvelope(TAG, "getSchoolInfo", { it.status }, { it.message })
  }

    /**
     * Fetches school class list.
     *
     * @param request school class params.
     * @return [Result] of [SchoolClassesResponse] or a surfaced domain error.
     */
    public override suspend fun getSchoolClassesAsync(request: SchoolRequest): Result<SchoolClassesResponse> {
        // Equal to TAG; the log tag is repeated as a literal here.
        val tag = "EducationNetwork"
        val method = "getSchoolClasses"
        // Drawn outside the safeApiCall block, so the key is fixed before the request is built.
        val idempotencyKey = IdempotencyKey.fresh()
        // safeApiCall receives the tag, the method name, the decoder, and a block that only
        // performs the post and yields the HttpResponse; reading, decoding and error mapping are
        // left to the helper.
        return safeApiCall<SchoolClassesResponse>(tag, method, decoder) {
            // Endpoint for the "/api/school/" prefix and the "classes" name, built inside the
            // block.
            val path = SeldaroConfig.shared().getRestApiEndPointFor("/api/school/", "classes")
            client.post(path) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
        }.failOnErrorEnvelope(
            "EducationNetwork",
            "getSchoolClasses", { it.status }, { it.message },
        )
    }

    // Posts the school request, reads and decodes the reply, and maps every
    // failure onto an ApiError before the envelope is checked.
    override suspend fun getSchoolStudentsAsync(
        request: SchoolRequest,
    ): Result<SchoolStudentsResponse> {
        // A new key on every call: two separate calls with the same request send different keys.
        val idempotencyKey = IdempotencyKey.fresh()
        // Local alias of the inherited decoder.
        val json = decoder

        // Same steps as getSchoolInfoAsync, written with explicit if/else on the body Result
        // instead of fold.
        val raw: Result<SchoolStudentsResponse> = try {
            // Endpoint for the "/api/school/" prefix with the "students" name.
            val endpoint = SeldaroConfig.shared().getRestApiEndPointFor("/api/school/", "students")
            val response: HttpResponse = client.post(endpoint) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            // Status code captured once for logs and error objects.
            val status = response.status.value
            // The method name is passed as a literal rather than through a local variable.
            val bodyResult = readCappedResponseBody(response, TAG, "getSchoolStudents")
            // Checking exceptionOrNull first means getOrThrow below only ever runs on a successful
            // read.
            val bodyError = bodyResult.exceptionOrNull()
            if (bodyError != null) {
                // A failed body read is passed on unchanged.
                Result.failure(bodyError)
            } else {
                // This cannot throw, because the failure case was handled just above.
                val body = bodyResult.getOrThrow()
                // Non-2xx is classified from the code and body before any blank check.
                if (!response.status.isSuccess()) {
                    SeldaroLogger.e(TAG, "getSchoolStudents: HTTP error ($status)")
                    Result.failure(apiErrorForErrorBody(status, body))
                } else if (body.isBlank()) {
                    SeldaroLogger.e(TAG, "getSchoolStudents: blank response body")
                    // A blank 2xx body counts as a server error and keeps the status code.
                    Result.failure(ApiError.Server("empty_response", "Server returned empty response", status))
                } else {
                    try {
                        // Decodes with the reified type argument; a mismatch falls into the
                        // Exception branch.
                        val decoded = json.decodeFromString<SchoolStudentsResponse>(body)
                        SeldaroLogger.d(TAG, "getSchoolStudents: success")
                        Result.success(decoded)
                    } catch (e: CancellationException) {
                        // Cancellation is let through instead of being labelled a decode failure.
                        throw e
                    } catch (e: Exception) {
                        // The parser message is both logged and copied into the decode_error
                        // message.
                        SeldaroLogger.e(TAG, "getSchoolStudents: 2xx body failed to decode: ${e.message}", e)
                        Result.failure(
                            ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", status),
                        )
                    }
                }
            }
        } catch (e: CancellationException) {
            // Kept ahead of Throwable so that coroutine cancellation still propagates.
            throw e
        } catch (e: ResponseException) {
            // ResponseException is mapped by the shared helper, given TAG and the literal method
            // name.
            Result.failure(apiErrorForResponseException(e, TAG, "getSchoolStudents"))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "getSchoolStudents timed out: ${e.message}", e)
            // Timeout keeps its own error type; the message falls back to "Request timed out".
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(TAG, "getSchoolStudents I/O error: ${e.message}", e)
            // Named cause argument; the result is the same as the positional form used in other
            // methods.
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", cause = e))
        } catch (t: Throwable) {
            SeldaroLogger.e(TAG, "getSchoolStudents failed: ${t.message}", t)
            // Any other throwable is reported as network_error with the fallback "Network request
            // failed".
            Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", cause = t))
        }
        // The envelope check runs only on a decoded success; a 2xx body carrying an error status
        // can still end as a failure here.
        return raw.failOnErrorEnvelope(TAG, "getSchoolStudents",
            ::getSchoolStudentsAsyncStatus, ::getSchoolStudentsAsyncMessage)
    }

    // Posts a class request, reads and decodes the response, and maps every
    // failure to an error result.
    override suspend fun getClassInfoAsync(request: ClassRequest): Result<ClassInfoResponse> {
        // The key is drawn before the local tag and method are set; the order has no effect on the
        // request.
        val idempotencyKey = IdempotencyKey.fresh()
        val tag = "EducationNetwork"
        val method = "getClassInfo"
        // this.decoder is the same inherited decoder the other methods use without the prefix.
        val json = this.decoder
        // raw holds the pre-envelope Result; the envelope check runs on it at the end.
        val raw = try {
            // Named arguments: api is the "/api/class/" prefix and name is "info".
            val url = SeldaroConfig.shared().getRestApiEndPointFor(
                api = "/api/class/",
                name = "info",
            )
            // The POST is built as a prepared statement and run at once with execute(), which
            // gives the response read below.
            val response: HttpResponse = client.preparePost(url) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }.execute()
            // Status code captured once for the log line and the error objects.
            val status = response.status.value
            // Read the body with a size cap.
            val bodyResult = response.readCappedResponseBody(tag, method)
            // A failed body read becomes the result as is.
            bodyResult.fold(
                onFailure = { error -> Result.failure(error) },
                onSuccess = { body ->
                    if (response.status.isSuccess()) {
                        // Here the success branch comes first and the blank check sits inside it;
                        // the outcomes match the other methods, with a non-2xx reply still going
                        // to apiErrorForErrorBody whatever its body.
                        if (body.isBlank()) {
                            SeldaroLogger.e(tag, "$method: blank response body")
                            Result.failure(
                                ApiError.Server(
                                    code = "empty_response",
                                    message = "Server returned empty response",
                                    httpCode = status,
                                )
                            )
                        } else {
                            try {
                                // Uses the explicit ClassInfoResponse serializer instead of the
                                // reified overload.
                                val decoded = json.decodeFromString(ClassInfoResponse.serializer(), body)
                                SeldaroLogger.d(tag, "$method: success")
                                Result.success(decoded)
                            } catch (e: CancellationException) {
                                // Rethrowing stops the Exception catch from turning cancellation
                                // into decode_error.
                                throw e
                            } catch (e: Exception) {
                                // Logged with the local tag and method, like the other branches.
                                SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${e.message}", e)
                                Result.failure(
                                    ApiError.Server(
                                        code = "decode_error",
                                        message = "Response could not be decoded: ${e.message}",
                                        httpCode = status,
                                    )
                                )
                            }
                        }
                    } else {
                        // A non-2xx reply is logged with its code, then classified from the code
                        // and the body.
                        SeldaroLogger.e(tag, "$method: HTTP error ($status)")
                        // apiErrorForErrorBody decides the ApiError from the status and the
                        // already-read body.
                        Result.failure(apiErrorForErrorBody(status, body))
                    }
                },
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown before any of the error-mapping branches can catch it.
            throw e
        } catch (e: ResponseException) {
            // Called in extension form on the exception, with the local tag and method.
            Result.failure(e.apiErrorForResponseException(tag, method))
        } catch (e: HttpRequestTimeoutException) {
            // Timeouts are caught before the IOException branch so they keep the Timeout type.
            SeldaroLogger.e(tag, "$method timed out: ${e.message}", e)
            Result.failure(
                ApiError.Timeout(cause = e, message = e.message ?: "Request timed out")
            )
        } catch (e: IOException) {
            // Network I/O failures are logged with the exception attached.
            SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e)
            Result.failure(
                ApiError.Network(
                    code = "network_error",
                    message = e.message ?: "Network I/O error",
                    cause = e,
                )
            )
        } catch (e: Throwable) {
            // The last branch catches any remaining Throwable and maps it to network_error.
            SeldaroLogger.e(tag, "$method failed: ${e.message}", e)
            Result.failure(
                ApiError.Network(
                    code = "network_error",
                    message = e.message ?: "Network request failed",
                    cause = e,
                )
            )
        }
        // Turn an error embedded in a successful envelope into a failure.
        return raw.failOnErrorEnvelope(
            tag = "EducationNetwork",
            method = "getClassInfo",
            statusOf = ::getClassInfoAsyncStatus,
            messageOf = ::getClassInfoAsyncMessage,
        )
    }

    /**
     * Builds only the request; safeApiCall does the reading, decoding and error mapping, and
     * failOnErrorEnvelope runs on its Result.
     */
    override suspend fun getClassStudentsAsync(request: ClassRequest): Result<ClassStudentsResponse> {
        // A fresh idempotency key per call, sent as the Idempotency-Key header.
        val idempotencyKey = IdempotencyKey.fresh()

        // A decoded response whose envelope reports an error is turned into a failure.
        return safeApiCall<ClassStudentsResponse>(TAG, "getClassStudents", decoder) {
            // Endpoint for the "/api/class/" prefix and the "students" name, built inside the
            // block and so looked up each time the block runs.
            client.post(SeldaroConfig.shared().getRestApiEndPointFor("/api/class/", "students")) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                // The ClassRequest is serialized as the JSON body set by contentType.
                setBody(request)
            }
        }.failOnErrorEnvelope(
            TAG,
            "getClassStudents",
            ::getClassStudentsAsyncStatus,
            ::getClassStudentsAsyncMessage,
        )
    }

    /**
     * Fetches a school's class timetable.
     *
     * Sends a `POST` to `/api/class/schedule` with a JSON body of [ClassRequest]
     * and decodes the reply into [ClassScheduleResponse].
     *
     * @return the decoded [ClassScheduleResponse] in a successful [Result], or a failed
     *   [Result] describing the cause (server, network, timeout, or decoding error).
     */
    override suspend fun getClassScheduleAsync(request: ClassRequest): Result<ClassScheduleResponse> {
        // A fresh key for this call, sent as the Idempotency-Key header.
        val idempotencyKey = IdempotencyKey.fresh()
        // The same text as TAG, kept as a local.
        val tag = "EducationNetwork"
        // Method name used in logs and passed to helpers.
        val method = "getClassSchedule"
        // Local alias of the inherited decoder.
        val json = decoder
        // The whole try expression, catch branches included, is the receiver of the
        // failOnErrorEnvelope call chained after it, so every exit except the early return below
        // goes through that check.
        return try {
            // Endpoint for the "/api/class/" prefix and the "schedule" name.
            val url = SeldaroConfig.shared().getRestApiEndPointFor("/api/class/", "schedule")
            val response: HttpResponse = client.post(url) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            // Status code used in logs and in every ApiError built below.
            val statusCode = response.status.value

            // Read the size-capped body before the success check so error bodies can be classified.
            val bodyResult = readCappedResponseBody(response, tag, method)
            // On a failed read, getOrElse returns from the whole function. That return skips the
            // chained failOnErrorEnvelope at the end, so the same call is applied here, to the
            // failure, before returning.
            val body = bodyResult.getOrElse { return Result.failure<ClassScheduleResponse>(it).failOnErrorEnvelope("EducationNetwork", "getClassSchedule", ::getClassScheduleAsyncStatus, ::getClassScheduleAsyncMessage) }

            // A non-2xx status is tested before blankness, so an error reply with a blank body is
            // still classified by apiErrorForErrorBody.
            if (!response.status.isSuccess()) {
                // Non-2xx: classify the error by status code and body.
                SeldaroLogger.e(tag, "$method: HTTP error ($statusCode)")
                Result.failure(apiErrorForErrorBody(statusCode, body))
            } else if (body.isBlank()) {
                // Only a 2xx body can reach the blank check.
                SeldaroLogger.e(tag, "$method: blank response body")
                Result.failure(ApiError.Server(
                    code = "empty_response",
                    message = "Server returned empty response",
                    httpCode = statusCode
                ))
            } else {
                try {
                    // Explicit serializer; a malformed or mismatched body throws into the branches
                    // below.
                    val parsed = json.decodeFromString(ClassScheduleResponse.serializer(), body)
                    SeldaroLogger.d(tag, "$method: success")
                    Result.success(parsed)
                } catch (e: CancellationException) {
                    // Rethrown so cancellation leaves the coroutine instead of becoming a
                    // decode_error.
                    throw e
                } catch (e: Exception) {
                    // A 2xx body that doesn't match the DTO: report a decode error with the
                    // specific parser message, don't mislabel it as an HTTP failure.
                    SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${e.message}", e)
                    Result.failure(ApiError.Server(
                        code = "decode_error",
                        message = "Response could not be decoded: ${e.message}",
                        httpCode = statusCode
                    ))
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the Throwable branch can catch it.
            throw e
        } catch (e: ResponseException) {
            // Failed HTTP response thrown by the client; classified by the shared helper.
            Result.failure(apiErrorForResponseException(e, tag, method))
        } catch (e: HttpRequestTimeoutException) {
            // Timeouts are reported as ApiError.Timeout, with the exception kept as the cause.
            SeldaroLogger.e(tag, "$method timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            // I/O failures (socket reset, connection refused, offline) are real network errors.
            SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e)
            // Uses named arguments; the same fields as the positional calls elsewhere.
            Result.failure(ApiError.Network(code = "network_error", message = e.message ?: "Network I/O error", cause = e))
        } catch (t: Throwable) {
            // Anything else is reported as a network error.
            SeldaroLogger.e(tag, "$method failed: ${t.message}", t)
            // The catch-all message falls back to "Network request failed".
            Result.failure(ApiError.Network(code = "network_error", message = t.message ?: "Network request failed", cause = t))
        }.failOnErrorEnvelope("EducationNetwork", "getClassSchedule", ::getClassScheduleAsyncStatus,
            ::getClassScheduleAsyncMessage)
    }

    /**
     * Same inline flow as getSchoolInfoAsync, aimed at the exam create endpoint and decoding an
     * ExamResponse.
     */
    public override suspend fun createExamAsync(request: CreateExamRequest): Result<ExamResponse> {
        // Sent with the request so the server can recognise a repeated create
        val idempotencyKey = IdempotencyKey.fresh()
        // Method name for logs and the helper calls.
        val method = "createExam"
        // Local alias of the inherited decoder.
        val json = decoder
        val result: Result<ExamResponse> = try {
            // Endpoint for the "/api/exam/" prefix and the "create" name.
            val urlString = SeldaroConfig.shared().getRestApiEndPointFor("/api/exam/", "create")
            val response = client.post(urlString) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            // Status code captured before the body read, for logs and error objects.
            val httpCode = response.status.value
            // fold is given onSuccess before onFailure; since the arguments are named, the order
            // does not matter.
            readCappedResponseBody(response, TAG, method).fold(
                onSuccess = { body ->
                    if (!response.status.isSuccess()) {
                        // A non-2xx reply is logged and classified from the code and body, even
                        // when the body is blank.
                        SeldaroLogger.e(TAG, "$method: HTTP error ($httpCode)")
                        Result.failure(apiErrorForErrorBody(httpCode, body))
                    } else if (body.isBlank()) {
                        SeldaroLogger.e(TAG, "$method: blank response body")
                        // For example, a 201 with a whitespace-only body becomes empty_response
                        // carrying 201.
                        Result.failure(ApiError.Server("empty_response", "Server returned empty response", httpCode))
                    } else {
                        try {
                            // Explicit ExamResponse serializer; a mismatch throws into the
                            // decode_error branch.
                            val decoded = json.decodeFromString(ExamResponse.serializer(), body)
                            SeldaroLogger.d(TAG, "$method: success")
                            // Only this branch yields a success, and failOnErrorEnvelope still
                            // checks it afterward.
                            Result.success(decoded)
                        } catch (e: CancellationException) {
                            // Cancellation is let through rather than reported as a decode
                            // failure.
                            throw e
                        } catch (e: Exception) {
                            SeldaroLogger.e(TAG, "$method: 2xx body failed to decode: ${e.message}", e)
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
                // A failed body read is passed on unchanged
                onFailure = { Result.failure(it) },
            )
        } catch (e: CancellationException) {
            // This catch comes first, so the Throwable branch cannot swallow cancellation.
            throw e
        } catch (e: ResponseException) {
            // The shared helper classifies the ResponseException with TAG and the method name.
            Result.failure(apiErrorForResponseException(e, TAG, method))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "$method timed out: ${e.message}", e)
            // Timeout with a fallback message when the exception has none.
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(TAG, "$method I/O error: ${e.message}", e)
            // Positional arguments: code, message, cause.
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (t: Throwable) {
            SeldaroLogger.e(TAG, "$method failed: ${t.message}", t)
            // Any other throwable becomes network_error with its message or the fallback text.
            Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
        }
        // Turns a 2xx response that carries an error envelope into a failure
        return result.failOnErrorEnvelope(
            TAG,
            "createExam",
            ::createExamAsyncStatus,
            ::createExamAsyncMessage,
        )
    }

    /**
     * Creates a grade.
     *
     * @param request grade payload.
     * @return [Result] of [GradeResponse] or a surfaced domain error.
     */
    public override suspend fun createGradeAsync(request: GradeRequest): Result<GradeResponse> {
        // The same text as TAG, repeated as a local.
        val tag = "EducationNetwork"
        val method = "createGrade"
        // The key is fixed before safeApiCall runs the block.
        val idempotencyKey = IdempotencyKey.fresh()
        // safeApiCall receives the tag, method, decoder and the post block, and returns a Result
        // of GradeResponse.
        return safeApiCall<GradeResponse>(tag, method, decoder) {
            // Endpoint for the "/api/grade/" prefix and the "create" name.
            val path = SeldaroConfig.shared().getRestApiEndPointFor("/api/grade/", "create")
            client.post(path) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
        }.failOnErrorEnvelope(
            "EducationNetwork",
            "createGrade", { it.status }, { it.message },
        )
    }
}
