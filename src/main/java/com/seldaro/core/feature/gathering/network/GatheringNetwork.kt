/*
 * Wraps the gathering REST endpoints as suspend calls. Each call POSTs a JSON body, reads the
 * reply through a size-capped reader and returns a Result whose failures are ApiError values.
 * Every call works in the same order: take the status code, read the body once, reject a non-2xx
 * status, then a blank body, then decode, and hand decoded values to failOnErrorEnvelope so an
 * error status inside a 2xx reply still becomes a failure. Thrown exceptions are mapped by type,
 * and CancellationException is rethrown wherever it is caught. The client is either injected per
 * instance or the shared seldaroClient, and callback wrappers launch the suspend calls on a scope
 * owned by the instance.
 */
package com.seldaro.core.feature.gathering.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.di.SeldaroKoin
import com.seldaro.core.network.AppJson
import com.seldaro.core.network.rest.seldaroClient
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import com.seldaro.core.error.ApiError
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.failOnErrorEnvelope
import com.seldaro.core.network.rest.apiErrorForErrorBody
import com.seldaro.core.network.rest.apiErrorForResponseException
import com.seldaro.core.network.rest.readCappedResponseBody
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.io.IOException
import java.util.concurrent.CancellationException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.request.post
import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.launch
import kotlin.ReplaceWith

/**
 * Each call keeps its request, idempotency key and response in locals, so concurrent calls on one
 * instance share only the client choice, the json instance and the scope.
 */
@InternalSeldaroApi
class GatheringNetwork {
    /**
     * Every response decode in this class goes through this one Json instance from AppJson, so its
     * settings govern how all gathering replies are parsed.
     */
    private val json: Json = AppJson.json
    /**
     * Only the callback wrappers at the end of the class use this scope; the suspend methods run
     * in the caller's own coroutine.
     */
    private val scope: CoroutineScope = gatheringCallbackScope("GatheringNetwork")
    /**
     * Null means no client was injected; the client getter then resolves seldaroClient on every
     * access rather than caching it.
     */
    private val injectedClient: HttpClient?

    constructor() {
        // With no client stored, which exceptions reach the catch blocks below, such as
        // ResponseException or HttpRequestTimeoutException, depends on how the shared
        // seldaroClient is configured.
        injectedClient = null
    }

    /**
     * Supplying a client makes every request from this instance use it instead of the shared
     * seldaroClient.
     */
    constructor(client: HttpClient) {
        // The injected client is held for the lifetime of this instance, and nothing in this class
        // closes it.
        injectedClient = client
    }

    // Falls back to the shared client when none was injected
    private val client: HttpClient
        get() = injectedClient ?: seldaroClient

    /**
     * The custom getter of the private client property already occupies the JVM method name
     * getClient, so this function is emitted as resolveClient to keep the two signatures from
     * clashing.
     */
    @JvmName("resolveClient")
    private fun getClient(): HttpClient = client

    /**
     * Every endpoint here is built from the fixed base "/api/gathering" plus a path such as
     * "/create" or "/coorganizers/invite"; how the two are joined into a full URL is left to
     * SeldaroConfig's getRestApiEndPointFor.
     */
    private fun route(path: String): String =
        SeldaroConfig.shared().getRestApiEndPointFor("/api/gathering", path)

    /**
     * Builds and sends the POST create request, then maps the response, or any
     * failure, to a Result.
     */
    public suspend fun createAsync(request: CreateGatheringRequest): Result<GatheringResponse> {
        // The key is created once, before the try, so it is fixed for this call.
        val idempotencyKey = IdempotencyKey.fresh()
        // The try is an expression: each branch and catch yields a Result, and that whole value is
        // then passed to failOnErrorEnvelope at the end of the chain.
        return try {
            val client = getClient()
            val url = route("/create")

            // setBody records the CreateGatheringRequest's type, so the client must have a JSON
            // serializer installed to encode it; the method, content type and idempotency header
            // are set in the same builder.
            val response = client.request(url) {
                method = HttpMethod.Post
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            // The status is taken before the body is read, and every error built below for this
            // response carries this code.
            val httpCode = response.status.value
            // The body is read once, with a size limit, and its Result is inspected before the
            // status, so a failed read takes precedence over any status code.
            val bodyResult = response.readCappedResponseBody(TAG, "create")
            when {
                bodyResult.isFailure -> {
                    // A read failure is returned with the reader's own exception, without going
                    // through the ApiError mapping in the catch clauses below.
                    Result.failure(bodyResult.exceptionOrNull()!!)
                }
                else -> {
                    val body = bodyResult.getOrThrow()
                    // Status is checked before blankness, so a 500 with an empty body becomes
                    // apiErrorForErrorBody(500, "") rather than an empty_response error.
                    if (!response.status.isSuccess()) {
                        SeldaroLogger.e(TAG, "create: HTTP error ($httpCode)")
                        Result.failure(apiErrorForErrorBody(httpCode, body))
                    } else if (body.isBlank()) {
                        SeldaroLogger.e(TAG, "create: blank response body")
                        Result.failure(ApiError.Server("empty_response", "Server returned empty response", httpCode))
                    } else {
                        try {
                            // A malformed or mismatched body, such as "{" with status 200, throws
                            // here and is turned into a decode_error Server error with httpCode
                            // 200 and the parser's message appended.
                            val data = json.decodeFromString(GatheringResponse.serializer(), body)
                            SeldaroLogger.d(TAG, "create: success")
                            Result.success(data)
                        } catch (e: CancellationException) { throw e
                        } catch (e: Exception) {
                            SeldaroLogger.e(TAG, "create: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", httpCode))
                        }
                    }
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown ahead of the broader catches so a cancelled caller's
            // coroutine stops instead of receiving a failure Result; on the JVM the coroutines
            // library uses this same java.util.concurrent type for cancellation.
            throw e
        } catch (e: ResponseException) {
            // ResponseException comes from the client's own status validation when that is
            // enabled; apiErrorForResponseException builds the ApiError from it, given the tag and
            // method name, and no log line is written here.
            Result.failure(apiErrorForResponseException(e, TAG, "create"))
        } catch (e: HttpRequestTimeoutException) {
            // Placed ahead of the IOException and Throwable clauses so a timeout gets its own
            // Timeout error rather than a generic network one; a null message falls back to the
            // fixed text.
            SeldaroLogger.e(TAG, "create timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            // Any other I/O failure maps to a Network error with code network_error and keeps the
            // exception as its cause.
            SeldaroLogger.e(TAG, "create I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", cause = e))
        } catch (e: Throwable) {
            // Catch-all for anything else thrown while building, sending or reading; it shares the
            // network_error code with the I/O branch, so only the message and cause tell the two
            // apart.
            SeldaroLogger.e(TAG, "create failed: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network request failed", cause = e))
        }.failOnErrorEnvelope(TAG, "create", { it.status }, { it.message })
    }

  /**
   * Update Gathering
   *
   * POST to the update route
   *
   * @param request Parameters for the request
   * @return Success data as [GatheringResponse] or [ApiError]
   */
  suspend fun updateAsync(request: UpdateGatheringRequest): Result<GatheringResponse> {
    // Client and URL are resolved once here and captured by the request builder below.
    val client = getClient()
    val url = route("/update")
    // Fresh idempotency key for this request
    val idempotencyKey: String = IdempotencyKey.fresh()
    
    // runCatching catches every Throwable, cancellation included, so the getOrElse handler must
    // rethrow CancellationException itself; on success it unwraps the inner Result built by fold.
    val outcome = runCatching {
      val requestBuilder =
        HttpRequestBuilder().apply {
          method = HttpMethod.Post
          url(url)
          contentType(ContentType.Application.Json)
          header("Idempotency-Key", idempotencyKey)
          setBody(request)
        }
      // prepareRequest only creates the statement; nothing is sent until execute() is called on
      // the next line.
      val statement: HttpStatement = client.prepareRequest(requestBuilder)
      val response = statement.execute()
      // Captured before the body read, so the HTTP error, blank and decode failures below all
      // report this code.
      val httpCode = response.status.value
      
      // Read the body with a size cap
      val bodyResult = readCappedResponseBody(response, "GatheringNetwork", "update")
      // fold turns the read outcome into the method's Result: a failed read becomes a failure with
      // the same exception, and a successful read goes through the status, blank and decode checks
      // in that order.
      bodyResult.fold(
        onSuccess = { content ->
          if (!response.status.isSuccess()) {
            // Non-2xx comes first, so a 404 with any body, blank or not, is turned into an error
            // by apiErrorForErrorBody(404, content).
            SeldaroLogger.e("GatheringNetwork", "update: HTTP error ($httpCode)")
            Result.failure<GatheringResponse>(apiErrorForErrorBody(httpCode, content))
          } else if (content.isBlank()) {
            // Only a 2xx reply reaches this check; whitespace-only content counts as blank.
            SeldaroLogger.e("GatheringNetwork", "update: blank response body")
            Result.failure<GatheringResponse>(
              ApiError.Server("empty_response", "Server returned empty response", httpCode)
            )
          } else {
            try {
              // The reified decodeFromString finds GatheringResponse's serializer from the type
              // argument, giving the same result as the explicit serializer form used in
              // createAsync.
              val decoded = json.decodeFromString<GatheringResponse>(content)
              SeldaroLogger.d("GatheringNetwork", "update: success")
              Result.success<GatheringResponse>(decoded)
            } catch (ce: CancellationException) {
              throw ce
            } catch (e: Exception) {
              // Any decode exception other than cancellation, such as a missing required field,
              // ends here with a decode_error carrying the 2xx code.
              SeldaroLogger.e("GatheringNetwork", "update: 2xx body failed to decode: ${e.message}", e)
              Result.failure<GatheringResponse>(
                ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", httpCode)
              )
            }
          }
        },
        onFailure = { error ->
          Result.failure<GatheringResponse>(error)
        }
      )
    }.getOrElse { t ->
      when (t) {
        is CancellationException -> throw t
        is ResponseException -> Result.failure(apiErrorForResponseException(t, "GatheringNetwork", "update"))
        is HttpRequestTimeoutException -> {
          // when takes the first matching branch, so this order mirrors the catch order of the
          // other methods and keeps a timeout from falling into the IOException or catch-all
          // branch.
          SeldaroLogger.e("GatheringNetwork", "update timed out: ${t.message}", t)
          Result.failure(ApiError.Timeout(cause = t, message = t.message ?: "Request timed out"))
        }
        is IOException -> {
          SeldaroLogger.e("GatheringNetwork", "update I/O error: ${t.message}", t)
          // Same Network mapping as the other methods, with the throwable kept as the cause.
          Result.failure(ApiError.Network("network_error", t.message ?: "Network I/O error", t))
        }
        else -> {
          SeldaroLogger.e("GatheringNetwork", "update failed: ${t.message}", t)
          // Anything not matched above, including errors raised while building the request or
          // decoding inside the read, falls back to network_error.
          Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
        }
      }
    }
    // A 2xx body can still carry an error envelope; status and message from the decoded
    // response turn such a success into a failure here.
    return outcome.failOnErrorEnvelope(
      "GatheringNetwork",
      "update",
      { it.status },
      { it.message }
    )
  }

    /**
     * Fetches a single gathering by ID. Every failure is mapped to a Result
     * carrying an ApiError; cancellation is rethrown.
     */
    suspend fun retrieveAsync(gatheringId: String): Result<GatheringResponse> {
        // tag and method feed every log line and error mapping in this call, giving texts such as
        // "retrieve: HTTP error (404)".
        val tag = "GatheringNetwork"
        val method = "retrieve"
        val result: Result<GatheringResponse> =
            try {
                val client = getClient()
                val response =
                    client.post(route("/retrieve")) {
                        contentType(ContentType.Application.Json)
                        // gatheringId is sent exactly as given; an empty string is not rejected
                        // here and goes to the server.
                        setBody(RetrieveByIdRequest(id = gatheringId))
                    }
                // The status is read before the body and reused by every error built from this
                // response.
                val status = response.status.value
                // The capped read returns a Result instead of throwing, so fold below decides
                // between the read failure and the content checks.
                val bodyResult = readCappedResponseBody(response, tag, method)

                bodyResult.fold(
                    onSuccess = { body ->
                        if (!response.status.isSuccess()) {
                            // The non-2xx check precedes the blank check, so an error status with
                            // an empty body still goes to apiErrorForErrorBody.
                            SeldaroLogger.e(tag, "$method: HTTP error (${status})")
                            Result.failure(apiErrorForErrorBody(status, body))
                        } else if (body.isBlank()) {
                            // Only 2xx replies reach this branch; a whitespace-only body yields
                            // empty_response with that 2xx code.
                            SeldaroLogger.e(tag, "$method: blank response body")
                            Result.failure(
                                ApiError.Server(
                                    code = "empty_response",
                                    message = "Server returned empty response",
                                    httpCode = status
                                )
                            )
                        } else {
                            try {
                                // Decoding uses the explicit serializer; any mismatch throws into
                                // the catch below rather than producing a partial object.
                                val data:
                                        GatheringResponse =
                                    json.decodeFromString(GatheringResponse.serializer(), body)
                                SeldaroLogger.d(tag, "$method: success")
                                Result.success(data)
                            } catch (e: CancellationException) {
                                throw e
                            } catch (e: Exception) {
                                // The parser's message is written both to the log and into the
                                // ApiError message, so callers see the same text the log shows.
                                SeldaroLogger.e(
                                    tag,
                                    "$method: 2xx body failed to decode: ${e.message}",
                                    e
                                )
                                Result.failure(
                                    ApiError.Server(
                                        code = "decode_error",
                                        message = "Response could not be decoded: ${e.message}",
                                        httpCode = status
                                    )
                                )
                            }
                        }
                    },
                    // A failed body read is passed on as is, not treated as a network error.
                    onFailure = { Result.failure(it) }
                )
            } catch (e: CancellationException) {
                // Rethrown before the ResponseException and later clauses so a cancelled caller is
                // not handed a failure Result.
                throw e
            } catch (e: ResponseException) {
                // ResponseException is mapped by the shared helper using this call's tag and
                // method name.
                Result.failure(apiErrorForResponseException(e, tag, method))
            } catch (e: HttpRequestTimeoutException) {
                // Timeouts map to ApiError.Timeout; the clause sits ahead of IOException and
                // Throwable so the more specific error wins.
                SeldaroLogger.e(tag, "$method timed out: ${e.message}", e)
                Result.failure(
                    ApiError.Timeout(
                        message = e.message ?: "Request timed out",
                        cause = e
                    )
                )
            } catch (e: IOException) {
                // Remaining I/O errors map to Network with code network_error.
                SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e)
                Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
            } catch (t: Throwable) {
                // Final fallback, also network_error, with the exception kept as cause.
                SeldaroLogger.e(tag, "$method failed: ${t.message}", t)
                Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
            }

        // Applied to successes too: a decoded response that carries an error envelope is turned
        // into a failure using its status and message.
        return result
            .failOnErrorEnvelope(
                tag = "GatheringNetwork",
                method = "retrieve",
                statusOf = { it.status },
                messageOf = { it.message }
            )
    }

    // ── POST /my/organizing → GatheringListResponse ───────────────────────────

    suspend fun myOrganizingAsync(): Result<GatheringListResponse> {
        // A failed body read is returned as-is, without the exception mapping below,
        // but still goes through the error-envelope check.
        val result: Result<GatheringListResponse> = run body@{
            // The run block is labelled body so the early return on a failed read leaves only the
            // block, not the method, and its value still flows into the envelope check below.
            try {
                val client = getClient()
                // No request body or idempotency key is sent; only the JSON content type is set.
                val response = client.post(route("/my/organizing")) {
                    contentType(ContentType.Application.Json)
                }
                val httpCode = response.status.value
                // The labelled return is a plain jump, not an exception, so none of the catch
                // clauses below see it and the reader's failure is kept unchanged.
                val raw = response.readCappedResponseBody(TAG, "myOrganizing").getOrElse {
                    return@body Result.failure(it)
                }
                when {
                    // when tests its branches in order, so the HTTP status is judged before
                    // blankness, and decoding runs only for a non-blank 2xx body.
                    !response.status.isSuccess() -> {
                        SeldaroLogger.e(TAG, "myOrganizing: HTTP error (${httpCode})")
                        Result.failure(apiErrorForErrorBody(httpCode, raw))
                    }
                    // Whitespace-only 2xx bodies are treated as empty and reported with the actual
                    // code, for example 204.
                    raw.isBlank() -> {
                        SeldaroLogger.e(TAG, "myOrganizing: blank response body")
                        Result.failure(ApiError.Server(code = "empty_response", message = "Server returned empty response", httpCode = httpCode))
                    }
                    else -> try {
                        // The whole list reply is decoded in one step; a body that fails to match
                        // GatheringListResponse yields decode_error instead of an empty list.
                        val parsed = json.decodeFromString(GatheringListResponse.serializer(), raw)
                        SeldaroLogger.d(TAG, "myOrganizing: success")
                        Result.success(parsed)
                    } catch (e: CancellationException) { throw e }
                    catch (e: Exception) {
                        // Logs and wraps the decode failure together with the 2xx code that
                        // accompanied it.
                        SeldaroLogger.e(TAG, "myOrganizing: 2xx body failed to decode: ${e.message}", e)
                        Result.failure(ApiError.Server(code = "decode_error", message = "Response could not be decoded: ${e.message}", httpCode = httpCode))
                    }
                }
            } catch (e: CancellationException) { throw e }
            catch (e: ResponseException) {
                // Failures raised by the client's status validation are mapped here without any
                // extra log line.
                Result.failure(apiErrorForResponseException(e, TAG, "myOrganizing"))
            }
            catch (e: HttpRequestTimeoutException) {
                // Timeout branch, ahead of the broader I/O and catch-all branches.
                SeldaroLogger.e(TAG, "myOrganizing timed out: ${e.message}", e)
                Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
            }
            catch (e: IOException) {
                // Other I/O errors become Network errors with the exception kept as cause.
                SeldaroLogger.e(TAG, "myOrganizing I/O error: ${e.message}", e)
                Result.failure(ApiError.Network(code = "network_error", message = e.message ?: "Network I/O error", cause = e))
            }
            catch (t: Throwable) {
                // Catch-all fallback; any other throwable becomes network_error.
                SeldaroLogger.e(TAG, "myOrganizing failed: ${t.message}", t)
                Result.failure(ApiError.Network(code = "network_error", message = t.message ?: "Network request failed", cause = t))
            }
        }
        // The envelope check runs on every outcome, so a decoded 2xx body that still carries an
        // error status becomes a failure using its message.
        return result.failOnErrorEnvelope("GatheringNetwork", "myOrganizing", statusOf = { it.status }, messageOf = { it.message })
    }

    /**
     * Lists the gatherings the caller attends, using runCatching, recover and fold in place of
     * try/catch; the checks, error codes and log texts match the other methods.
     */
    suspend fun myAttendingAsync(): Result<GatheringListResponse> {
        val tag = "GatheringNetwork"
        val operation = "myAttending"
        // runCatching wraps the inner Result, so the expression is a Result of a Result;
        // return@runCatching supplies the inner value early, and the final fold unwraps it and
        // sends only the inner Result into failOnErrorEnvelope.
        return runCatching {
            val response =
                getClient()
                    .post(route("/my/attending")) {
                        contentType(ContentType.Application.Json)
                    }
            // Taken before the body read so every error built below carries the real status code.
            val status = response.status.value
            // A failed body read is passed on unchanged.
            val body = response.readCappedResponseBody(tag, operation)
                .getOrElse { return@runCatching Result.failure<GatheringListResponse>(it) }
            // Each check returns early from the runCatching block, so later checks run only when
            // earlier ones pass: status first, then blank, then decode.
            if (!response.status.isSuccess()) {
                SeldaroLogger.e(tag, "$operation: HTTP error ($status)")
                return@runCatching Result.failure(apiErrorForErrorBody(status, body))
            }
            // A 2xx body of only whitespace ends here with empty_response rather than a decode
            // attempt.
            if (body.isBlank()) {
                SeldaroLogger.e(tag, "$operation: blank response body")
                return@runCatching Result.failure(
                    ApiError.Server(
                        code = "empty_response",
                        message = "Server returned empty response",
                        httpCode = status,
                    ),
                )
            }
            // This try is the block's last expression, so its Result, success or decode_error,
            // becomes the inner value.
            try {
                val decoded = json.decodeFromString<GatheringListResponse>(body)
                SeldaroLogger.d(tag, "$operation: success")
                Result.success(decoded)
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                SeldaroLogger.e(tag, "$operation: 2xx body failed to decode: ${error.message}", error)
                Result.failure(
                    ApiError.Server(code = "decode_error", message = "Response could not be decoded: ${error.message}", httpCode = status),
                )
            }
        }
            .recover { error ->
                if (error is CancellationException) throw error
                // recover runs only when the block threw; recover does not catch exceptions from
                // its own lambda, so the cancellation rethrow just above leaves the method.
                when (error) {
                    is ResponseException ->
                        Result.failure<GatheringListResponse>(error.apiErrorForResponseException(tag, operation))
                    is HttpRequestTimeoutException -> {
                        // Same Timeout mapping as the try/catch methods, logged with the operation
                        // name.
                        SeldaroLogger.e(tag, "$operation timed out: ${error.message}", error)
                        Result.failure(
                            ApiError.Timeout(message = error.message ?: "Request timed out", cause = error),
                        )
                    }
                    is IOException -> {
                        // Remaining I/O errors map to network_error with the exception as cause.
                        SeldaroLogger.e(tag, "$operation I/O error: ${error.message}", error)
                        Result.failure(
                            ApiError.Network(
                                code = "network_error",
                                message = error.message ?: "Network I/O error",
                                cause = error,
                            ),
                        )
                    }
                    else -> {
                        // Anything else ends as a generic network_error failure.
                        SeldaroLogger.e(tag, "$operation failed: ${error.message}", error)
                        Result.failure(
                            ApiError.Network(
                                code = "network_error",
                                message = error.message ?: "Network request failed",
                                cause = error,
                            ),
                        )
                    }
                }
            }
            .fold(
                onSuccess = { it.failOnErrorEnvelope("GatheringNetwork", operation, { it.status }, { it.message }) },
                onFailure = { Result.failure(it) },
            )
    }

    // Sends the join request and maps every failure to an ApiError result.
    public suspend fun joinAsync(request: JoinGatheringRequest): Result<GatheringResponse> {
        // The key is minted before the try, so it exists even if building or sending the request
        // later fails.
        val key = IdempotencyKey.fresh()
        val tag = "GatheringNetwork"
        val label = "join"
        return try {
            // post() fixes the method; the builder adds the content type, the per-call key and the
            // JoinGatheringRequest body.
            val response: HttpResponse = getClient().post(route("/join")) {
                contentType(ContentType.Application.Json)
                // The key is minted once per call, so it identifies this one attempt.
                header("Idempotency-Key", key)
                setBody(request)
            }
            // Status is captured before the body read, for use in every error built below.
            val status = response.status.value
            val bodyResult = response.readCappedResponseBody(tag, label)
            // onFailure is inline, so this return leaves joinAsync itself; it and the early
            // HTTP-error and blank-body returns below skip the trailing failOnErrorEnvelope, which
            // only the decode outcome and the catch branches reach.
            bodyResult.onFailure { return Result.failure(it) }
            // Cannot throw here, since the failure case has already returned.
            val body = bodyResult.getOrThrow()
            // A non-2xx status is reported from its body, blank or not, before the blank check
            // runs.
            if (!response.status.isSuccess()) {
                SeldaroLogger.e(tag, "$label: HTTP error ($status)")
                return Result.failure(apiErrorForErrorBody(status, body))
            }
            // Only 2xx replies get here; a whitespace-only body gives empty_response with that
            // code.
            if (body.isBlank()) {
                SeldaroLogger.e(tag, "$label: blank response body")
                return Result.failure(
                    ApiError.Server(
                        code = "empty_response",
                        message = "Server returned empty response",
                        httpCode = status
                    )
                )
            }
            // As the try's last expression, this decode outcome becomes the try value that
            // failOnErrorEnvelope receives.
            try {
                val parsed = json.decodeFromString<GatheringResponse>(body)
                SeldaroLogger.d(tag, "$label: success")
                Result.success(parsed)
            } catch (e: CancellationException) {
                throw e
            } catch (decodeError: Exception) {
                // Decode errors carry the parser's message and the 2xx code, for example 200.
                SeldaroLogger.e(tag, "$label: 2xx body failed to decode: ${decodeError.message}", decodeError)
                Result.failure(
                    ApiError.Server(
                        code = "decode_error",
                        httpCode = status,
                        message = "Response could not be decoded: ${decodeError.message}"
                    )
                )
            }
        } catch (e: CancellationException) {
            // Rethrown first so cancellation is never turned into a failure Result.
            throw e
        } catch (responseException: ResponseException) {
            // Failures from the client's status validation are mapped by the shared helper.
            Result.failure(apiErrorForResponseException(responseException, tag, label))
        } catch (timeout: HttpRequestTimeoutException) {
            // Timeout branch, kept ahead of IOException and Throwable.
            SeldaroLogger.e(tag, "$label timed out: ${timeout.message}", timeout)
            Result.failure(ApiError.Timeout(cause = timeout, message = timeout.message ?: "Request timed out"))
        } catch (io: IOException) {
            // Other I/O errors become network_error, keeping the exception as cause.
            SeldaroLogger.e(tag, "$label I/O error: ${io.message}", io)
            Result.failure(
                ApiError.Network(
                    code = "network_error",
                    cause = io,
                    message = io.message ?: "Network I/O error"
                )
            )
        } catch (t: Throwable) {
            // Final fallback for any other throwable.
            SeldaroLogger.e(tag, "$label failed: ${t.message}", t)
            Result.failure(
                ApiError.Network(
                    code = "network_error",
                    cause = t,
                    message = t.message ?: "Network request failed"
                )
            )
        }.failOnErrorEnvelope(tag, label, { it.status }, { it.message })
    }

    // region Aggregate stats

    /** POSTs a [RetrieveByIdRequest] for [gatheringId] to the stats route. */
    suspend fun statsAsync(gatheringId: String): Result<GatheringStatsResponse> {
        // tag and method name every log line and error mapping in this call.
        val tag = "GatheringNetwork"
        val method = "stats"
        val result: Result<GatheringStatsResponse> = try {
            // Like retrieveAsync, the id travels in a RetrieveByIdRequest body; no idempotency key
            // is sent.
            val response = getClient().post(route("/stats")) {
                contentType(ContentType.Application.Json)
                setBody(RetrieveByIdRequest(id = gatheringId))
            }
            // Status is read before the body so each error below reports it.
            val status = response.status.value
            // A failed body read is passed on as is.
            response.readCappedResponseBody(tag, method).fold(
                onSuccess = { text ->
                    if (!response.status.isSuccess()) {
                        // Error statuses are reported from their body before any blank check, so a
                        // 500 with no body still uses apiErrorForErrorBody.
                        SeldaroLogger.e(tag, "$method: HTTP error ($status)")
                        Result.failure(apiErrorForErrorBody(status, text))
                    } else if (text.isBlank()) {
                        // Backend contract: on 2xx the body IS the DTO.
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
                            // The reply must match GatheringStatsResponse; any mismatch goes to
                            // the decode_error branch.
                            val decoded = json.decodeFromString(GatheringStatsResponse.serializer(), text)
                            SeldaroLogger.d(tag, "$method: success")
                            Result.success(decoded)
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            // Logs and wraps decode failures with the 2xx status that came with
                            // them.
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
                },
                onFailure = { Result.failure(it) },
            )
        } catch (e: CancellationException) {
            // Rethrown before the other clauses so a cancelled caller sees cancellation, not a
            // failure.
            throw e
        } catch (e: ResponseException) {
            // Validation failures raised by the client are mapped without a separate log line.
            Result.failure(apiErrorForResponseException(e, tag, method))
        } catch (e: HttpRequestTimeoutException) {
            // Timeouts become ApiError.Timeout, ahead of the broader branches.
            SeldaroLogger.e(tag, "$method timed out: ${e.message}", e)
            Result.failure(
                ApiError.Timeout(
                    message = e.message ?: "Request timed out",
                    cause = e,
                )
            )
        } catch (e: IOException) {
            // Other I/O errors map to network_error.
            SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e)
            Result.failure(
                ApiError.Network(
                    code = "network_error",
                    message = e.message ?: "Network I/O error",
                    cause = e,
                )
            )
        } catch (t: Throwable) {
            // Catch-all for any remaining throwable, also network_error.
            SeldaroLogger.e(tag, "$method failed: ${t.message}", t)
            Result.failure(
                ApiError.Network(
                    code = "network_error",
                    message = t.message ?: "Network request failed",
                    cause = t,
                )
            )
        }
        // A 2xx body that decodes can still carry an error envelope; this turns it into a failure
        // so callers never see a success holding an error status.
        return result.failOnErrorEnvelope(
            tag,
            method,
            { it.status },
            { it.message },
        )
    }

    // endregion

    // Deletes a gathering by id; an error envelope in the reply becomes a failure.
    suspend fun deleteAsync(gatheringId: String): Result<Unit> =
        postAsync<DeleteByIdRequest, GatheringAck>(
            "/delete",
            DeleteByIdRequest(id = gatheringId),
            IdempotencyKey.fresh(),
            tag = "GatheringNetwork",
            label = "delete",
        ).failOnErrorEnvelope("GatheringNetwork", "delete", { it.status }, { it.message })
            .map { Unit }

    /**
     * Generic form of the same POST pipeline, used only by deleteAsync. It is inline with reified
     * types so setBody can record TRequest for serialization and decodeFromString can find
     * TResponse's serializer, and its return statements exit postAsync directly. It always sends
     * an Idempotency-Key header.
     */
    private suspend inline fun <reified TRequest : Any, reified TResponse> postAsync(
        path: String,
        body: TRequest,
        idempotencyKey: String,
        tag: String,
        label: String,
    ): Result<TResponse> {
        try {
            // Uses the client property directly, which resolves the same way getClient() does.
            val response = client.post(route(path)) {
                contentType(ContentType.Application.Json)
                // deleteAsync passes a fresh key on each call, so two separate calls never share one.
                header("Idempotency-Key", idempotencyKey)
                setBody(body)
            }

            // Captured before the body read for use in every error below.
            val code = response.status.value
            // Because this is a function body, not a lambda, the return inside getOrElse ends
            // postAsync with the reader's failure; deleteAsync still applies its envelope check to
            // that failure.
            val responseBody =
                readCappedResponseBody(response, tag, label).getOrElse { return Result.failure(it) }
            // Error statuses return immediately, so the blank and decode steps run only for 2xx
            // replies.
            if (!response.status.isSuccess()) {
                SeldaroLogger.e(tag, "$label: HTTP error ($code)")
                return Result.failure(apiErrorForErrorBody(code, responseBody))
            }
            // Blank 2xx replies return empty_response with the actual code.
            if (responseBody.isBlank()) {
                SeldaroLogger.e(tag, "$label: blank response body")
                return Result.failure(
                    ApiError.Server(code = "empty_response", message = "Server returned empty response", httpCode = code),
                )
            }

            // The decode outcome, success or decode_error, is the method's result.
            return try {
                // The declared type TResponse drives the reified decode; for deleteAsync that type
                // is GatheringAck.
                val parsed: TResponse = json.decodeFromString(responseBody)
                SeldaroLogger.d(tag, "$label: success")
                Result.success(parsed)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Logs and wraps decode failures with the 2xx code.
                SeldaroLogger.e(tag, "$label: 2xx body failed to decode: ${e.message}", e)
                Result.failure(
                    ApiError.Server(
                        code = "decode_error",
                        message = "Response could not be decoded: ${e.message}",
                        httpCode = code,
                    ),
                )
            }
        } catch (e: CancellationException) {
            // Rethrown first so cancellation never becomes a failure Result.
            throw e
        } catch (e: ResponseException) {
            // Failures from the client's status validation are mapped by the shared helper with
            // the caller's tag and label.
            return Result.failure(apiErrorForResponseException(e, tag, label))
        } catch (e: HttpRequestTimeoutException) {
            // Timeout branch, kept ahead of IOException and Throwable.
            SeldaroLogger.e(tag, "$label timed out: ${e.message}", e)
            return Result.failure(
                ApiError.Timeout(message = e.message ?: "Request timed out", cause = e),
            )
        } catch (e: IOException) {
            // Other I/O errors map to network_error.
            SeldaroLogger.e(tag, "$label I/O error: ${e.message}", e)
            return Result.failure(
                ApiError.Network(
                    code = "network_error",
                    message = e.message ?: "Network I/O error",
                    cause = e,
                ),
            )
        } catch (e: Throwable) {
            // Final fallback for any other throwable.
            SeldaroLogger.e(tag, "$label failed: ${e.message}", e)
            return Result.failure(
                ApiError.Network(
                    code = "network_error",
                    message = e.message ?: "Network request failed",
                    cause = e,
                ),
            )
        }
    }

    /**
     * Same text as TAG; only getBySlugAsync reads it.
     */
    private val logTag = "GatheringNetwork"

    /**
     * Looks up a gathering by slug, sent as a GetBySlugRequest in a POST body, and returns the
     * decoded GatheringResponse; the whole try expression, followed by the envelope check, is the
     * function body.
     */
    suspend fun getBySlugAsync(slug: String): Result<GatheringResponse> =
        try {
            val response: HttpResponse =
                client.post(route("/slug")) {
                    contentType(ContentType.Application.Json)
                    setBody(GetBySlugRequest(slug = slug))
                }
            // Status captured before reading so each error below can report it.
            val httpCode = response.status.value

            // The named fold arguments list onFailure first, but the outcome is the same: a failed
            // read passes through, and a successful read is checked and decoded.
            response.readCappedResponseBody(logTag, "getBySlug")
                .fold(
                    onFailure = { Result.failure(it) },
                    onSuccess = { raw ->
                        if (!response.status.isSuccess()) {
                            // Non-2xx replies are reported from their body before the blank check.
                            SeldaroLogger.e(logTag, "getBySlug: HTTP error ($httpCode)")
                            Result.failure(apiErrorForErrorBody(httpCode, raw))
                        } else if (raw.isBlank()) {
                            // Whitespace-only 2xx bodies give empty_response with the real code.
                            SeldaroLogger.e(logTag, "getBySlug: blank response body")
                            Result.failure(ApiError.Server(code = "empty_response", message = "Server returned empty response", httpCode = httpCode))
                        } else {
                            try {
                                // Decodes with the explicit serializer; a mismatch throws into the
                                // catch below.
                                val parsed = json.decodeFromString(GatheringResponse.serializer(), raw)
                                SeldaroLogger.d(logTag, "getBySlug: success")
                                Result.success(parsed)
                            } catch (e: CancellationException) {
                                throw e
                            } catch (e: Exception) {
                                // Decode failures keep the parser's message and the 2xx code.
                                SeldaroLogger.e(logTag, "getBySlug: 2xx body failed to decode: ${e.message}", e)
                                Result.failure(ApiError.Server(code = "decode_error", message = "Response could not be decoded: ${e.message}", httpCode = httpCode))
                            }
                        }
                    },
                )
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the broader clauses.
            throw e
        } catch (e: ResponseException) {
            // Client status-validation failures are mapped by the shared helper.
            Result.failure(apiErrorForResponseException(e, logTag, "getBySlug"))
        } catch (e: HttpRequestTimeoutException) {
            // Timeouts become ApiError.Timeout.
            SeldaroLogger.e(logTag, "getBySlug timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(cause = e, message = e.message ?: "Request timed out"))
        } catch (e: IOException) {
            // Other I/O errors become network_error.
            SeldaroLogger.e(logTag, "getBySlug I/O error: ${e.message}", e)
            Result.failure(ApiError.Network(code = "network_error", message = e.message ?: "Network I/O error", cause = e))
        } catch (e: Throwable) {
            // Catch-all for anything else.
            SeldaroLogger.e(logTag, "getBySlug failed: ${e.message}", e)
            Result.failure(ApiError.Network(code = "network_error", message = e.message ?: "Network request failed", cause = e))
        // Turns an error envelope inside a decoded response into a failure.
        }.failOnErrorEnvelope(logTag, "getBySlug", { it.status }, { it.message })

    // Posts the join code to the preview route, reads the reply, and turns the body
    // or any failure into a result before checking it for an error envelope.
    suspend fun previewAsync(joinCode: String): Result<WeddingPreviewResponse> {
        // The try expression yields the Result, which is then checked for an error envelope before
        // being returned.
        val result: Result<WeddingPreviewResponse> = try {
            val client = getClient()
            val httpResponse = client.post(route("/preview")) {
                contentType(ContentType.Application.Json)
                // The join code is passed positionally to GatheringPreviewRequest, and the reply
                // is decoded as WeddingPreviewResponse, not GatheringResponse.
                setBody(GatheringPreviewRequest(joinCode))
            }
            // Read before the body so each error below reports it.
            val statusCode = httpResponse.status.value
            // A failed capped read is passed through unchanged by onFailure at the end of this
            // fold.
            readCappedResponseBody(httpResponse, "GatheringNetwork", "preview").fold(
                onSuccess = { bodyText ->
                    if (!httpResponse.status.isSuccess()) {
                        // Error statuses are reported from their body, even when it is empty.
                        SeldaroLogger.e("GatheringNetwork", "preview: HTTP error ($statusCode)")
                        Result.failure(apiErrorForErrorBody(statusCode, bodyText))
                    } else if (bodyText.isBlank()) {
                        // Only 2xx replies reach this blank check.
                        SeldaroLogger.e("GatheringNetwork", "preview: blank response body")
                        Result.failure(
                            ApiError.Server(
                                code = "empty_response",
                                message = "Server returned empty response",
                                httpCode = statusCode,
                            )
                        )
                    } else {
                        try {
                            // also runs only after decoding returns, so the success line is never
                            // logged for a body that fails to decode.
                            Result.success(
                                json.decodeFromString(WeddingPreviewResponse.serializer(), bodyText)
                                    .also { SeldaroLogger.d("GatheringNetwork", "preview: success") }
                            )
                        } catch (ex: CancellationException) {
                            throw ex
                        } catch (ex: Exception) {
                            // Decode failures carry the parser's message and the 2xx code.
                            SeldaroLogger.e("GatheringNetwork", "preview: 2xx body failed to decode: ${ex.message}", ex)
                            Result.failure(
                                ApiError.Server(
                                    code = "decode_error",
                                    message = "Response could not be decoded: ${ex.message}",
                                    httpCode = statusCode,
                                )
                            )
                        }
                    }
                },
                onFailure = { Result.failure(it) },
            )
        } catch (ex: CancellationException) {
            // Rethrown before the other clauses so cancellation is not turned into a failure.
            throw ex
        } catch (ex: ResponseException) {
            // Client status-validation failures are mapped with the "preview" label.
            Result.failure(apiErrorForResponseException(ex, "GatheringNetwork", "preview"))
        } catch (ex: HttpRequestTimeoutException) {
            // Timeouts become ApiError.Timeout, ahead of the broader clauses.
            SeldaroLogger.e("GatheringNetwork", "preview timed out: ${ex.message}", ex)
            Result.failure(
                ApiError.Timeout(
                    message = ex.message ?: "Request timed out",
                    cause = ex,
                )
            )
        } catch (ex: IOException) {
            // Other I/O errors map to network_error.
            SeldaroLogger.e("GatheringNetwork", "preview I/O error: ${ex.message}", ex)
            Result.failure(ApiError.Network("network_error", ex.message ?: "Network I/O error", ex))
        } catch (ex: Throwable) {
            // Final fallback, also network_error.
            SeldaroLogger.e("GatheringNetwork", "preview failed: ${ex.message}", ex)
            Result.failure(ApiError.Network("network_error", ex.message ?: "Network request failed", ex))
        }
        // Even a decoded 2xx body can carry an error envelope; an error status turns
        // success into failure here.
        return result.failOnErrorEnvelope(
            "GatheringNetwork",
            "preview",
            { it.status },
            { it.message },
        )
    }

    /**
     * Invites a co-organizer through executeGatheringRequest, which holds the exception mapping;
     * the block here only sends the request and turns the body into a Result, and the envelope
     * check then runs on whatever the helper returns.
     */
    suspend fun inviteCoOrganizerAsync(request: InviteCoOrganizerRequest): Result<GatheringResponse> {
        // Minted outside the block, so the same key is used for this call's single request.
        val idempotencyKey = IdempotencyKey.fresh()
        return executeGatheringRequest("inviteCoOrganizer") {
            // request is called without a URL argument; the URL is set inside the builder with
            // url(...) instead.
            val response = getClient().request {
                method = HttpMethod.Post
                url(route("/coorganizers/invite"))
                contentType(ContentType.Application.Json)
                // The header name comes from the companion constant, which holds the same text the
                // other methods write inline.
                header(HEADER_IDEMPOTENCY_KEY, idempotencyKey)
                setBody(request)
            }
            // Captured before the body read for every error below.
            val serverStatusCode = response.status.value
            // return@executeGatheringRequest ends only the block lambda, so the read failure
            // becomes the helper's result and still reaches the envelope check.
            val body = readCappedResponseBody(response, TAG, "inviteCoOrganizer")
                .getOrElse { return@executeGatheringRequest Result.failure(it) }
            // Non-2xx replies are reported from their body before the blank check.
            if (!response.status.isSuccess()) {
                SeldaroLogger.e(TAG, "inviteCoOrganizer: HTTP error ($serverStatusCode)")
                Result.failure(apiErrorForErrorBody(serverStatusCode, body))
            } else if (body.isBlank()) {
                // Whitespace-only 2xx bodies give empty_response with the real code.
                SeldaroLogger.e(TAG, "inviteCoOrganizer: blank response body")
                Result.failure(ApiError.Server(code = "empty_response", message = "Server returned empty response", httpCode = serverStatusCode))
            } else {
                try {
                    // The reified decode finds GatheringResponse's serializer from the type
                    // argument.
                    val parsed = json.decodeFromString<GatheringResponse>(body)
                    SeldaroLogger.d(TAG, "inviteCoOrganizer: success")
                    Result.success(parsed)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // Decode failures are logged and wrapped with the 2xx code.
                    SeldaroLogger.e(TAG, "inviteCoOrganizer: 2xx body failed to decode: ${e.message}", e)
                    Result.failure(
                        ApiError.Server(
                            code = "decode_error",
                            message = "Response could not be decoded: ${e.message}",
                            httpCode = serverStatusCode
                        )
                    )
                }
            }
        }.failOnErrorEnvelope(
            tag = TAG,
            method = "inviteCoOrganizer",
            statusOf = { it.status },
            messageOf = { it.message }
        )
    }

    // Maps transport failures to ApiError results; cancellation is rethrown.
    private suspend fun <T> executeGatheringRequest(
        operation: String,
        block: suspend () -> Result<T>
    ): Result<T> =
        try {
            // block is a suspend lambda and this helper is not inline, so a labelled return inside
            // block ends only the lambda, and its value becomes this helper's result.
            block()
        } catch (e: CancellationException) {
            // Rethrown before the other clauses so a cancelled caller is not handed a failure.
            throw e
        } catch (e: ResponseException) {
            // Client status-validation failures are mapped with the operation name passed in.
            Result.failure(apiErrorForResponseException(e, TAG, operation))
        } catch (e: HttpRequestTimeoutException) {
            // Logs use TAG and the operation name, giving lines such as "inviteCoOrganizer timed
            // out: ...".
            SeldaroLogger.e(TAG, "$operation timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            // Other I/O errors become network_error with the exception kept as cause.
            SeldaroLogger.e(TAG, "$operation I/O error: ${e.message}", e)
            Result.failure(ApiError.Network(code = "network_error", message = e.message ?: "Network I/O error", cause = e))
        } catch (t: Throwable) {
            // Final fallback for anything not matched above.
            SeldaroLogger.e(TAG, "$operation failed: ${t.message}", t)
            Result.failure(ApiError.Network(code = "network_error", message = t.message ?: "Network request failed", cause = t))
        }

    /**
     * Sends the co-organizer removal request and maps the reply, or any failure, to a [Result].
     */
    suspend fun removeCoOrganizerAsync(request: RemoveCoOrganizerRequest): Result<GatheringResponse> {
        // One key per call, sent in the header below.
        val idempotencyKey = IdempotencyKey.fresh()
        val tag        = "GatheringNetwork"
        val methodName = "removeCoOrganizer"
        return try {
            // The URL is passed to request() and the method is set to POST in the builder.
            val response = getClient().request(route("/coorganizers/remove")) {
                method = HttpMethod.Post
                // Sets the same content type, idempotency header and body as the other calls that
                // change data, written on one line.
                contentType(ContentType.Application.Json); header("Idempotency-Key", idempotencyKey); setBody(request)
            }
            // Captured before the read for use in every error below.
            val statusCode = response.status.value
            // A failed read passes through unchanged; a successful read is then checked.
            readCappedResponseBody(response, tag, methodName).fold(
                onFailure = { error -> Result.failure(error) },
                onSuccess = { responseBody ->
                    if (response.status.isSuccess()) {
                        // Success is tested first here, with the blank check nested inside, but
                        // the outcomes match the other methods: a 503 with an empty body still
                        // ends in apiErrorForErrorBody(503, "").
                        if (responseBody.isBlank()) {
                            SeldaroLogger.e(tag, "$methodName: blank response body")
                            Result.failure(ApiError.Server(code = "empty_response", message = "Server returned empty response", httpCode = statusCode))
                        } else {
                            try {
                                // Decodes with the explicit serializer; any mismatch falls to the
                                // catch below.
                                val parsed = json.decodeFromString(GatheringResponse.serializer(), responseBody)
                                SeldaroLogger.d(tag, "$methodName: success")
                                Result.success(parsed)
                            } catch (e: CancellationException) {
                                throw e
                            } catch (e: Exception) {
                                // Decode failures keep the parser's message and the 2xx code.
                                SeldaroLogger.e(tag, "$methodName: 2xx body failed to decode: ${e.message}", e)
                                Result.failure(ApiError.Server(code = "decode_error", message = "Response could not be decoded: ${e.message}", httpCode = statusCode))
                            }
                        }
                    } else {
                        // Non-2xx replies are reported from their body, whatever its content.
                        SeldaroLogger.e(tag, "$methodName: HTTP error ($statusCode)")
                        Result.failure(apiErrorForErrorBody(statusCode, responseBody))
                    }
                },
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the broader clauses.
            throw e
        } catch (e: ResponseException) {
            // Client status-validation failures are mapped by the shared helper.
            Result.failure(apiErrorForResponseException(e, tag, methodName))
        } catch (e: HttpRequestTimeoutException) {
            // Timeouts become ApiError.Timeout.
            SeldaroLogger.e(tag, "$methodName timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            // Other I/O errors become network_error.
            SeldaroLogger.e(tag, "$methodName I/O error: ${e.message}", e)
            Result.failure(ApiError.Network(code = "network_error", message = e.message ?: "Network I/O error", cause = e))
        } catch (e: Throwable) {
            // Catch-all fallback, also network_error.
            SeldaroLogger.e(tag, "$methodName failed: ${e.message}", e)
            Result.failure(ApiError.Network(code = "network_error", message = e.message ?: "Network request failed", cause = e))
        }.failOnErrorEnvelope("GatheringNetwork", "removeCoOrganizer", statusOf = { it.status }, messageOf = { it.message })
    }

    @Deprecated(
        "Use createAsync(request): Result",
        ReplaceWith("createAsync(request)"),
    )
    /**
     * Callback form of createAsync: it launches on scope and returns at once, and onResult
     * receives the GatheringResponse or null on any failure, which drops the ApiError detail. If
     * the coroutine is cancelled, createAsync rethrows and onResult is never called.
     */
    fun create(
        request: CreateGatheringRequest,
        onResult: (GatheringResponse?) -> Unit,
    ) {
        // onResult runs on whatever dispatcher scope uses, not necessarily the caller's thread.
        scope.launch {
            createAsync(request)
                .onSuccess(onResult)
                .onFailure { onResult(null) }
        }
    }

    @Deprecated(
        "Use updateAsync(request): Result",
        ReplaceWith("updateAsync(request)"),
    )
    /**
     * Callback form of updateAsync; a failure of any kind reaches onResult as null.
     */
    fun update(
        request: UpdateGatheringRequest,
        onResult: (GatheringResponse?) -> Unit,
    ) {
        // The launched coroutine belongs to scope, so its lifetime follows that scope rather than
        // the caller.
        scope.launch {
            updateAsync(request)
                .onSuccess(onResult)
                .onFailure { onResult(null) }
        }
    }

    @Deprecated(
        "Use retrieveAsync(gatheringId): Result",
        ReplaceWith("retrieveAsync(gatheringId)"),
    )
    /**
     * Callback form of retrieveAsync; null tells the caller the retrieval failed but not why.
     */
    fun retrieve(
        gatheringId: String,
        onResult: (GatheringResponse?) -> Unit,
    ) {
        // onSuccess and onFailure are mutually exclusive, so onResult is called at most once per
        // launch.
        scope.launch {
            retrieveAsync(gatheringId)
                .onSuccess(onResult)
                .onFailure { onResult(null) }
        }
    }

    @Deprecated(
        "Use myOrganizingAsync(): Result",
        ReplaceWith("myOrganizingAsync()"),
    )
    /**
     * Callback form of myOrganizingAsync; a failure gives null rather than an empty list.
     */
    fun myOrganizing(
        onResult: (GatheringListResponse?) -> Unit,
    ) {
        // If scope is cancelled before the call finishes, the callback is never invoked.
        scope.launch {
            myOrganizingAsync()
                .onSuccess(onResult)
                .onFailure { onResult(null) }
        }
    }

    @Deprecated(
        "Use myAttendingAsync(): Result",
        ReplaceWith("myAttendingAsync()"),
    )
    /**
     * Callback form of myAttendingAsync; a failure gives null rather than an empty list.
     */
    fun myAttending(
        onResult: (GatheringListResponse?) -> Unit,
    ) {
        // Each invocation launches a separate coroutine on scope, so results of overlapping calls
        // may arrive in any order.
        scope.launch {
            myAttendingAsync()
                .onSuccess(onResult)
                .onFailure { onResult(null) }
        }
    }

    @Deprecated(
        "Use joinAsync(request): Result",
        ReplaceWith("joinAsync(request)"),
    )
    /**
     * Callback form of joinAsync; null covers every failure, including an error envelope in a 2xx
     * reply.
     */
    fun join(
        request: JoinGatheringRequest,
        onResult: (GatheringResponse?) -> Unit,
    ) {
        // A new idempotency key is minted inside joinAsync on each launch, so calling join twice
        // sends two different keys.
        scope.launch {
            joinAsync(request)
                .onSuccess(onResult)
                .onFailure { onResult(null) }
        }
    }

    @Deprecated(
        "Use statsAsync(gatheringId): Result",
        ReplaceWith("statsAsync(gatheringId)"),
    )
    /**
     * Callback form of statsAsync; null is passed on any failure.
     */
    fun stats(
        gatheringId: String,
        onResult: (GatheringStatsResponse?) -> Unit,
    ) {
        // onResult is called at most once per launch, and not at all on cancellation.
        scope.launch {
            statsAsync(gatheringId)
                .onSuccess(onResult)
                .onFailure { onResult(null) }
        }
    }

    // ================================================================
    // DELETE
    // ================================================================

    @Deprecated(
        message = "Use deleteAsync(gatheringId): Result",
        replaceWith = ReplaceWith("deleteAsync(gatheringId)")
    )
    /**
     * Reports success as true and any failure, including an error envelope in the acknowledgement,
     * as false.
     */
    fun delete(gatheringId: String, onResult: (Boolean) -> Unit) {
        scope.launch {
            val result = deleteAsync(gatheringId)
            // isSuccess is read after the envelope check inside deleteAsync, so an error status in
            // the ack already counts as false here.
            onResult(result.isSuccess)
        }
    }

    // ================================================================
    // GET BY SLUG
    // ================================================================

    @Deprecated(
        message = "Use getBySlugAsync(slug): Result",
        replaceWith = ReplaceWith("getBySlugAsync(slug)")
    )
    /**
     * Callback form of getBySlugAsync; getOrNull yields the response or null, the same outcome as
     * the onSuccess and onFailure pairs above.
     */
    fun getBySlug(slug: String, onResult: (GatheringResponse?) -> Unit) {
        scope.launch {
            val result = getBySlugAsync(slug)
            // Not called if the coroutine is cancelled, since getBySlugAsync rethrows
            // cancellation.
            onResult(result.getOrNull())
        }
    }

    // ================================================================
    // PREVIEW
    // ================================================================

    @Deprecated(
        message = "Use previewAsync(joinCode): Result",
        replaceWith = ReplaceWith("previewAsync(joinCode)")
    )
    /**
     * Callback form of previewAsync; null stands for any failure.
     */
    fun preview(joinCode: String, onResult: (WeddingPreviewResponse?) -> Unit) {
        scope.launch {
            val result = previewAsync(joinCode)
            // getOrNull drops the ApiError, so callers of this form cannot tell a timeout from a
            // bad join code.
            onResult(result.getOrNull())
        }
    }

    // ================================================================
    // CO-ORGANIZERS
    // ================================================================

    @Deprecated(
        message = "Use inviteCoOrganizerAsync(request): Result",
        replaceWith = ReplaceWith("inviteCoOrganizerAsync(request)")
    )
    /**
     * Callback form of inviteCoOrganizerAsync; null stands for any failure.
     */
    fun inviteCoOrganizer(request: InviteCoOrganizerRequest, onResult: (GatheringResponse?) -> Unit) {
        scope.launch {
            val result = inviteCoOrganizerAsync(request)
            // The result reaches onResult on the scope's dispatcher, after the envelope check.
            onResult(result.getOrNull())
        }
    }

    @Deprecated(
        message = "Use removeCoOrganizerAsync(request): Result",
        replaceWith = ReplaceWith("removeCoOrganizerAsync(request)")
    )
    /**
     * Callback form of removeCoOrganizerAsync; null stands for any failure.
     */
    fun removeCoOrganizer(request: RemoveCoOrganizerRequest, onResult: (GatheringResponse?) -> Unit) {
        scope.launch {
            val result = removeCoOrganizerAsync(request)
            // onResult is skipped entirely if the launch is cancelled.
            onResult(result.getOrNull())
        }
    }

    // ================================================================
    // INTERNAL: Status/Message extractors
    // ================================================================

    private fun createStatus(r: GatheringResponse)      = r.status
    /**
     * Each pair reads the status and message fields of one response type, the same two fields
     * every failOnErrorEnvelope call in this class inspects.
     */
    private fun createMessage(r: GatheringResponse)     = r.message
    private fun updateStatus(r: GatheringResponse)      = r.status
    private fun updateMessage(r: GatheringResponse)     = r.message
    private fun retrieveStatus(r: GatheringResponse)    = r.status
    private fun retrieveMessage(r: GatheringResponse)   = r.message
    /**
     * The list replies expose the same status and message fields as the single-gathering reply.
     */
    private fun myOrganizingStatus(r: GatheringListResponse)  = r.status
    private fun myOrganizingMessage(r: GatheringListResponse) = r.message
    private fun myAttendingStatus(r: GatheringListResponse)   = r.status
    private fun myAttendingMessage(r: GatheringListResponse)  = r.message
    private fun statsStatus(r: GatheringStatsResponse)  = r.status
    private fun statsMessage(r: GatheringStatsResponse) = r.message
    /**
     * GatheringAck is the type postAsync decodes for deleteAsync; only its status and message are
     * kept before the value is mapped to Unit.
     */
    private fun deleteStatus(r: GatheringAck)     = r.status
    private fun deleteMessage(r: GatheringAck) = r.message
    private fun getBySlugStatus(r: GatheringResponse) = r.status
    private fun getBySlugMessage(r: GatheringResponse) = r.message
    /**
     * The preview reply type also carries status and message, which is what lets previewAsync use
     * the envelope check.
     */
    private fun previewStatus(r: WeddingPreviewResponse)= r.status
    private fun previewMessage(r: WeddingPreviewResponse)= r.message
    private fun inviteCoOrganizerStatus(r: GatheringResponse) = r.status
    private fun inviteCoOrganizerMessage(r: GatheringResponse) = r.message
    private fun removeCoOrganizerStatus(r: GatheringResponse) = r.status
    private fun removeCoOrganizerMessage(r: GatheringResponse) = r.message

    companion object {
        /**
         * Read by createAsync, myOrganizingAsync, inviteCoOrganizerAsync and
         * executeGatheringRequest; the other methods write the same text as a literal or through
         * logTag.
         */
        private const val TAG = "GatheringNetwork"

        /** Shared GatheringNetwork from Koin */
        fun shared(): GatheringNetwork = SeldaroKoin.get()
    

        /**
         * Read only by inviteCoOrganizerAsync; the other calls that send the idempotency header
         * spell the same name inline.
         */
        private const val HEADER_IDEMPOTENCY_KEY = "Idempotency-Key"
    }
}
