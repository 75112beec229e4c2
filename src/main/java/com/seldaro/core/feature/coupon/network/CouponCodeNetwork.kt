/*
 * Wraps the coupon REST calls. Each async method mints a fresh idempotency key and POSTs the
 * request as JSON to a path under /api/coupon. It turns the HTTP outcome into a Result holding
 * either the decoded body or an ApiError, then passes that Result to failOnErrorEnvelope along
 * with accessors for the body's status and message. Four methods hand transport and decoding to
 * safeApiCall; the other five write out the same steps inline (capped body read, non-2xx mapping,
 * blank-body check, decode, then an exception ladder that rethrows coroutine cancellation). The
 * deprecated callback methods each await their async counterpart once and report its outcome to
 * the callback.
 */
package com.seldaro.core.feature.coupon.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.network.rest.BaseNetwork
import com.seldaro.core.network.rest.seldaroClient
import io.ktor.client.HttpClient
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.failOnErrorEnvelope
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.error.ApiError
import com.seldaro.core.network.rest.apiErrorForErrorBody
import com.seldaro.core.network.rest.apiErrorForResponseException
import com.seldaro.core.network.rest.readCappedResponseBody
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.http.isSuccess
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.decodeFromString
import io.ktor.client.request.url
import com.seldaro.core.network.rest.safeApiCall
import kotlin.Result
import org.koin.mp.KoinPlatform

// The deprecated callback-style coupon code methods delegate to the suspend Result-based
// methods and report the outcome through the callback.
@InternalSeldaroApi
class CouponCodeNetwork(
    private val client: HttpClient = seldaroClient,
) : BaseNetwork(), ICouponCodeNetwork {

    /**
     * The failure's ApiError is not passed on: every kind of failure reaches the callback as plain
     * null, whereas createAsync keeps the cause.
     */
    @Deprecated("Use createAsync", ReplaceWith("createAsync(request)"))
    override suspend fun create(
        request: CreateCouponCodeRequest,
        onResult: (CouponCodeResponse?) -> Unit
    ) {
        // onSuccess and onFailure each run only for their own case, so exactly one of them invokes
        // onResult once the Result exists.
        createAsync(request)
            .onSuccess { onResult(it) }
            .onFailure { onResult(null) }
    }

    /**
     * Same shape as create: a Result that ends up failed reaches the callback as null, whether the
     * failure came from HTTP, decoding or the envelope check.
     */
    @Deprecated("Use retrieveAsync", ReplaceWith("retrieveAsync(request)"))
    override suspend fun retrieve(
        request: RetrieveCouponCodeRequest,
        onResult: (CouponCodeResponse?) -> Unit
    ) {
        retrieveAsync(request)
            .onSuccess { onResult(it) }
            .onFailure { onResult(null) }
    }

    /**
     * Unlike the single-item callbacks, this list variant passes the failure's message as a second
     * argument. Callers receive either (list, null) or (null, message), and the message can itself
     * be null when the throwable carries none.
     */
    @Deprecated("Use retrieveAllAsync", ReplaceWith("retrieveAllAsync(request)"))
    override suspend fun retrieveAll(
        request: RetrieveAllCouponCodesRequest,
        onResult: (CouponCodeListResponse?, String?) -> Unit
    ) {
        retrieveAllAsync(request).fold(
            onSuccess = { onResult(it, null) },
            onFailure = { onResult(null, it.message) }
        )
    }

    /**
     * updateAsync rethrows coroutine cancellation, so a cancelled call leaves here with that
     * exception and onResult is never invoked.
     */
    @Deprecated("Use updateAsync", ReplaceWith("updateAsync(request)"))
    override suspend fun update(
        request: UpdateCouponCodeRequest,
        onResult: (CouponCodeResponse?) -> Unit
    ) {
        updateAsync(request)
            .onSuccess { onResult(it) }
            .onFailure { onResult(null) }
    }

    // Deprecated callback-style coupon calls (delete, validate, apply, checkUsage, getUsageHistory),
    // each of which delegates to its async counterpart and reports the outcome through a callback.
    @Deprecated("Use deleteAsync", ReplaceWith("deleteAsync(request)"))
    override suspend fun delete(
        request: DeleteCouponCodeRequest,
        onResult: (CouponCodeStatusResponse?) -> Unit
    ) {
        // getOrNull turns any failed Result into null; let only feeds that value, null or not,
        // into the callback, so it is called exactly once.
        deleteAsync(request).getOrNull().let { onResult(it) }
    }

    @Deprecated("Use validateAsync", ReplaceWith("validateAsync(request)"))
    override suspend fun validate(
        request: ValidateCouponCodeRequest,
        onResult: (CouponCodeValidationResponse?) -> Unit
    ) {
        // Only the success value is forwarded; every failure from validateAsync becomes null, so
        // the callback cannot tell failures apart.
        validateAsync(request).getOrNull().let { onResult(it) }
    }

    @Deprecated("Use applyAsync", ReplaceWith("applyAsync(request)"))
    override suspend fun apply(
        request: ApplyCouponCodeRequest,
        onResult: (CouponCodeUsageResponse?) -> Unit
    ) {
        // getOrNull plus let hands exactly one value to the callback: the usage response, or null
        // for every failure case of applyAsync.
        applyAsync(request).getOrNull().let { onResult(it) }
    }

    @Deprecated("Use checkUsageAsync", ReplaceWith("checkUsageAsync(request)"))
    override suspend fun checkUsage(
        request: CheckCouponUsageRequest,
        onResult: (CouponCodeUsageListResponse?, String?) -> Unit
    ) {
        // Two-argument callback mirroring retrieveAll: (list, null) on success, (null, message) on
        // failure.
        checkUsageAsync(request).fold(
            onSuccess = { onResult(it, null) },
            onFailure = { onResult(null, it.message) }
        )
    }

    @Deprecated("Use getUsageHistoryAsync", ReplaceWith("getUsageHistoryAsync(request)"))
    override suspend fun getUsageHistory(
        request: GetCouponUsageHistoryRequest,
        onResult: (CouponCodeUsageListResponse?, String?) -> Unit
    ) {
        // Only the failure's message text reaches the callback; the ApiError subtype (Server,
        // Timeout, Network) is not visible to callback users.
        getUsageHistoryAsync(request).fold(
            onSuccess = { onResult(it, null) },
            onFailure = { onResult(null, it.message) }
        )
    }

    /**
     * Coupon HTTP impl.
     *
     * Transport + error taxonomy are inherited from [BaseNetwork.safeApiCall] /
     * [BaseNetwork.safeApiCallNoContent]; the 2xx body decodes via
     * [BaseNetwork.getDecoder].
     */
    override suspend fun createAsync(request: CreateCouponCodeRequest): Result<CouponCodeResponse> {
        // Minted once per call and sent as the Idempotency-Key header.
        val key = IdempotencyKey.fresh()
        // The request block runs inside safeApiCall, which produces the decoded Result using
        // decoder. The envelope check chained below sees only that Result, never a raw response.
        return safeApiCall<CouponCodeResponse>(
            tag = "CouponCodeNetwork",
            method = "create",
            json = decoder,
        ) {
            // The key was minted outside this lambda, so it is fixed for this createAsync call. A
            // caller that retries by calling createAsync again sends a different key.
            client.post(SeldaroConfig.shared().getRestApiEndPointFor("/api/coupon", "/create")) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", key)
                setBody(request)
            }
        }.failOnErrorEnvelope(
            tag = "CouponCodeNetwork",
            method = "create",
            statusOf = { createAsyncStatus(it) },
            messageOf = { createAsyncMessage(it) },
        )
    }

    /**
     * Coupon endpoints under `/api/coupon`.
     *
     * ## Manual Testing (cURL)
     * ```bash
     * curl -X POST $SeldaroLiveConfig/api/coupon/retrieve \
     *   -H "Content-Type: application/json" \
     *   -H "Idempotency-Key: $KEY" \
     *   -d '{ ... }'
     * ```
     */

    /**
     * POST /api/coupon/retrieve
     *
     * Sends the request as JSON with a fresh `Idempotency-Key` header and decodes
     * [CouponCodeResponse]. HTTP, decode and network errors come back as a failed [Result].
     */
    override suspend fun retrieveAsync(request: RetrieveCouponCodeRequest): Result<CouponCodeResponse> {
        // Fresh per retrieveAsync invocation, so two retrieves of the same coupon carry two
        // different Idempotency-Key values.
        val idempotencyKey = IdempotencyKey.fresh()
        return safeApiCall<CouponCodeResponse>(
            tag = "CouponCodeNetwork",
            method = "retrieve",
            json = decoder,
        )
        {
            // The endpoint is looked up through SeldaroConfig.shared() on every call, so a
            // configuration change takes effect on the next request.
            client.post(SeldaroConfig.shared().getRestApiEndPointFor("/api/coupon", "/retrieve")) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
        }.failOnErrorEnvelope(
            tag = "CouponCodeNetwork",
            method = "retrieve",
            statusOf = { retrieveAsyncStatus(it) },
            messageOf = { retrieveAsyncMessage(it) },
        )
    }

  /**
   * Same steps as safeApiCall-based methods, written inline. The body is read with a cap, the
   * status is checked before content, a blank body fails, and everything else is decoded. Thrown
   * exceptions are caught outside that flow and mapped by type.
   */
  @OptIn(InternalSeldaroApi::class)
  public override suspend fun retrieveAllAsync(
      request: RetrieveAllCouponCodesRequest,
      ): Result<CouponCodeListResponse> {
      // Created before the try so the key does not depend on whether the request succeeds.
      val idempotencyKey = IdempotencyKey.fresh()
      val tag = "CouponCodeNetwork"
      val method = "retrieveAll"
      // decoder comes from BaseNetwork and is captured once for the decode below.
      val json = decoder
      // Every failure is mapped to an ApiError result; only cancellation propagates.
      val result: Result<CouponCodeListResponse> = try {
          val response = client.post(
              SeldaroConfig.shared().getRestApiEndPointFor("/api/coupon", "/retrieve_all"),
          ) {
              contentType(ContentType.Application.Json)
              header("Idempotency-Key", idempotencyKey)
              setBody(request)
          }
          // Captured before the body read so every ApiError built from this response carries it.
          // For example, a 200 with an empty body becomes ApiError.Server("empty_response", ...,
          // 200).
          val httpCode = response.status.value
          // readCappedResponseBody yields a Result. A failed read is passed straight through by
          // onFailure, skipping the status, blank and decode checks below.
          readCappedResponseBody(response, tag, method).fold(
              onSuccess = { body ->
                  when {
                      // The status is tested first, so a 4xx or 5xx response with a JSON error
                      // body is never decoded as CouponCodeListResponse. A 404 yields
                      // apiErrorForErrorBody(404, body) instead.
                      !response.status.isSuccess() -> {
                          SeldaroLogger.e(tag, "$method: HTTP error ($httpCode)")
                          Result.failure(apiErrorForErrorBody(httpCode, body))
                      }
                      // isBlank also treats whitespace-only text as empty. A 204, or a 200 whose
                      // body is just spaces, fails with empty_response rather than decode_error.
                      body.isBlank() -> {
                          SeldaroLogger.e(tag, "$method: blank response body")
                          Result.failure(
                              ApiError.Server("empty_response", "Server returned empty response", httpCode),
                          )
                      }
                      else -> try {
                          // Any serialization error thrown here, such as a missing required field,
                          // falls into the Exception clause below and becomes a decode failure.
                          val decoded = json.decodeFromString<CouponCodeListResponse>(body)
                          SeldaroLogger.d(tag, "$method: success")
                          Result.success(decoded)
                      } catch (e: CancellationException) {
                          // Rethrown ahead of the generic Exception clause, which would otherwise
                          // swallow cancellation and report it as decode_error.
                          throw e
                      } catch (e: Exception) {
                          // A 2xx body that cannot be decoded is reported as a server error with
                          // code decode_error, the HTTP code (e.g. 200), and the exception text
                          // appended to the message.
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
          // Cancellation of the request must propagate. Without this clause, the final Throwable
          // clause would turn it into a network_error result and the coroutine would carry on.
          throw e
      } catch (e: ResponseException) {
          // Ktor raises ResponseException when response validation throws for a non-2xx status.
          // The shared helper maps it in place of the status branch above.
          Result.failure(apiErrorForResponseException(e, tag, method))
      } catch (e: HttpRequestTimeoutException) {
          // The timeout clause sits ahead of the IOException clause, so a request timeout is
          // reported as ApiError.Timeout with its own message or a default.
          SeldaroLogger.e(tag, "$method timed out: ${e.message}", e)
          Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
      } catch (e: IOException) {
          // Other I/O failures become ApiError.Network with code network_error and the exception
          // message, or a default.
          SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e)
          Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
      } catch (t: Throwable) {
          // Catch-all for anything else thrown in the try. This includes an exception while
          // resolving the endpoint through SeldaroConfig, which is also reported as network_error.
          SeldaroLogger.e(tag, "$method failed: ${t.message}", t)
          Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
      }
      // Failed and successful Results both pass through here. The accessors read status and
      // message from a decoded CouponCodeListResponse.
      return result.failOnErrorEnvelope(
          tag = "CouponCodeNetwork",
          method = "retrieveAll",
          statusOf = { retrieveAllAsyncStatus(it) },
          messageOf = { retrieveAllAsyncMessage(it) },
      )
  }

    /**
     * Handler for the single update coupon REST endpoint.
     *
     * [request] is the [UpdateCouponCodeRequest] body sent to the server. On success (2xx with a non-blank body)
     * it decodes to [CouponCodeResponse] and returns `Result.success`. On HTTP error, blank body,
     * decode failure, timeout, I/O problem, or any other throwable it returns `Result.failure` with an
     * appropriate [ApiError] (`ApiError.Server`, `ApiError.Timeout`, `ApiError.Network`, or the shared
     * HTTP-response mapping supplied by [apiErrorForResponseException]).
     * The result is then checked by [failOnErrorEnvelope].
     * A [kotlinx.coroutines.CancellationException] is always rethrown so cooperative coroutine
     * cancellation is preserved.
     */
    override suspend fun updateAsync(request: UpdateCouponCodeRequest): Result<CouponCodeResponse> {
        // Minted before the run block, so the key is fixed before any URL or request work inside
        // it.
        val idempotencyKey = IdempotencyKey.fresh()
        // The whole transport block is evaluated by run, and its value is passed as the result
        // argument. The envelope check therefore always receives an already mapped Result, since
        // only cancellation escapes as an exception.
        return failOnErrorEnvelope(result = run {
            val tag = "CouponCodeNetwork"
            val method = "update"
            val json = decoder

            try {
                // URL resolution is inside the try, so an exception here is caught by the catch
                // ladder and reported as network_error.
                val url = SeldaroConfig.shared().getRestApiEndPointFor("/api/coupon", "/update")

                // The URL is set inside the builder through url(url) rather than passed to post;
                // the request is otherwise built the same way as in the other methods.
                val response = client.post {
                    url(url)
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", idempotencyKey)
                    setBody(request)
                }

                // Kept as a local so the HTTP-error, empty-response and decode-error branches can
                // all attach the same status code.
                val code = response.status.value
                // Each branch of the if/else is the lambda's value and is itself a Result, so fold
                // returns Result<CouponCodeResponse> directly without nesting.
                readCappedResponseBody(response, tag, method).fold(onSuccess = { bodyString ->
                    if (!response.status.isSuccess()) {
                        SeldaroLogger.e(tag, "$method: HTTP error ($code)")
                        Result.failure(apiErrorForErrorBody(code, bodyString))
                    } else {
                        // Reached only for a 2xx status; whitespace-only text counts as blank here
                        // too.
                        if (bodyString.isBlank()) {
                            SeldaroLogger.e(tag, "$method: blank response body")
                            Result.failure(ApiError.Server("empty_response", "Server returned empty response", code))
                        } else {
                            try {
                                // The decode uses the decoder captured above, so a decoding
                                // exception is handled by the nested catch rather than the outer
                                // network ladder.
                                val decoded = json.decodeFromString<CouponCodeResponse>(bodyString)
                                SeldaroLogger.d(tag, "$method: success")
                                Result.success(decoded)
                            } catch (e: CancellationException) {
                                // Passed on so the outer CancellationException clause, and then
                                // the caller, see it instead of a decode_error result.
                                throw e
                            } catch (e: Exception) {
                                SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${e.message}", e)
                                Result.failure(
                                    ApiError.Server(
                                        code = "decode_error",
                                        message = "Response could not be decoded: ${e.message}",
                                        httpCode = code
                                    )
                                )
                            }
                        }
                    }
                }, onFailure = {
                    Result.failure(it)
                })
            } catch (e: CancellationException) {
                throw e
            } catch (e: ResponseException) {
                // Non-2xx responses thrown by the client's validation are mapped by the shared
                // helper, keyed by tag and method.
                Result.failure(apiErrorForResponseException(e, tag, method))
            } catch (e: HttpRequestTimeoutException) {
                // Logged with the exception so the stack trace is kept alongside the Timeout
                // result.
                SeldaroLogger.e(tag, "$method timed out: ${e.message}", e)
                Result.failure(
                    ApiError.Timeout(
                        message = e.message ?: "Request timed out",
                        cause = e
                    )
                )
            } catch (e: IOException) {
                // ApiError.Network keeps the IOException as its cause, so callers can still
                // inspect the underlying error.
                SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e)
                Result.failure(
                    ApiError.Network(
                        code = "network_error",
                        message = e.message ?: "Network I/O error",
                        cause = e
                    )
                )
            } catch (t: Throwable) {
                // Last resort for any other throwable from the try, reported as network_error with
                // the throwable kept as the cause.
                SeldaroLogger.e(tag, "$method failed: ${t.message}", t)
                Result.failure(
                    ApiError.Network(
                        code = "network_error",
                        message = t.message ?: "Network request failed",
                        cause = t
                    )
                )
            }
        }, tag = "CouponCodeNetwork", method = "update", statusOf = {
            updateAsyncStatus(it)
        }, messageOf = {
            updateAsyncMessage(it)
        })
    }

    /**
     * Uses runCatchingNonCancellation instead of an explicit try/catch. The block itself returns a
     * Result, so the outer Result wraps an inner one. getOrElse then unwraps a success to that
     * inner Result, and maps a caught throwable to an ApiError failure by type.
     */
    override suspend fun deleteAsync(
        request: DeleteCouponCodeRequest,
    ): Result<CouponCodeStatusResponse> {
        val tag = "CouponCodeNetwork"
        val method = "delete"
        // Minted once per call and sent as the Idempotency-Key header.
        val idempotencyKey = IdempotencyKey.fresh()
        val json = decoder
        // Because runCatchingNonCancellation is inline, the labeled returns below leave only the
        // block, producing the inner Result that getOrElse unwraps.
        return runCatchingNonCancellation {
            val endpoint = "/api/coupon"
            val path = "/delete"
            val url =
                SeldaroConfig.shared().getRestApiEndPointFor(endpoint, path)
            // Exceptions thrown by post, such as a timeout or a ResponseException, escape the
            // block and are classified in the getOrElse mapping below.
            val response = client.post(url) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }

            val statusCode = response.status.value
            // Gives the body text, or on a failed read leaves the block early with that same
            // failure.
            val body = response.readCappedResponseBody(tag, method).getOrElse {
                return@runCatchingNonCancellation Result.failure(it)
            }

            // Status is checked before the body content, so an error body is passed to
            // apiErrorForErrorBody rather than decoded.
            if (!response.status.isSuccess()) {
                SeldaroLogger.e(tag, "$method: HTTP error ($statusCode)")
                return@runCatchingNonCancellation Result.failure(
                    apiErrorForErrorBody(statusCode, body),
                )
            }

            // Whitespace-only text also counts as blank; for example, a 200 with no body fails
            // with empty_response and httpCode 200.
            if (body.isBlank()) {
                SeldaroLogger.e(tag, "$method: blank response body")
                return@runCatchingNonCancellation Result.failure(
                    ApiError.Server("empty_response", "Server returned empty response", statusCode),
                )
            }

            // This inner try turns decode errors into a failed inner Result, so they never reach
            // the outer getOrElse mapping, which handles only thrown transport errors.
            try {
                val dto = json.decodeFromString<CouponCodeStatusResponse>(body)
                SeldaroLogger.d(tag, "$method: success")
                Result.success(dto)
            } catch (throwable: CancellationException) {
                // Cancellation is rethrown here, and runCatchingNonCancellation rethrows it again,
                // so it is never wrapped into a Result.
                throw throwable
            } catch (throwable: Exception) {
                SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${throwable.message}", throwable)
                Result.failure(
                    ApiError.Server(
                        code = "decode_error",
                        message = "Response could not be decoded: ${throwable.message}",
                        httpCode = statusCode,
                    ),
                )
            }
        }.getOrElse { throwable ->
            when (throwable) {
                is ResponseException -> Result.failure(
                    throwable.apiErrorForResponseException(tag, method),
                )
                is HttpRequestTimeoutException -> {
                    // Same Timeout mapping as the other methods; the exception's message is used,
                    // or a default if it has none.
                    SeldaroLogger.e(tag, "$method timed out: ${throwable.message}", throwable)
                    Result.failure(
                        ApiError.Timeout(
                            message = throwable.message ?: "Request timed out",
                            cause = throwable,
                        ),
                    )
                }
                is IOException -> {
                    // An IOException that is not a timeout becomes ApiError.Network with code
                    // network_error.
                    SeldaroLogger.e(tag, "$method I/O error: ${throwable.message}", throwable)
                    Result.failure(
                        ApiError.Network(
                            code = "network_error",
                            message = throwable.message ?: "Network I/O error",
                            cause = throwable,
                        ),
                    )
                }
                else -> {
                    // Any remaining throwable from the block is reported as network_error, keeping
                    // it as the cause.
                    SeldaroLogger.e(tag, "$method failed: ${throwable.message}", throwable)
                    Result.failure(
                        ApiError.Network(
                            code = "network_error",
                            message = throwable.message ?: "Network request failed",
                            cause = throwable,
                        ),
                    )
                }
            }
        }.failOnErrorEnvelope(
            tag,
            method,
            statusOf = { deleteAsyncStatus(it) },
            messageOf = { deleteAsyncMessage(it) },
        )
    }

    /**
     * Sends coupon code validation requests and maps the HTTP outcome to a [Result].
     */
    override suspend fun validateAsync(
        request: ValidateCouponCodeRequest,
    ): Result<CouponCodeValidationResponse> {
        // A fresh key per call, sent in the Idempotency-Key header.
        val idempotencyKey = IdempotencyKey.fresh()
        val tag = "CouponCodeNetwork"
        val method = "validate"
        val json = decoder
        // run provides the label for the early return@run exits below; the try/catch inside maps
        // thrown exceptions to failed Results.
        return run {
            try {
                // Resolving the endpoint inside the try means a configuration exception ends as
                // network_error rather than escaping validateAsync.
                val url = SeldaroConfig.shared().getRestApiEndPointFor(
                    "/api/coupon",
                    "/validate",
                )
                val httpResponse = client.post(url) {
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", idempotencyKey)
                    setBody(request)
                }
                val status = httpResponse.status.value
                val bodyResult = readCappedResponseBody(httpResponse, tag, method)
                // exceptionOrNull is non-null only for a failed read, in which case the block
                // returns that failure. Otherwise getOrThrow yields the body text without
                // throwing.
                val text = bodyResult.exceptionOrNull()?.let { throwable ->
                    return@run Result.failure(throwable)
                }
                    ?: bodyResult.getOrThrow()
                // A non-2xx response returns early with the mapped error body, so the blank and
                // decode checks below see only successful responses.
                if (!httpResponse.status.isSuccess()) {
                    SeldaroLogger.e(
                        tag,
                        "$method: HTTP error ($status)",
                    )
                    return@run Result.failure(apiErrorForErrorBody(status, text))
                }
                // The if/else is the last expression of the try, so either branch becomes the
                // value of the run block.
                if (text.isBlank()) {
                    SeldaroLogger.e(
                        tag,
                        "$method: blank response body",
                    )
                    Result.failure(
                        ApiError.Server(
                            code = "empty_response",
                            message = "Server returned empty response",
                            httpCode = status,
                        ),
                    )
                } else {
                    try {
                        // A body that decodes is the only path to Result.success in this method.
                        val result = json.decodeFromString<CouponCodeValidationResponse>(text)
                        SeldaroLogger.d(
                            tag,
                            "$method: success",
                        )
                        Result.success(result)
                    } catch (e: CancellationException) {
                        // Rethrown so the Exception clause below cannot report cancellation as
                        // decode_error.
                        throw e
                    } catch (t: Exception) {
                        SeldaroLogger.e(
                            tag,
                            "$method: 2xx body failed to decode: ${t.message}",
                            t,
                        )
                        Result.failure(
                            ApiError.Server(
                                code = "decode_error",
                                message = "Response could not be decoded: ${t.message}",
                                httpCode = status,
                            ),
                        )
                    }
                }
            } catch (e: CancellationException) {
                // Rethrown past the remaining clauses, which would otherwise catch it as a
                // Throwable.
                throw e
            } catch (e: ResponseException) {
                // Mapped by the shared helper with the same tag and method labels as the other
                // clauses.
                Result.failure(
                    apiErrorForResponseException(e, tag, method),
                )
            } catch (e: HttpRequestTimeoutException) {
                // The timeout clause comes before the IOException clause, so timeouts keep their
                // own ApiError.Timeout category.
                SeldaroLogger.e(
                    tag,
                    "$method timed out: ${e.message}",
                    e,
                )
                Result.failure(
                    ApiError.Timeout(
                        message = e.message ?: "Request timed out",
                        cause = e,
                    ),
                )
            } catch (e: IOException) {
                // Logged before mapping so the I/O cause appears in the log even though the caller
                // only receives the ApiError.
                SeldaroLogger.e(
                    tag,
                    "$method I/O error: ${e.message}",
                    e,
                )
                Result.failure(
                    ApiError.Network(
                        code = "network_error",
                        message = e.message ?: "Network I/O error",
                        cause = e,
                    ),
                )
            } catch (t: Throwable) {
                // Catch-all mapped to network_error; the throwable's message, or a default,
                // becomes the error message.
                SeldaroLogger.e(
                    tag,
                    "$method failed: ${t.message}",
                    t,
                )
                Result.failure(
                    ApiError.Network(
                        code = "network_error",
                        message = t.message ?: "Network request failed",
                        cause = t,
                    ),
                )
            }
        }.failOnErrorEnvelope(
            "CouponCodeNetwork",
            "validate",
            { validateAsyncStatus(it) },
            { it.message ?: "Coupon code validation request was rejected by the server" },
        )
    }

    /**
     * No json argument is given, so safeApiCall decodes with its own default. The URL is built
     * from the companion constants endPointFolder and endpoint. The envelope message is taken from
     * the response as it is, with no fallback text.
     */
    override suspend fun applyAsync(request: ApplyCouponCodeRequest): Result<CouponCodeUsageResponse> {
        // A fresh key per apply call, sent as the Idempotency-Key header.
        val idempotencyKey = IdempotencyKey.fresh()
        // TAG is the companion constant with the same value as the literal labels used elsewhere.
        return safeApiCall<CouponCodeUsageResponse>(TAG, "apply") {
            // endPointFolder and endpoint resolve to the /api/coupon folder and the /apply path.
            client.post(SeldaroConfig.shared().getRestApiEndPointFor(endPointFolder, endpoint)) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
        }.failOnErrorEnvelope(TAG, "apply", { applyAsyncStatus(it) }, { it.message })
    }

    /**
     * safeApiCall's Result is passed positionally as the first argument of failOnErrorEnvelope.
     * The message supplier ignores the decoded body and always yields fixed text, so any message
     * the server put in the response is not used.
     */
    override suspend fun checkUsageAsync(request: CheckCouponUsageRequest): Result<CouponCodeUsageListResponse> {
        // One key per checkUsageAsync call, captured by the request lambda.
        val key = IdempotencyKey.fresh()
        return failOnErrorEnvelope(
            safeApiCall<CouponCodeUsageListResponse>("CouponCodeNetwork", "checkUsage", decoder) {
                // The URL is resolved inside the safeApiCall block, so an exception here is
                // handled however safeApiCall handles errors from its block.
                val fullUrl = SeldaroConfig.shared().getRestApiEndPointFor(
                    "/api/coupon",
                    "/check_usage"
                )
                client.post(fullUrl) {
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", key)
                    setBody(request)
                }
            },
            "CouponCodeNetwork",
            "checkUsage",
            { checkUsageAsyncStatus(it) },
            { "Coupon code usage list retrieval failed" }
        )
    }

    /**
     * Same inline flow as retrieveAllAsync, for the usage history endpoint. The result is computed
     * into a local first, then passed through the envelope check.
     */
    override suspend fun getUsageHistoryAsync(request: GetCouponUsageHistoryRequest): Result<CouponCodeUsageListResponse> {
        val idempotencyKey = IdempotencyKey.fresh()
        val tag = "CouponCodeNetwork"
        val method = "getUsageHistory"
        val json = decoder
        // The try is an expression: each path below, including every catch clause, yields the
        // Result stored here, while cancellation is rethrown instead.
        val result: Result<CouponCodeUsageListResponse> = try {
            val response = client.post(
                SeldaroConfig.shared().getRestApiEndPointFor("/api/coupon", "/usage_history")
            ) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            // Kept for the error objects built below, e.g. httpCode 500 on an HTTP error or 200 on
            // a blank body.
            val status = response.status.value
            // A failed body read is passed on as it is.
            response.readCappedResponseBody(tag, method).fold(
                onSuccess = { rawBody ->
                    if (!response.status.isSuccess()) {
                        SeldaroLogger.e(tag, "$method: HTTP error ($status)")
                        // Non-2xx responses are mapped from their body text before any decode is
                        // attempted.
                        Result.failure(apiErrorForErrorBody(status, rawBody))
                    } else if (rawBody.isBlank()) {
                        SeldaroLogger.e(tag, "$method: blank response body")
                        Result.failure(ApiError.Server(code = "empty_response", message = "Server returned empty response", httpCode = status))
                    } else {
                        try {
                            // Uses the explicit serializer overload of decodeFromString; the
                            // outcome is the same typed value as the reified form.
                            val parsed: CouponCodeUsageListResponse = json.decodeFromString(
                                CouponCodeUsageListResponse.serializer(), rawBody
                            )
                            SeldaroLogger.d(tag, "$method: success")
                            Result.success(parsed)
                        } catch (error: CancellationException) {
                            // Rethrown so the generic Exception clause does not report
                            // cancellation as decode_error.
                            throw error
                        } catch (error: Exception) {
                            SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${error.message}", error)
                            Result.failure(
                                ApiError.Server(
                                    code = "decode_error",
                                    message = "Response could not be decoded: ${error.message}",
                                    httpCode = status
                                )
                            )
                        }
                    }
                },
                onFailure = { error -> Result.failure(error) }
            )
        } catch (error: CancellationException) {
            // Propagates cancellation of the request past the remaining clauses.
            throw error
        } catch (error: ResponseException) {
            Result.failure(apiErrorForResponseException(error, tag, method))
        } catch (error: HttpRequestTimeoutException) {
            SeldaroLogger.e(tag, "$method timed out: ${error.message}", error)
            // Timeout keeps the exception as its cause, with a default message when the exception
            // has none.
            Result.failure(ApiError.Timeout(message = error.message ?: "Request timed out", cause = error))
        } catch (error: IOException) {
            SeldaroLogger.e(tag, "$method I/O error: ${error.message}", error)
            Result.failure(ApiError.Network(code = "network_error", message = error.message ?: "Network I/O error", cause = error))
        } catch (error: Throwable) {
            SeldaroLogger.e(tag, "$method failed: ${error.message}", error)
            // Any other throwable, including one raised while resolving the URL, is reported as
            // network_error.
            Result.failure(ApiError.Network(code = "network_error", message = error.message ?: "Network request failed", cause = error))
        }
        // The envelope check receives every mapped outcome, with accessors that read status and
        // message from CouponCodeUsageListResponse.
        return result.failOnErrorEnvelope(
            tag = "CouponCodeNetwork",
            method = "getUsageHistory",
            statusOf = { getUsageHistoryAsyncStatus(it) },
            messageOf = { getUsageHistoryAsyncMessage(it) }
        )
    }

    /** runCatching that rethrows coroutine cancellation instead of capturing it. */
    private inline fun <T> runCatchingNonCancellation(block: () -> T): Result<T> =
        try {
            // block is inlined, so the labeled returns in deleteAsync exit only the block, and it
            // may call suspend functions of the enclosing suspend method.
            Result.success(block())
        } catch (e: CancellationException) {
            // Without this clause the Throwable clause would capture cancellation into a Result,
            // and the coroutine would continue as if the call had simply failed.
            throw e
        } catch (t: Throwable) {
            // Every other throwable, errors included, becomes a failed Result for the caller to
            // classify.
            Result.failure(t)
        }

    /**
     * Holds the constants used by applyAsync and the status and message accessors passed to
     * failOnErrorEnvelope.
     */
    companion object {
        /**
         * Same value as the tag literals written out in the other methods.
         */
        private const val TAG = "CouponCodeNetwork"
        /**
         * Combined with endpoint through getRestApiEndPointFor in applyAsync only.
         */
        private const val endPointFolder = "/api/coupon"
        private const val endpoint = "/apply"

        // Pull the status and message out of each coupon response type.
        private fun createAsyncStatus(it: CouponCodeResponse) = it.status
        /**
         * Each accessor returns the response property unchanged, with no default when it is
         * absent.
         */
        private fun createAsyncMessage(it: CouponCodeResponse) = it.message
        private fun retrieveAsyncStatus(it: CouponCodeResponse) = it.status
        private fun retrieveAsyncMessage(it: CouponCodeResponse) = it.message
        private fun retrieveAllAsyncStatus(it: CouponCodeListResponse) = it.status
        private fun retrieveAllAsyncMessage(it: CouponCodeListResponse) = it.message
        private fun updateAsyncStatus(it: CouponCodeResponse) = it.status
        private fun updateAsyncMessage(it: CouponCodeResponse) = it.message
        private fun deleteAsyncStatus(it: CouponCodeStatusResponse) = it.status
        private fun deleteAsyncMessage(it: CouponCodeStatusResponse) = it.message
        /**
         * Paired with the inline message fallback in validateAsync, which supplies fixed text when
         * the response message is null.
         */
        private fun validateAsyncStatus(it: CouponCodeValidationResponse) = it.status
        private fun validateAsyncMessage(it: CouponCodeValidationResponse) = it.message
        private fun applyAsyncStatus(it: CouponCodeUsageResponse) = it.status
        private fun applyAsyncMessage(it: CouponCodeUsageResponse) = it.message
        private fun checkUsageAsyncStatus(it: CouponCodeUsageListResponse) = it.status
        private fun checkUsageAsyncMessage(it: CouponCodeUsageListResponse) = it.message
        private fun getUsageHistoryAsyncStatus(it: CouponCodeUsageListResponse) = it.status
        private fun getUsageHistoryAsyncMessage(it: CouponCodeUsageListResponse) = it.message

        // Resolves the shared instance from the Koin root scope.
        fun shared(): CouponCodeNetwork =
            KoinPlatform.getKoin().get<CouponCodeNetwork>()
    }
}
