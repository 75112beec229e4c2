/*
 * Sends attendance operations to the REST backend as JSON POSTs under /api/attendance and returns
 * each outcome as a Kotlin Result. Every *Async method takes the same path: draw a fresh
 * idempotency key, resolve the URL through SeldaroConfig, post the request with that key as a
 * header, and read the body under a cap. It then maps a non-2xx status, a blank body, a decode
 * failure or a thrown exception to an ApiError, and hands the outcome to unwrapEnvelope, or to
 * failOnErrorEnvelope for delete, using the small per-operation status, message and payload
 * selectors. The deprecated callback methods only forward to the async ones and fold their Result
 * into null, an empty list or false. Cancellation is rethrown at every catch site, and the class
 * keeps no mutable fields of its own beyond the client it is given.
 */
package com.seldaro.core.feature.attendance.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.di.SeldaroKoin
import com.seldaro.core.error.ApiError
import com.seldaro.core.feature.attendance.model.Attendance
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.failOnErrorEnvelope
import com.seldaro.core.network.rest.BaseNetwork
import com.seldaro.core.network.rest.apiErrorForErrorBody
import com.seldaro.core.network.rest.apiErrorForResponseException
import com.seldaro.core.network.rest.getSeldaroClient
import com.seldaro.core.network.rest.readCappedResponseBody
import com.seldaro.core.network.rest.safeApiCall
import com.seldaro.core.network.unwrapEnvelope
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
import kotlinx.serialization.decodeFromString

/**
 * Implements IAttendanceNetwork on one HttpClient. The default comes from getSeldaroClient(), and
 * a caller may pass a different one, which then carries every request this instance makes.
 */
@InternalSeldaroApi
internal class AttendanceNetwork(
    private val client: HttpClient = getSeldaroClient()
) : BaseNetwork(), IAttendanceNetwork {

    // ── Deprecated Callback Methods ───────────────────────────────────────────

    // The legacy callback methods collapse every failure to null/empty/false.
    // They are implemented in terms of the async methods, which return typed
    // ApiError values instead.

    @Deprecated(
        message = "Collapses every failure to null; use checkInAsync, which returns a typed ApiError",
        level = DeprecationLevel.WARNING
    )
    /**
     * Suspends until checkInAsync finishes, then calls onResult once on the same coroutine. A
     * success always holds a non-null Attendance, so null here means some failure, with the
     * ApiError dropped.
     */
    override suspend fun checkIn(request: CheckInRequest, onResult: (Attendance?) -> Unit) {
        onResult(checkInAsync(request).getOrNull())
    }

    @Deprecated(
        message = "Collapses every failure to null; use checkOutAsync, which returns a typed ApiError",
        level = DeprecationLevel.WARNING
    )
    /**
     * Same collapse as checkIn: null only when checkOutAsync failed, since its success value is
     * non-null.
     */
    override suspend fun checkOut(request: CheckOutRequest, onResult: (Attendance?) -> Unit) {
        onResult(checkOutAsync(request).getOrNull())
    }

    @Deprecated(
        message = "Collapses every failure to null; use createAsync, which returns a typed ApiError",
        level = DeprecationLevel.WARNING
    )
    /**
     * Forwards to createAsync; a null passed to onResult always stands for a failure.
     */
    override suspend fun create(request: CreateAttendanceRequest, onResult: (Attendance?) -> Unit) {
        onResult(createAsync(request).getOrNull())
    }

    @Deprecated(
        message = "Collapses every failure to an empty list; use retrieveAsync, which returns a typed ApiError",
        level = DeprecationLevel.WARNING
    )
    /**
     * A successful reply with zero records and any failure both reach onResult as an empty list,
     * so the callback cannot tell them apart.
     */
    override suspend fun retrieve(
        request: RetrieveAttendanceRequest,
        onResult: (List<Attendance>) -> Unit
    ) {
        onResult(retrieveAsync(request).getOrDefault(emptyList()))
    }

    @Deprecated(
        message = "Collapses every failure to null; use updateAsync, which returns a typed ApiError",
        level = DeprecationLevel.WARNING
    )
    /**
     * Forwards to updateAsync; null means the update failed at some stage.
     */
    override suspend fun update(request: UpdateAttendanceRequest, onResult: (Attendance?) -> Unit) {
        onResult(updateAsync(request).getOrNull())
    }

    @Deprecated(
        message = "Collapses every failure to false; use deleteAsync, which returns a typed ApiError",
        level = DeprecationLevel.WARNING
    )
    /**
     * True only when deleteAsync succeeds, and that includes the envelope status check in
     * failOnErrorEnvelope. The decoded DeleteAttendanceResponse itself is not passed to the
     * callback.
     */
    override suspend fun delete(request: DeleteAttendanceRequest, onResult: (Boolean) -> Unit) {
        onResult(deleteAsync(request).isSuccess)
    }

    @Deprecated(
        message = "Collapses every failure to an empty list; use bulkMarkAsync, which returns a typed ApiError",
        level = DeprecationLevel.WARNING
    )
    /**
     * As with retrieve, an empty list covers both "nothing marked" and any failure from
     * bulkMarkAsync.
     */
    override suspend fun bulkMark(
        request: BulkMarkAttendanceRequest,
        onResult: (List<Attendance>) -> Unit
    ) {
        onResult(bulkMarkAsync(request).getOrDefault(emptyList()))
    }

    @Deprecated(
        message = "Collapses every failure to an empty list; use teamAttendanceAsync, which returns a typed ApiError",
        level = DeprecationLevel.WARNING
    )
    /**
     * Forwards to teamAttendanceAsync and substitutes an empty list on failure.
     */
    override suspend fun teamAttendance(
        request: TeamAttendanceRequest,
        onResult: (List<Attendance>) -> Unit
    ) {
        onResult(teamAttendanceAsync(request).getOrDefault(emptyList()))
    }

  /**
   * No level is given, so Kotlin's default applies, which is WARNING, the same as the explicit
   * levels above.
   */
  @Deprecated(
    "Collapses every failure to null; use statsAsync, which returns a typed ApiError",
  )
  /**
   * statsAsync succeeds only with a non-null map, so null reaching onResult means the call failed.
   */
  override suspend fun stats(
    request: AttendanceStatsRequest,
    onResult: (Map<String, Double>?) -> Unit,
  ) {
    onResult(statsAsync(request).getOrNull())
  }

  @Deprecated(
    "Collapses every failure to null; use regularizeAsync, which returns a typed ApiError",
  )
  /**
   * Forwards to regularizeAsync; null means failure, because a success always carries an
   * Attendance.
   */
  override suspend fun regularize(
    request: RegularizeAttendanceRequest,
    onResult: (Attendance?) -> Unit,
  ) {
    onResult(regularizeAsync(request).getOrNull())
  }
    // REST client for the attendance endpoints. Holds the generic helper that posts a request
    // envelope and maps its result, the response-field mappers used by the async calls, and the
    // companion lookup that returns the shared instance.

    // Posts the body as JSON under /api/attendance with a fresh idempotency key and decodes the reply.
    private suspend inline fun <reified B : Any, reified E> postEnvelope(
        route: String,
        method: String,
        body: B
    ): Result<E> {
        // Drawn once, before safeApiCall runs, so the request lambda captures a single key. Each
        // call of postEnvelope gets a new one.
        val key = IdempotencyKey.fresh()
        // The tag, method name and shared decoder go to safeApiCall, and the lambda supplies only
        // the raw POST. No envelope status or message is checked here, unlike the async methods
        // below.
        return safeApiCall<E>("AttendanceNetwork", method, decoder) {
            // The literal base matches BASE_PATH; route is appended by getRestApiEndPointFor.
            client.post(SeldaroConfig.shared().getRestApiEndPointFor("/api/attendance", route)) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", key)
                setBody(body)
            }
        }
    }

    // ── Response field accessors ──

    private fun checkInStatus(response: AttendanceCheckInResponse): String = response.status

    /**
     * Blank and whitespace-only messages become null, e.g. "   " gives null and "Already checked
     * in" stays as it is. This way unwrapEnvelope receives either null or visible text.
     */
    private fun checkInMessage(response: AttendanceCheckInResponse): String? =
        response.message?.takeIf { it.isNotBlank() }

    /**
     * May be null even on a well-formed reply; what a null payload means is decided inside
     * unwrapEnvelope.
     */
    private fun checkInPayload(response: AttendanceCheckInResponse): Attendance? = response.payload

    private fun checkOutStatus(response: CheckOutResponse): String = response.status

    /**
     * Same blank-to-null rule as the check-in message.
     */
    private fun checkOutMessage(response: CheckOutResponse): String? =
        response.message?.takeIf { it.isNotBlank() }

    /**
     * Nullable payload for check-out; its handling is left to unwrapEnvelope like the others.
     */
    private fun checkOutPayload(response: CheckOutResponse): Attendance? = response.payload

    private fun createStatus(response: CreateAttendanceResponse): String = response.status

    private fun createMessage(response: CreateAttendanceResponse): String? =
        response.message?.takeIf { it.isNotBlank() }

    private fun createPayload(response: CreateAttendanceResponse): Attendance? = response.payload

    private fun retrieveStatus(response: RetrieveAttendanceResponse): String = response.status

    private fun retrieveMessage(response: RetrieveAttendanceResponse): String? =
        response.message?.takeIf { it.isNotBlank() }

    /**
     * A null list and an empty list are distinct here. Only unwrapEnvelope decides whether null
     * counts as a failure.
     */
    private fun retrievePayload(response: RetrieveAttendanceResponse): List<Attendance>? =
        response.payload

    private fun updateStatus(response: UpdateAttendanceResponse): String = response.status

    private fun updateMessage(response: UpdateAttendanceResponse): String? =
        response.message?.takeIf { it.isNotBlank() }

    private fun updatePayload(response: UpdateAttendanceResponse): Attendance? = response.payload

    private fun deleteStatus(response: DeleteAttendanceResponse): String = response.status

    /**
     * Delete has a status and message selector but no payload selector, because
     * failOnErrorEnvelope takes only these two.
     */
    private fun deleteMessage(response: DeleteAttendanceResponse): String? =
        response.message?.takeIf { it.isNotBlank() }

    private fun bulkMarkStatus(response: BulkMarkResponse): String = response.status

    private fun bulkMarkMessage(response: BulkMarkResponse): String? =
        response.message?.takeIf { it.isNotBlank() }

    /**
     * Nullable list of marked records, handed to unwrapEnvelope as the payload selector for
     * bulkMark.
     */
    private fun bulkMarkPayload(response: BulkMarkResponse): List<Attendance>? = response.payload

    private fun teamAttendanceStatus(response: TeamAttendanceResponse): String = response.status

    private fun teamAttendanceMessage(response: TeamAttendanceResponse): String? =
        response.message?.takeIf { it.isNotBlank() }

    /**
     * Payload selector for team attendance; a nullable list like retrieve's.
     */
    private fun teamAttendancePayload(response: TeamAttendanceResponse): List<Attendance>? =
        response.payload

    private fun statsStatus(response: AttendanceStatsResponse): String = response.status

    private fun statsMessage(response: AttendanceStatsResponse): String? =
        response.message?.takeIf { it.isNotBlank() }

    /**
     * Stats come back as a map of named figures; the map itself may be null when the response
     * carries no payload.
     */
    private fun statsPayload(response: AttendanceStatsResponse): Map<String, Double>? =
        response.payload

    /**
     * Status selector passed by name as statusOf in regularizeAsync.
     */
    private fun regularizeStatus(response: RegularizeAttendanceResponse): String = response.status

    private fun regularizeMessage(response: RegularizeAttendanceResponse): String? =
        response.message?.takeIf { it.isNotBlank() }

    /**
     * Passed as payloadOf; a null Attendance here is judged by unwrapEnvelope.
     */
    private fun regularizePayload(response: RegularizeAttendanceResponse): Attendance? =
        response.payload

    /**
     * Constants and the instance lookup. The constants are read only where they are named
     * explicitly; other methods repeat the same strings as literals.
     */
    companion object {
        /**
         * Used as the log tag only by createAsync, bulkMarkAsync and teamAttendanceAsync; the
         * other methods pass the literal "AttendanceNetwork", which has the same text.
         */
        const val TAG = "AttendanceNetwork"
        /**
         * Only bulkMarkAsync, teamAttendanceAsync and regularizeAsync read this. The other methods
         * spell "/api/attendance" inline, so changing the constant moves only those three
         * endpoints.
         */
        const val BASE_PATH = "/api/attendance"

        /**
         * Read only by bulkMarkAsync.
         */
        const val BULK_MARK_ROUTE = "/bulk-mark"

        /**
         * Resolved from the SeldaroKoin container rather than constructed here. The binding
         * registered there decides which instance, and so which HttpClient, callers get.
         */
        public fun shared(): AttendanceNetwork = SeldaroKoin.get()
    }

    /**
     * Check-in follows the common path. A labelled run block lets the body-read failure leave
     * early while the rest of the branches produce the Result as the block's value.
     */
    override suspend fun checkInAsync(request: CheckInRequest): Result<Attendance> {
		val path = "/check-in"
        val methodName = "checkIn"

        // One key per method call; calling again with an equal request sends a different key.
        val idempotencyKey: String = IdempotencyKey.fresh()
		val logTag = "AttendanceNetwork"
		// A failed body read skips the error mapping below and goes straight to unwrapping.
		val result: Result<AttendanceCheckInResponse> = run attempt@{
			// The URL is resolved inside the try, so a failure while building it is also turned
			// into an ApiError by the catches below.
			try {
				val url: String =
					SeldaroConfig.shared().getRestApiEndPointFor("/api/attendance", path)
				// The body is the request object itself, sent as JSON because of the content type
				// set on the next line.
				val response: HttpResponse = client.post(url) {
					contentType(ContentType.Application.Json)
					header("Idempotency-Key", idempotencyKey)
					setBody(request)
				}
				// Captured before the body is read so every error value below can carry the HTTP
				// status.
				val code: Int = response.status.value
				val body: String = response.readCappedResponseBody(logTag, methodName).getOrElse {
					return@attempt Result.failure(it)
				}
				when {
					// The status check comes before the blank check. A 500 with an empty body is
					// therefore mapped by apiErrorForErrorBody(500, "") and never reported as
					// empty_response.
					!response.status.isSuccess() -> {
						SeldaroLogger.e(logTag, "$methodName: HTTP error ($code)")
						Result.failure(
							apiErrorForErrorBody(code, body),
						)
					}

					// Reached only for 2xx replies, e.g. a 204 with no body yields
					// Server("empty_response", …, 204).
					body.isBlank() -> {
						SeldaroLogger.e(logTag, "$methodName: blank response body")
						Result.failure(
							ApiError.Server(
								"empty_response",
								"Server returned empty response",
								code,
							),
						)
					}

					else -> try {
						// A 200 whose body is not the expected JSON, such as an HTML page, fails
						// here and becomes Server("decode_error", …, 200) instead of throwing.
						val decoded: AttendanceCheckInResponse =
							decoder.decodeFromString<AttendanceCheckInResponse>(body)
						SeldaroLogger.d(logTag, "$methodName: success")
						Result.success(decoded)
					} catch (c: CancellationException) {
						// Rethrown before the broader catch(Exception) below, which would
						// otherwise catch it, since this CancellationException is itself an
						// Exception.
						throw c
					} catch (e: Exception) {
						SeldaroLogger.e(logTag, "$methodName: 2xx body failed to decode: ${e.message}", e)
						Result.failure(
							ApiError.Server(
								"decode_error",
								"Response could not be decoded: ${e.message}",
								code,
							),
						)
					}
				}
			} catch (c: CancellationException) {
				// Cancellation raised anywhere in the request or body read propagates to the
				// caller instead of becoming a Network error from the Throwable catch.
				throw c
			} catch (e: ResponseException) {
				// The exception carries the failed response, and apiErrorForResponseException
				// turns it into the ApiError, using the tag and method for its logging.
				Result.failure(e.apiErrorForResponseException(logTag, methodName))
			} catch (e: HttpRequestTimeoutException) {
				// This catch comes ahead of the IOException one, so a request timeout is caught
				// here first and reported as ApiError.Timeout.
				SeldaroLogger.e(logTag, "$methodName timed out: ${e.message}", e)
				Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
			} catch (e: IOException) {
				// Plain I/O failures become a Network error with code network_error; a null
				// exception message falls back to fixed text.
				SeldaroLogger.e(logTag, "$methodName I/O error: ${e.message}", e)
				Result.failure(
					ApiError.Network(
						"network_error",
						e.message ?: "Network I/O error",
						e,
					),
				)
			} catch (e: Throwable) {
				// The last catch takes everything left, including Errors, and reports it as a
				// Network error, so no exception other than cancellation escapes the method.
				SeldaroLogger.e(logTag, "$methodName failed: ${e.message}", e)
				Result.failure(
					ApiError.Network(
						"network_error",
						e.message ?: "Network request failed",
						e,
					),
				)
			}
		}
        // Both transport failures and decoded replies pass through here, where the envelope's own
        // status and message decide the final result.
        return result.unwrapEnvelope("AttendanceNetwork", methodName, ::checkInStatus, ::checkInMessage, ::checkInPayload,)
    }

    /**
     * Check-out follows the same path, with the body-read failure tested explicitly instead of by
     * an early return.
     */
    override suspend fun checkOutAsync(request: CheckOutRequest): Result<Attendance> {
        val endPoint = "/check-out"
        val tag = "AttendanceNetwork"
        val op = "checkOut"
        val idempotencyKey = IdempotencyKey.fresh()
        // Local alias of the decoder, used for the decode below.
        val json = decoder
        val result: Result<CheckOutResponse> = try {
            val response: HttpResponse =
                client.post(SeldaroConfig.shared().getRestApiEndPointFor("/api/attendance", endPoint)) {
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", idempotencyKey)
                    setBody(request)
                }
            val httpCode = response.status.value
            // The body read returns a Result instead of throwing, so its failure is handled here
            // and is not seen by the catch blocks.
            val bodyResult = readCappedResponseBody(response, tag, op)
            val bodyError = bodyResult.exceptionOrNull()
            // A body-read failure becomes the result without any mapping to an ApiError.
            if (bodyError != null) {
                Result.failure(bodyError)
            } else {
                // getOrThrow cannot throw here, because the failure case was handled just above.
                val body = bodyResult.getOrThrow()
                when {
                    // Non-2xx replies are mapped from the status and body before any blank or
                    // decode check.
                    !response.status.isSuccess() -> {
                        SeldaroLogger.e(tag, "$op: HTTP error ($httpCode)")
                        Result.failure(apiErrorForErrorBody(httpCode, body))
                    }
                    // Only a 2xx reply reaches this point; a blank body is a Server error carrying
                    // that status.
                    body.isBlank() -> {
                        SeldaroLogger.e(tag, "$op: blank response body")
                        Result.failure(ApiError.Server("empty_response", "Server returned empty response", httpCode))
                    }
                    else -> try {
                        // Decodes with the explicit CheckOutResponse serializer rather than the
                        // reified decodeFromString form used in checkInAsync.
                        val decoded = json.decodeFromString(CheckOutResponse.serializer(), body)
                        SeldaroLogger.d(tag, "$op: success")
                        Result.success(decoded)
                    } catch (e: CancellationException) {
                        // Kept ahead of catch(Exception) so a cancellation during decoding is not
                        // reported as decode_error.
                        throw e
                    } catch (e: Exception) {
                        // A 2xx answer whose body does not parse is reported as a server error
                        SeldaroLogger.e(tag, "$op: 2xx body failed to decode: ${e.message}", e)
                        // The decoder's message goes into the error text, and the HTTP code is
                        // kept for the caller.
                        Result.failure(
                            ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", httpCode)
                        )
                    }
                }
            }
        } catch (e: CancellationException) {
            // Rethrows cancellation from the request itself so the coroutine actually stops.
            throw e
        } catch (e: ResponseException) {
            // Response exceptions are mapped by the shared helper, with "checkOut" as the method
            // name.
            Result.failure(apiErrorForResponseException(e, tag, op))
        } catch (e: HttpRequestTimeoutException) {
            // Placed before the IOException catch, so timeouts keep their own Timeout kind.
            SeldaroLogger.e(tag, "$op timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(tag, "$op I/O error: ${e.message}", e)
            // Falls back to fixed text when the I/O exception has no message.
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (t: Throwable) {
            SeldaroLogger.e(tag, "$op failed: ${t.message}", t)
            // Any remaining throwable is reported as a Network error.
            Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
        }
        // Both the decoded envelope and every failure go through unwrapEnvelope, which decides the
        // final Result from the status and message selectors.
        return unwrapEnvelope(result, "AttendanceNetwork", "checkOut", ::checkOutStatus, ::checkOutMessage, ::checkOutPayload)
    }

    /**
     * Unlike the other methods, the URL here is built before the try. An exception from
     * getRestApiEndPointFor therefore leaves createAsync instead of becoming an ApiError.
     */
    override suspend fun createAsync(request: CreateAttendanceRequest): Result<Attendance> {
        val operation = "create"
        val url = SeldaroConfig.shared()
            .getRestApiEndPointFor("/api/attendance", "/create")
        // Drawn outside the run block and captured by the request lambda.
        val key = IdempotencyKey.fresh()

        // Each failure exits the block through return@run, so the straight-line code at the end of
        // the block runs only for a decoded 2xx reply.
        val result: Result<CreateAttendanceResponse> = run {
            try {
                // Prepares the POST as a statement and executes it, yielding the same HttpResponse
                // the other methods get from post.
                val response: HttpResponse = client.preparePost(url) {
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", key)
                    setBody(request)
                }.execute()
                val status = response.status.value
                // A failed read ends the block with that failure unchanged.
                val body = readCappedResponseBody(response, TAG, operation).getOrElse {
                    return@run Result.failure(it)
                }
                // Non-2xx is checked first, so an error status with a blank body still goes
                // through apiErrorForErrorBody.
                if (!response.status.isSuccess()) {
                    SeldaroLogger.e(TAG, "$operation: HTTP error ($status)")
                    return@run Result.failure(apiErrorForErrorBody(status, body))
                }
                // A 2xx reply with nothing but whitespace, e.g. "\n", is reported as
                // empty_response with its status.
                if (body.isBlank()) {
                    SeldaroLogger.e(TAG, "$operation: blank response body")
                    return@run Result.failure(
                        ApiError.Server("empty_response", "Server returned empty response", status),
                    )
                }
                // The try is used as an expression, so payload is assigned only when decoding
                // succeeds; on failure the block returns early.
                val payload = try {
                    decoder.decodeFromString(CreateAttendanceResponse.serializer(), body)
                } catch (e: CancellationException) {
                    // Rethrown ahead of catch(Exception), which would otherwise swallow it.
                    throw e
                } catch (e: Exception) {
                    SeldaroLogger.e(TAG, "$operation: 2xx body failed to decode: ${e.message}", e)
                    return@run Result.failure(
                        ApiError.Server(
                            "decode_error",
                            "Response could not be decoded: ${e.message}",
                            status,
                        ),
                    )
                }
                SeldaroLogger.d(TAG, "$operation: success")
                // Reached only after a 2xx status, a non-blank body and a successful decode.
                Result.success(payload)
            } catch (e: CancellationException) {
                // Cancellation from the request or the read leaves the method unchanged.
                throw e
            } catch (e: ResponseException) {
                // Uses TAG for the mapping, as this method does for all its logging.
                Result.failure(apiErrorForResponseException(e, TAG, operation))
            } catch (e: HttpRequestTimeoutException) {
                SeldaroLogger.e(TAG, "$operation timed out: ${e.message}", e)
                // Timeout caught before IOException, with a fixed message when none is given.
                Result.failure(
                    ApiError.Timeout(message = e.message ?: "Request timed out", cause = e),
                )
            } catch (e: IOException) {
                SeldaroLogger.e(TAG, "$operation I/O error: ${e.message}", e)
                // Named arguments here match the positional order used in the other methods.
                Result.failure(
                    ApiError.Network("network_error", message = e.message ?: "Network I/O error", cause = e),
                )
            } catch (t: Throwable) {
                SeldaroLogger.e(TAG, "$operation failed: ${t.message}", t)
                // Catch-all for anything the earlier catches did not match.
                Result.failure(
                    ApiError.Network("network_error", message = t.message ?: "Network request failed", cause = t),
                )
            }
        }

        // Failures pass through unchanged in kind; a decoded payload is split into status, message
        // and payload by the shared envelope unwrap.
        return result.unwrapEnvelope(
            TAG,
            operation,
            ::createStatus,
            ::createMessage,
            ::createPayload,
        )
    }

    // POST /api/attendance/retrieve with a fresh idempotency key; the reply is read,
    // decoded and mapped to API errors on failure, then the envelope is unwrapped.
    override suspend fun retrieveAsync(request: RetrieveAttendanceRequest): Result<List<Attendance>> {
        // Route appended to the literal base "/api/attendance".
        val route = "/retrieve"
        val method = "retrieve"
        // Fresh per call and sent with the single POST below.
        val idempotencyKey = IdempotencyKey.fresh()
        val tag = "AttendanceNetwork"
        val json = decoder
        // The whole exchange is one expression whose value, success or mapped failure, is handed
        // to unwrapEnvelope.
        val response: Result<RetrieveAttendanceResponse> = try {
            // The request object is sent as the JSON body.
            val httpResponse: HttpResponse = client.post(
                SeldaroConfig.shared().getRestApiEndPointFor("/api/attendance", route)
            ) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            // Kept for every error value created inside the fold.
            val httpCode = httpResponse.status.value
            // fold sends a successful read into the status, blank and decode checks, and passes a
            // read failure through as it is; the explicit type arguments fix the result type for
            // both branches.
            readCappedResponseBody(httpResponse, tag, method).fold<Result<RetrieveAttendanceResponse>, String>(
                onSuccess = { body ->
                    if (!httpResponse.status.isSuccess()) {
                        // Logged and mapped from the status and body before any decode is
                        // attempted.
                        SeldaroLogger.e(tag, "$method: HTTP error ($httpCode)")
                        Result.failure(apiErrorForErrorBody(httpCode, body))
                    } else if (body.isBlank()) {
                        SeldaroLogger.e(tag, "$method: blank response body")
                        // A 2xx reply that is blank gives empty_response with the actual code,
                        // e.g. 200.
                        Result.failure(
                            ApiError.Server("empty_response", "Server returned empty response", httpCode)
                        )
                    } else {
                        try {
                            // A payload list that is absent from valid JSON is not an error here;
                            // the nullable payload is left to unwrapEnvelope.
                            val decoded = json.decodeFromString(RetrieveAttendanceResponse.serializer(), body)
                            SeldaroLogger.d(tag, "$method: success")
                            Result.success(decoded)
                        } catch (e: CancellationException) {
                            // Rethrown before the catch(Exception) below, which would otherwise
                            // catch it.
                            throw e
                        } catch (e: Exception) {
                            SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${e.message}", e)
                            // Decode failures on a 2xx reply are reported as server errors
                            // carrying the decoder message.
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
            // Outer rethrow so cancellation from the POST itself is not turned into a Network
            // error.
            throw e
        } catch (e: ResponseException) {
            // Response exceptions get the shared mapping, tagged with "retrieve".
            Result.failure(apiErrorForResponseException(e, tag, method))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(tag, "$method timed out: ${e.message}", e)
            // Caught ahead of IOException, so a timeout is reported as Timeout.
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e)
            // Network error with a fixed fallback message when the exception has none.
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (t: Throwable) {
            SeldaroLogger.e(tag, "$method failed: ${t.message}", t)
            // Any other throwable becomes a Network error, so only cancellation escapes.
            Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
        }
        // The envelope's status and message decide success here, so a well-formed response can still
        // yield a failure.
        return unwrapEnvelope(
            response,
            "AttendanceNetwork",
            "retrieve",
            ::retrieveStatus,
            ::retrieveMessage,
            ::retrievePayload
        )
    }

    /**
     * Update follows the common path: fold over the body read, then unwrapEnvelope.
     */
    override suspend fun updateAsync(request: UpdateAttendanceRequest): Result<Attendance> {
        val tag = "AttendanceNetwork"
        val method = "update"
        // One key per call, used only by this request.
        val idempotencyKey = IdempotencyKey.fresh()
        val json = decoder

        // The try expression yields either the decoded envelope or an ApiError failure; nothing is
        // thrown past it except cancellation.
        val result: Result<UpdateAttendanceResponse> = try {
            // The URL is resolved inside the try, so a failure there is also mapped below.
            val response = client.post(
                SeldaroConfig.shared().getRestApiEndPointFor("/api/attendance", "/update")
            ) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            // Status code used by every error value built from this response.
            val httpCode = response.status.value
            // A failure while reading the body is passed on unchanged
            readCappedResponseBody(response, tag, method).fold(
                onSuccess = { body ->
                    if (!response.status.isSuccess()) {
                        // The error status is checked before blankness, e.g. 409 with an empty
                        // body goes to apiErrorForErrorBody(409, "").
                        SeldaroLogger.e(tag, "$method: HTTP error ($httpCode)")
                        Result.failure(apiErrorForErrorBody(httpCode, body))
                    } else if (body.isBlank()) {
                        SeldaroLogger.e(tag, "$method: blank response body")
                        // Only 2xx replies with a blank body arrive here.
                        Result.failure(
                            ApiError.Server("empty_response", "Server returned empty response", httpCode)
                        )
                    } else {
                        try {
                            // Decodes with the explicit UpdateAttendanceResponse serializer.
                            val decoded = json.decodeFromString(UpdateAttendanceResponse.serializer(), body)
                            SeldaroLogger.d(tag, "$method: success")
                            Result.success(decoded)
                        } catch (e: CancellationException) {
                            // Rethrown so the catch(Exception) beneath it never reports
                            // cancellation as decode_error.
                            throw e
                        } catch (e: Exception) {
                            SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${e.message}", e)
                            // Keeps the HTTP code so a caller can tell which 2xx reply failed to
                            // decode.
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
            // Cancellation from the POST or the read propagates unchanged.
            throw e
        } catch (e: ResponseException) {
            // Mapped by the shared helper with the "update" method name.
            Result.failure(apiErrorForResponseException(e, tag, method))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(tag, "$method timed out: ${e.message}", e)
            // Timeout sits before IOException, so it is caught here first.
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e)
            // I/O failures become Network errors.
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (t: Throwable) {
            SeldaroLogger.e(tag, "$method failed: ${t.message}", t)
            // Remaining throwables are also reported as Network errors.
            Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
        }

        // The envelope's status and message decide success, so a decoded 2xx reply can still end
        // as a failure.
        return unwrapEnvelope(
            result,
            "AttendanceNetwork",
            "update",
            ::updateStatus,
            ::updateMessage,
            ::updatePayload,
        )
    }

    // Posts the delete request with a fresh idempotency key and maps every failure to an ApiError.
    override suspend fun deleteAsync(request: DeleteAttendanceRequest): Result<DeleteAttendanceResponse> {
        // Route appended to the literal "/api/attendance" base.
        val route = "/delete"
        val method = "delete"
        // Fresh for this call and sent as the Idempotency-Key header.
        val idempotencyKey = IdempotencyKey.fresh()
        val tag = "AttendanceNetwork"
        val json = decoder
        // The decoded type is the full DeleteAttendanceResponse, which is also the success type
        // returned to the caller.
        val result: Result<DeleteAttendanceResponse> = try {
            val response: HttpResponse = client.post(
                SeldaroConfig.shared().getRestApiEndPointFor("/api/attendance", route)
            ) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            // Kept for the error values created in the fold.
            val httpCode = response.status.value
            // A read failure passes through onFailure as it is; a read success goes into the
            // checks below.
            readCappedResponseBody(response, tag, method).fold(
                onSuccess = { body ->
                    if (!response.status.isSuccess()) {
                        // An error status is mapped from the body before blank and decode checks.
                        SeldaroLogger.e(tag, "$method: HTTP error ($httpCode)")
                        Result.failure(apiErrorForErrorBody(httpCode, body))
                    } else if (body.isBlank()) {
                        // Only 2xx replies reach the blank check.
                        SeldaroLogger.e(tag, "$method: blank response body")
                        Result.failure(
                            ApiError.Server("empty_response", "Server returned empty response", httpCode)
                        )
                    } else {
                        try {
                            // Uses the reified decodeFromString form; the other methods pass a
                            // serializer explicitly.
                            val decoded = json.decodeFromString<DeleteAttendanceResponse>(body)
                            SeldaroLogger.d(tag, "$method: success")
                            Result.success(decoded)
                        } catch (e: CancellationException) {
                            // Rethrown before catch(Exception) so cancellation is never reported
                            // as decode_error.
                            throw e
                        } catch (e: Exception) {
                            SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${e.message}", e)
                            // Decode failures on 2xx replies become server errors with the status
                            // code.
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
            // Outer rethrow of cancellation from the POST itself.
            throw e
        } catch (e: ResponseException) {
            // Response exceptions are mapped by the shared helper with "delete".
            Result.failure(apiErrorForResponseException(e, tag, method))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(tag, "$method timed out: ${e.message}", e)
            // Caught ahead of IOException, so a timeout keeps the Timeout kind.
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e)
            // I/O failures become Network errors with a fallback message.
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (t: Throwable) {
            SeldaroLogger.e(tag, "$method failed: ${t.message}", t)
            // Catch-all so only cancellation leaves the method as an exception.
            Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
        }
        // Only status and message are checked here, with no payload selector. The result keeps the
        // DeleteAttendanceResponse type, and an error envelope turns it into a failure.
        return result.failOnErrorEnvelope(
            "AttendanceNetwork",
            "delete",
            ::deleteStatus,
            ::deleteMessage,
        )
    }

    /**
     * Bulk marking follows the common path, using the BASE_PATH and BULK_MARK_ROUTE constants for
     * its URL.
     */
    override suspend fun bulkMarkAsync(request: BulkMarkAttendanceRequest): Result<List<Attendance>> {
        // The route comes from the companion constant, so changing BULK_MARK_ROUTE moves this
        // endpoint.
        val path = BULK_MARK_ROUTE
        val operation = "bulkMark"
        // One fresh key per call, like every other async method here.
        val idempotencyKey = IdempotencyKey.fresh()
        // The explicit this. has the same meaning as the bare decoder used elsewhere.
        val json = this.decoder
        val result: Result<BulkMarkResponse> = try {
            // Built from BASE_PATH rather than the literal; both are "/api/attendance" today.
            val response = this.client.post(SeldaroConfig.shared().getRestApiEndPointFor(BASE_PATH, path)) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            // Status code kept for the error values in the fold.
            val httpCode = response.status.value
            // A body-read failure passes through onFailure unmapped; a read success goes through
            // the when below.
            readCappedResponseBody(response, TAG, operation).fold(
                onSuccess = { body ->
                    when {
                        // Checked first, so any non-2xx reply, blank or not, is mapped by
                        // apiErrorForErrorBody.
                        !response.status.isSuccess() -> {
                            SeldaroLogger.e(TAG, "$operation: HTTP error ($httpCode)")
                            Result.failure(apiErrorForErrorBody(httpCode, body))
                        }
                        // A 2xx reply with a blank body becomes empty_response with its code.
                        body.isBlank() -> {
                            SeldaroLogger.e(TAG, "$operation: blank response body")
                            Result.failure(
                                ApiError.Server("empty_response", "Server returned empty response", httpCode)
                            )
                        }
                        else -> try {
                            // The decoded envelope may still carry a failing status, which
                            // unwrapEnvelope checks later.
                            val decoded = json.decodeFromString(BulkMarkResponse.serializer(), body)
                            SeldaroLogger.d(TAG, "$operation: success")
                            Result.success(decoded)
                        } catch (e: CancellationException) {
                            // Rethrown ahead of catch(Exception).
                            throw e
                        } catch (e: Exception) {
                            SeldaroLogger.e(TAG, "$operation: 2xx body failed to decode: ${e.message}", e)
                            // Server error with decode_error and the 2xx code.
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
                onFailure = { Result.failure(it) },
            )
        } catch (e: CancellationException) {
            // Cancellation raised during the POST propagates unchanged.
            throw e
        } catch (e: ResponseException) {
            // Shared response-exception mapping, tagged with TAG and "bulkMark".
            Result.failure(apiErrorForResponseException(e, TAG, operation))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "$operation timed out: ${e.message}", e)
            // Timeout caught before the IOException branch.
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(TAG, "$operation I/O error: ${e.message}", e)
            // I/O errors become Network errors.
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (t: Throwable) {
            SeldaroLogger.e(TAG, "$operation failed: ${t.message}", t)
            // Anything else is reported as a Network error.
            Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
        }
        // The bulkMark selectors pull status, message and the nullable list out of the decoded
        // envelope.
        return result.unwrapEnvelope(
            "AttendanceNetwork",
            "bulkMark",
            ::bulkMarkStatus,
            ::bulkMarkMessage,
            ::bulkMarkPayload,
        )
    }

    /**
     * Team attendance follows the common path, with the URL built from BASE_PATH.
     */
    override suspend fun teamAttendanceAsync(
        request: TeamAttendanceRequest,
    ): Result<List<Attendance>> {
        val operation = "teamAttendance"
        // Fresh key captured by the request lambda below.
        val idempotencyKey = IdempotencyKey.fresh()
        // Local alias of the decoder.
        val json = decoder
        val result: Result<TeamAttendanceResponse> = try {
            // The URL is resolved inside the try, so a failure there is mapped too.
            val response = client.post(SeldaroConfig.shared().getRestApiEndPointFor(BASE_PATH, "/team-attendance")) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            // Status code kept for the error values.
            val httpCode = response.status.value
            // Read failures pass through onFailure unchanged.
            readCappedResponseBody(response, TAG, operation).fold(
                onSuccess = { body ->
                    if (!response.status.isSuccess()) {
                        // Non-2xx is handled before blankness, so an empty 404 body still gives
                        // apiErrorForErrorBody(404, "").
                        SeldaroLogger.e(TAG, "$operation: HTTP error ($httpCode)")
                        Result.failure(apiErrorForErrorBody(httpCode, body))
                    } else if (body.isBlank()) {
                        // Blank 2xx bodies give empty_response.
                        SeldaroLogger.e(TAG, "$operation: blank response body")
                        Result.failure(
                            ApiError.Server("empty_response", "Server returned empty response", httpCode),
                        )
                    } else {
                        try {
                            // Reified decode of the team attendance envelope.
                            val decoded = json.decodeFromString<TeamAttendanceResponse>(body)
                            SeldaroLogger.d(TAG, "$operation: success")
                            Result.success(decoded)
                        } catch (e: CancellationException) {
                            // Rethrown before catch(Exception) so cancellation is not reported as
                            // decode_error.
                            throw e
                        } catch (e: Exception) {
                            SeldaroLogger.e(TAG, "$operation: 2xx body failed to decode: ${e.message}", e)
                            // Decode failures on 2xx replies carry the code and decoder message.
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
            // Outer cancellation rethrow.
            throw e
        } catch (e: ResponseException) {
            // Response exceptions mapped with "teamAttendance".
            Result.failure(apiErrorForResponseException(e, TAG, operation))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "$operation timed out: ${e.message}", e)
            // Timeout handled before IOException.
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(TAG, "$operation I/O error: ${e.message}", e)
            // I/O failures become Network errors.
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (t: Throwable) {
            SeldaroLogger.e(TAG, "$operation failed: ${t.message}", t)
            // Catch-all Network error.
            Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
        }
        // Unwraps with the teamAttendance selectors, using TAG and the operation name for logging.
        return result.unwrapEnvelope(
            TAG,
            operation,
            ::teamAttendanceStatus,
            ::teamAttendanceMessage,
            ::teamAttendancePayload,
        )
    }

    /**
     * Stats follows the common path and ends in a non-null map on success; a null payload is left
     * to unwrapEnvelope.
     */
    override suspend fun statsAsync(request: AttendanceStatsRequest): Result<Map<String, Double>> {
        val endpoint = "/stats"
        val op = "stats"
        val tag = "AttendanceNetwork"

        // Fresh key for this POST only.
        val idempotencyKey = IdempotencyKey.fresh()
        // Holds the decoded stats envelope or an ApiError failure before unwrapping.
        val built: Result<AttendanceStatsResponse> = try {
            // The URL is resolved inside the try, so its failure is mapped as well.
            val url = SeldaroConfig.shared().getRestApiEndPointFor("/api/attendance", endpoint)
            val response: HttpResponse = client.post(url) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            // Code used in every error value below.
            val code = response.status.value
            // A failed body read is passed on as it is, without mapping.
            response.readCappedResponseBody(tag, op).fold(
                onSuccess = { body ->
                    if (!response.status.isSuccess()) {
                        SeldaroLogger.e(tag, "$op: HTTP error ($code)")
                        // The explicit type argument keeps both fold branches typed as
                        // Result<AttendanceStatsResponse>.
                        Result.failure<AttendanceStatsResponse>(apiErrorForErrorBody(code, body))
                    } else if (body.isBlank()) {
                        SeldaroLogger.e(tag, "$op: blank response body")
                        // A blank 2xx body becomes empty_response with that code.
                        Result.failure<AttendanceStatsResponse>(
                            ApiError.Server("empty_response", "Server returned empty response", code)
                        )
                    } else {
                        try {
                            // Decodes with the explicit serializer.
                            val decoded = decoder.decodeFromString(AttendanceStatsResponse.serializer(), body)
                            SeldaroLogger.d(tag, "$op: success")
                            Result.success(decoded)
                        } catch (e: CancellationException) {
                            throw e   // structured concurrency — never swallow cancellation
                        } catch (e: Exception) {
                            SeldaroLogger.e(tag, "$op: 2xx body failed to decode: ${e.message}", e)
                            // Decode failure on a 2xx reply, with the code and decoder message.
                            Result.failure<AttendanceStatsResponse>(
                                ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", code)
                            )
                        }
                    }
                },
                onFailure = { Result.failure<AttendanceStatsResponse>(it) },
            )
        } catch (error: CancellationException) {
            // Cancellation from the POST or the read propagates unchanged.
            throw error
        } catch (error: ResponseException) {
            // Shared mapping for response exceptions, tagged with "stats".
            Result.failure(apiErrorForResponseException(error, tag, op))
        } catch (error: HttpRequestTimeoutException) {
            SeldaroLogger.e(tag, "$op timed out: ${error.message}", error)
            // Caught before IOException so timeouts keep their kind.
            Result.failure(ApiError.Timeout(message = error.message ?: "Request timed out", cause = error))
        } catch (error: IOException) {
            SeldaroLogger.e(tag, "$op I/O error: ${error.message}", error)
            // I/O failures become Network errors.
            Result.failure(ApiError.Network("network_error", error.message ?: "Network I/O error", error))
        } catch (error: Throwable) {
            SeldaroLogger.e(tag, "$op failed: ${error.message}", error)
            // Catch-all Network error for anything left.
            Result.failure(ApiError.Network("network_error", error.message ?: "Network request failed", error))
        }

        // The envelope's status, message and payload fields are unwrapped into the final map result.
        return built.unwrapEnvelope("AttendanceNetwork", op, ::statsStatus, ::statsMessage, ::statsPayload)
    }

    // Posts the regularize request and maps every failure to an ApiError result.
    override suspend fun regularizeAsync(request: RegularizeAttendanceRequest): Result<Attendance> {
        // Literal tag with the same text as TAG.
        val tag = "AttendanceNetwork"
        val method = "regularize"
        // Fresh key per call, captured by the POST lambda inside the result argument.
        val key = IdempotencyKey.fresh()
        // Local alias of the decoder.
        val json = decoder
        // Only a decoded 2xx envelope reaches unwrapEnvelope as success; its status, message and
        // payload fields are read through the selectors below.
        return unwrapEnvelope<RegularizeAttendanceResponse, Attendance>(
            result = try {
                // Built inside the try that forms the result argument, so a failure here is mapped
                // like any other.
                val url = SeldaroConfig.shared().getRestApiEndPointFor(BASE_PATH, "/regularize")
                // The request is sent as the JSON body with the key header.
                val response: HttpResponse = client.post(url) {
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", key)
                    setBody(request)
                }
                // Status code used by every error value in the fold.
                val statusCode = response.status.value
                // A read failure is passed on as it is; a read success goes into the status, blank
                // and decode checks.
                readCappedResponseBody(response, tag, method).fold(
                    onSuccess = { raw ->
                        if (!response.status.isSuccess()) {
                            // Non-2xx replies are mapped first, even when raw is blank.
                            SeldaroLogger.e(tag, "$method: HTTP error ($statusCode)")
                            Result.failure(apiErrorForErrorBody(statusCode, raw))
                        } else if (raw.isBlank()) {
                            SeldaroLogger.e(tag, "$method: blank response body")
                            // Only a blank 2xx body reaches here, e.g. 200 with "" gives
                            // empty_response with httpCode 200.
                            Result.failure(ApiError.Server(code = "empty_response", message = "Server returned empty response", httpCode = statusCode))
                        } else {
                            try {
                                // Decodes with the explicit serializer; the result is checked by
                                // unwrapEnvelope afterwards.
                                val decoded = json.decodeFromString(RegularizeAttendanceResponse.serializer(), raw)
                                SeldaroLogger.d(tag, "$method: success")
                                Result.success(decoded)
                            } catch (cancellation: CancellationException) {
                                // Rethrown before catch(Exception) so cancellation is never
                                // reported as decode_error.
                                throw cancellation
                            } catch (decodeError: Exception) {
                                SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${decodeError.message}", decodeError)
                                // Decode failure on a 2xx reply, with the code and decoder
                                // message.
                                Result.failure(ApiError.Server(code = "decode_error", message = "Response could not be decoded: ${decodeError.message}", httpCode = statusCode))
                            }
                        }
                    },
                    onFailure = { Result.failure(it) },
                )
            } catch (cancellation: CancellationException) {
                // Cancellation from the POST or the read leaves regularizeAsync unchanged.
                throw cancellation
            } catch (e: ResponseException) {
                // Response exceptions mapped with "regularize".
                Result.failure(apiErrorForResponseException(e, tag, method))
            } catch (e: HttpRequestTimeoutException) {
                SeldaroLogger.e(tag, "$method timed out: ${e.message}", e)
                // Caught before IOException so a timeout is reported as Timeout.
                Result.failure(ApiError.Timeout(cause = e, message = e.message ?: "Request timed out"))
            } catch (e: IOException) {
                SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e)
                // I/O failures become Network errors.
                Result.failure(ApiError.Network(code = "network_error", message = e.message ?: "Network I/O error", cause = e))
            } catch (t: Throwable) {
                SeldaroLogger.e(tag, "$method failed: ${t.message}", t)
                // Anything else becomes a Network error, so only cancellation escapes the result
                // expression.
                Result.failure(ApiError.Network(code = "network_error", message = t.message ?: "Network request failed", cause = t))
            },
            tag = tag,
            method = method,
            statusOf = ::regularizeStatus,
            messageOf = ::regularizeMessage,
            payloadOf = ::regularizePayload,
        )
    }
}
