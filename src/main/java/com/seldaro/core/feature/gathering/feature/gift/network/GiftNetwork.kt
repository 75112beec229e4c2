/*
 * Sends the gift feature's requests as JSON POSTs to routes under /api/gift and turns each reply
 * into a Kotlin Result whose failures are ApiError values. Every request carries a newly minted
 * Idempotency-Key and then runs through one fixed pipeline: send, read the body with
 * readCappedResponseBody, reject a non-2xx status, reject a blank body, decode, and finally pass
 * the result to failOnErrorEnvelope with the decoded reply's status and message. Several methods
 * write that pipeline out inline. getWalletAsync uses it through postData, and the list and
 * template calls use it through postEnvelope and the file-level safeApiCall. The callback methods
 * launch the suspend versions on a shared supervisor scope and hand the callback null on any
 * failure.
 */
package com.seldaro.core.feature.gathering.feature.gift.network

import com.seldaro.core.di.SeldaroKoin
import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.network.AppJson
import com.seldaro.core.network.rest.getSeldaroClient
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import com.seldaro.core.constant.SeldaroConfig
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
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.io.IOException
import java.util.concurrent.CancellationException
import io.ktor.client.statement.HttpResponse
import io.ktor.client.request.url

/**
 * Holds one HttpClient, by default the one from getSeldaroClient, and keeps no per-request state
 * in fields. Each suspend method catches send, read and decode failures and returns them as a
 * failed Result, letting only cancellation escape its own catch blocks.
 */
@InternalSeldaroApi
class GiftNetwork(
    private val client: HttpClient = getSeldaroClient(),
) {
    /**
     * Decoder shared by every reply. postEnvelope passes it to safeApiCall as an argument because
     * that file-level function cannot see this private field.
     */
    private val json = AppJson.json

    /** Scope for the fire-and-forget bridges below. */
    private val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.Default + CoroutineExceptionHandler { _, throwable ->
            println("$TAG error: ${throwable.message}")
        },
    )

    // ------------- deprecated fire-and-forget bridges ----

    @Deprecated(
        "Collapses every failure to null; use initiateGiftAsync, which returns a typed ApiError",
    )
    /**
     * Runs initiateGiftAsync on the bridge scope and calls onResult on a Dispatchers.Default
     * thread with either the decoded reply or null. The ApiError, including timeouts and HTTP
     * codes, is dropped, so the callback cannot tell why the call failed.
     */
    fun initiateGift(request: InitiateGiftRequest, onResult: (InitiateGiftResponse?) -> Unit) {
        // If onResult itself throws, the exception reaches the scope's handler, which only prints
        // its message. The SupervisorJob keeps that failure from cancelling other bridge calls
        // that are still running.
        scope.launch { onResult(initiateGiftAsync(request).getOrNull()) }
    }

    @Deprecated(
        "Collapses every failure to null; use retrieveGiftAsync, which returns a typed ApiError",
    )
    /**
     * Same bridge pattern for retrieveGiftAsync. No Job is returned, so the caller has no way to
     * cancel the launched request.
     */
    fun retrieveGift(id: String, onResult: (GiftResponse?) -> Unit) {
        scope.launch { onResult(retrieveGiftAsync(id).getOrNull()) }
    }

    @Deprecated(
        "Collapses every failure to null; use getMyGiftsAsync, which returns a typed ApiError",
    )
    /**
     * Bridges getMyGiftsAsync. A reply whose list is empty still arrives as a non-null response,
     * while any failure arrives as null.
     */
    fun getMyGifts(gatheringId: String, onResult: (GiftListResponse?) -> Unit) {
        scope.launch { onResult(getMyGiftsAsync(gatheringId).getOrNull()) }
    }

    @Deprecated(
        "Collapses every failure to null; use getGiftsForGatheringAsync, which returns a typed ApiError",
    )
    /**
     * Bridges getGiftsForGatheringAsync, which posts to /gathering rather than to /my as
     * getMyGifts does.
     */
    fun getGiftsForGathering(gatheringId: String, onResult: (GiftListResponse?) -> Unit) {
        scope.launch { onResult(getGiftsForGatheringAsync(gatheringId).getOrNull()) }
    }

    @Deprecated(
        "Collapses every failure to null; use getWalletAsync, which returns a typed ApiError",
    )
    /**
     * Bridges getWalletAsync, the only caller of the private postData helper.
     */
    fun getWallet(gatheringId: String, onResult: (GiftWalletResponse?) -> Unit) {
        scope.launch { onResult(getWalletAsync(gatheringId).getOrNull()) }
    }

    // ── Catalog ───────────────────────────────────────────────────────────────

    @Deprecated("Collapses every failure to null; use getTemplatesAsync, which returns a typed ApiError")
    fun getTemplates(category: String? = null, onResult: (GiftTemplateListResponse?) -> Unit) {
        // The onSuccess and onFailure chain gives the same outcome as getOrNull in the bridges
        // above: one onResult call, with the value or with null.
        scope.launch {
            // A null category reaches the request as an empty string, because getTemplatesAsync
            // substitutes it before building CategoryRequest.
            getTemplatesAsync(category).onSuccess { onResult(it) }
                .onFailure { onResult(null) }
        }
    }

    // ── Withdrawal ────────────────────────────────────────────────────────────

    @Deprecated("Collapses every failure to null; use requestWithdrawalAsync, which returns a typed ApiError")
    fun requestWithdrawal(request: WithdrawalRequest, onResult: (WithdrawalResponse?) -> Unit) {
        // Every failure reaches onResult as null, including an error envelope in a 2xx withdrawal
        // reply, so the callback cannot tell a rejected withdrawal from a network error.
        scope.launch {
            requestWithdrawalAsync(request).onSuccess { onResult(it) }
                .onFailure { onResult(null) }
        }
    }

    @Deprecated("Collapses every failure to null; use listWithdrawalsAsync, which returns a typed ApiError")
    fun listWithdrawals(gatheringId: String, onResult: (WithdrawalListResponse?) -> Unit) {
        // Bridges listWithdrawalsAsync, which posts through postEnvelope to /withdrawal/list.
        scope.launch {
            listWithdrawalsAsync(gatheringId).onSuccess { onResult(it) }
                .onFailure { onResult(null) }
        }
    }

    // ── Payout Accounts ───────────────────────────────────────────────────────

    @Deprecated("Collapses every failure to null; use addPayoutAccountAsync, which returns a typed ApiError")
    fun addPayoutAccount(request: AddPayoutAccountRequest, onResult: (GiftPayoutAccountListResponse?) -> Unit) {
        // On success the callback receives a GiftPayoutAccountListResponse decoded from
        // /payout/add.
        scope.launch {
            addPayoutAccountAsync(request).onSuccess { onResult(it) }
                .onFailure { onResult(null) }
        }
    }

    @Deprecated("Collapses every failure to null; use listPayoutAccountsAsync, which returns a typed ApiError")
    fun listPayoutAccounts(onResult: (GiftPayoutAccountListResponse?) -> Unit) {
        // Bridges listPayoutAccountsAsync, which takes no gathering id.
        scope.launch {
            listPayoutAccountsAsync().onSuccess { onResult(it) }
                .onFailure { onResult(null) }
        }
    }

    /**
     * Posts the request to /initiate and returns the decoded InitiateGiftResponse or a failed
     * Result.
     */
    suspend fun initiateGiftAsync(request: InitiateGiftRequest): Result<InitiateGiftResponse> {
        val route = "/initiate"
        val method = "initiateGift"
        val tag = "GiftNetwork"
        // Minted before the try, so one call uses one key, and a caller that retries by calling
        // again sends a different key.
        val idempotencyKey = IdempotencyKey.fresh()

        // Every outcome, including a failed body read, goes through the envelope check.
        return run safeApiCall@{
            // The URL is built inside the try, so an exception from SeldaroConfig is also mapped,
            // here by the final Throwable branch into a network_error result.
            try {
                val url = SeldaroConfig.shared().getRestApiEndPointFor("/api/gift", route)
                val response = client.post(url) {
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", idempotencyKey)
                    setBody(request)
                }
                // The status is read before the body so that every ApiError below can carry it as
                // the HTTP code.
                val code = response.status.value
                // return@safeApiCall leaves only the run block, which shares the helper's name but
                // does not call it. The read failure is returned exactly as it came, without the
                // status mapping or the catch blocks below.
                val raw = readCappedResponseBody(response, tag, method).getOrElse {
                    return@safeApiCall Result.failure(it)
                }
                // Status is checked before blankness, so a 404 with an empty body becomes
                // apiErrorForErrorBody(404, "") rather than empty_response.
                if (!response.status.isSuccess()) {
                    SeldaroLogger.e(tag, "$method: HTTP error ($code)")
                    Result.failure(apiErrorForErrorBody(code, raw))
                } else if (raw.isBlank()) {
                    SeldaroLogger.e(tag, "$method: blank response body")
                    Result.failure(
                        ApiError.Server(
                            code = "empty_response",
                            message = "Server returned empty response",
                            httpCode = code
                        )
                    )
                } else {
                    try {
                        // Uses the shared AppJson settings, so which input shapes decode depends
                        // on that configuration.
                        val decoded = json.decodeFromString(InitiateGiftResponse.serializer(), raw)
                        SeldaroLogger.d(tag, "$method: success")
                        Result.success(decoded)
                    } catch (e: CancellationException) {
                        // Rethrown before the generic Exception catch so that a cancelled
                        // coroutine stays cancelled instead of being reported as decode_error.
                        throw e
                    } catch (e: Exception) {
                        // For example, a 200 whose JSON lacks a required field lands here and
                        // becomes ApiError.Server with code decode_error and httpCode 200.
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
            } catch (e: CancellationException) {
                // Must stay ahead of the Throwable catch below, which would otherwise turn
                // cancellation during the send or read into network_error.
                throw e
            } catch (e: ResponseException) {
                // This branch writes no log line of its own and leaves the mapping to
                // apiErrorForResponseException with the tag and method.
                Result.failure(apiErrorForResponseException(e, tag, method))
            } catch (e: HttpRequestTimeoutException) {
                SeldaroLogger.e(tag, "$method timed out: ${e.message}", e)
                // Timeouts get their own ApiError.Timeout, with a fallback message when the
                // exception has none, so callers can handle them apart from network_error.
                Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
            } catch (e: IOException) {
                SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e)
                // Any other I/O failure becomes ApiError.Network with code network_error and the
                // exception kept as cause.
                Result.failure(
                    ApiError.Network(code = "network_error", message = e.message ?: "Network I/O error", cause = e)
                )
            } catch (e: Throwable) {
                // Last resort for anything else, Errors included. It uses the same network_error
                // code as I/O failures but a different fallback message.
                SeldaroLogger.e(tag, "$method failed: ${e.message}", e)
                Result.failure(
                    ApiError.Network(code = "network_error", message = e.message ?: "Network request failed", cause = e)
                )
            }
        }.failOnErrorEnvelope(
            tag = "GiftNetwork",
            method = "initiateGift",
            statusOf = { it.status },
            messageOf = { it.message }
        )
    }

    // Sends the retrieve request, reads and decodes the reply, and maps every
    // failure to a Result before checking it for an error envelope.
    public suspend fun retrieveGiftAsync(id: String): Result<GiftResponse> {
        // Labels the log lines, the body read and the envelope check at the end.
        val method = "retrieveGift"
        // New for each call, so two retrieves of the same id carry different keys.
        val key = IdempotencyKey.fresh()
        val result: Result<GiftResponse> =
            try {
                // Retrieval is a POST with the id inside a GiftByIdRequest body, so the id never
                // appears in the URL.
                val response = client.post(SeldaroConfig.shared().getRestApiEndPointFor("/api/gift", "/retrieve")) {
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", key)
                    setBody(GiftByIdRequest(id))
                }
                val httpCode = response.status.value
                // fold keeps both outcomes as values. onSuccess maps the body, and onFailure hands
                // the read error back unchanged, so the catch blocks below never see it.
                response.readCappedResponseBody("GiftNetwork", method).fold(
                    onSuccess = { body ->
                        if (!response.status.isSuccess()) {
                            SeldaroLogger.e("GiftNetwork", "$method: HTTP error ($httpCode)")
                            // A non-2xx status wins over the blank and decode checks;
                            // apiErrorForErrorBody receives the code and the raw text, even when
                            // that text is empty.
                            Result.failure(apiErrorForErrorBody(httpCode, body))
                        } else if (body.isBlank()) {
                            SeldaroLogger.e("GiftNetwork", "$method: blank response body")
                            // A 2xx with a blank body, such as a 204 or a body of only whitespace,
                            // becomes empty_response with that code.
                            Result.failure(ApiError.Server(code = "empty_response", message = "Server returned empty response", httpCode = httpCode))
                        } else {
                            try {
                                val decoded = json.decodeFromString(GiftResponse.serializer(), body)
                                SeldaroLogger.d("GiftNetwork", "$method: success")
                                Result.success(decoded)
                            } catch (cancel: CancellationException) {
                                // Keeps coroutine cancellation during decoding from being reported
                                // as decode_error.
                                throw cancel
                            } catch (decodeFailure: Exception) {
                                SeldaroLogger.e("GiftNetwork", "$method: 2xx body failed to decode: ${decodeFailure.message}", decodeFailure)
                                // The message includes the decoder's own text, and httpCode keeps
                                // the 2xx status that came with the undecodable body.
                                Result.failure(ApiError.Server(code = "decode_error", message = "Response could not be decoded: ${decodeFailure.message}", httpCode = httpCode))
                            }
                        }
                    },
                    onFailure = { cause -> Result.failure(cause) },
                )
            } catch (cancel: CancellationException) {
                // Comes first so that the Throwable catch at the end never absorbs cancellation.
                throw cancel
            } catch (responseException: ResponseException) {
                // Unlike the branches below, no log call is made here before mapping.
                Result.failure(apiErrorForResponseException(responseException, "GiftNetwork", method))
            } catch (timeout: HttpRequestTimeoutException) {
                SeldaroLogger.e("GiftNetwork", "$method timed out: ${timeout.message}", timeout)
                Result.failure(ApiError.Timeout(message = timeout.message ?: "Request timed out", cause = timeout))
            } catch (io: IOException) {
                SeldaroLogger.e("GiftNetwork", "$method I/O error: ${io.message}", io)
                // A null exception message falls back to a fixed text, so the ApiError message is
                // never null.
                Result.failure(ApiError.Network(code = "network_error", message = io.message ?: "Network I/O error", cause = io))
            } catch (transport: Throwable) {
                SeldaroLogger.e("GiftNetwork", "$method failed: ${transport.message}", transport)
                // Errors as well as exceptions end here as network_error.
                Result.failure(ApiError.Network(code = "network_error", message = transport.message ?: "Network request failed", cause = transport))
            }
        // A 2xx reply that decodes can still report failure through its status and message.
        // This check turns such a reply into a failure.
        return result.failOnErrorEnvelope(
            "GiftNetwork",
            method,
            { it.status },
            { it.message },
        )
    }

    // Posts the gathering id, reads the reply and maps every failure to a failed Result.
    public suspend fun getGiftsForGatheringAsync(gatheringId: String): Result<GiftListResponse> {
        val path = "/gathering"
        val op = "getGiftsForGathering"
        val body = GiftByGatheringRequest(gatheringId = gatheringId)
        // Minted once before the request, so the key stays the same even if runCatching later maps
        // a failure.
        val idempotencyKey = IdempotencyKey.fresh()
        // The outer failure results are passed through failOnErrorEnvelope together with the
        // status and message accessors of the decoded reply, so a 2xx reply can still be turned
        // into a failure.
        return failOnErrorEnvelope(
            kotlin.runCatching {
                // Inside runCatching, so an exception while building the URL is captured and
                // mapped by getOrElse below.
                val url = SeldaroConfig.shared().getRestApiEndPointFor(
                    "/api/gift",
                    path,
                )
                // runCatching captures every Throwable thrown from here on, cancellation included,
                // which is why getOrElse rethrows CancellationException before any mapping.
                client.post(url) {
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", idempotencyKey)
                    setBody(body)
                }
                    .let { response ->
                        val code = response.status.value
                        val bodyResult = readCappedResponseBody(response, TAG, op)
                        // The block returns a Result, so runCatching produces a Result of a
                        // Result. return@runCatching makes the read failure the outer success
                        // value, and getOrElse then returns it unchanged instead of mapping it.
                        val bodyString = bodyResult.getOrElse { return@runCatching Result.failure(it) }
                        when {
                            !response.status.isSuccess() -> {
                                SeldaroLogger.e(TAG, "$op: HTTP error ($code)")
                                // Non-2xx is tested first in the when, so an error reply with an
                                // empty body still goes to apiErrorForErrorBody.
                                Result.failure(apiErrorForErrorBody(code, bodyString))
                            }
                            bodyString.isBlank() -> {
                                // Only 2xx replies get here. A whitespace-only body is treated the
                                // same as an empty one.
                                SeldaroLogger.e(TAG, "$op: blank response body")
                                Result.failure(
                                    ApiError.Server(
                                        code = "empty_response",
                                        message = "Server returned empty response",
                                        httpCode = code,
                                    )
                                )
                            }
                            else -> try {
                                // The type is given by the reified type argument instead of an
                                // explicit serializer; it is the same response type
                                // getMyGiftsAsync decodes.
                                val decoded = json.decodeFromString<GiftListResponse>(bodyString)
                                SeldaroLogger.d(TAG, "$op: success")
                                Result.success(decoded)
                            } catch (e: CancellationException) {
                                // Rethrown here, caught again by runCatching, and rethrown once
                                // more by the check at the top of getOrElse.
                                throw e
                            } catch (e: Exception) {
                                // A decode failure is returned as a value, so the outer
                                // runCatching sees a success and getOrElse passes it through.
                                SeldaroLogger.e(TAG, "$op: 2xx body failed to decode: ${e.message}", e)
                                Result.failure(
                                    ApiError.Server(
                                        code = "decode_error",
                                        message = "Response could not be decoded: ${e.message}",
                                        httpCode = code,
                                    )
                                )
                            }
                        }
                    }
            }.getOrElse { throwable ->
                if (throwable is CancellationException) throw throwable
                // Reached only when code inside runCatching threw. The branches follow the same
                // order as the catch chains elsewhere: response exception, timeout, I/O, then
                // anything else.
                when (throwable) {
                    is ResponseException -> {
                        Result.failure(apiErrorForResponseException(throwable, TAG, op))
                    }
                    is HttpRequestTimeoutException -> {
                        SeldaroLogger.e(TAG, "$op timed out: ${throwable.message}", throwable)
                        Result.failure(
                            ApiError.Timeout(
                                message = throwable.message ?: "Request timed out",
                                cause = throwable,
                            )
                        )
                    }
                    is IOException -> {
                        SeldaroLogger.e(TAG, "$op I/O error: ${throwable.message}", throwable)
                        // Positional ApiError.Network arguments: code, message, cause.
                        Result.failure(ApiError.Network("network_error", throwable.message ?: "Network I/O error", throwable))
                    }
                    else -> {
                        SeldaroLogger.e(TAG, "$op failed: ${throwable.message}", throwable)
                        // Same network_error code as the I/O branch, with a different fallback
                        // message when the throwable has none.
                        Result.failure(ApiError.Network("network_error", throwable.message ?: "Network request failed", throwable))
                    }
                }
            },
            TAG,
            op,
            { it.status },
            { it.message },
        )
    }

    /**
     * Posts [requestBody] as JSON under the gift API, decodes a successful body as [T]
     * and maps every failure to an [ApiError] result.
     */
    private suspend inline fun <reified Req : Any, reified T : Any> postData(
        requestBody: Req,
        method: String,
        endpoint: String,
        idempotencyKey: String,
    ): Result<T> {
        // Every failure returns early, so only a decoded 2xx body reaches the success line at the
        // end.
        return try {
            val url = SeldaroConfig.shared().getRestApiEndPointFor(
                "/api/gift",
                endpoint,
            )
            // The type annotation fixes the response as HttpResponse, so the body is read by
            // readCappedResponseBody and not decoded by the client.
            val response: HttpResponse = client.post(url) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(requestBody)
            }
            val httpCode = response.status.value
            val rawBody = response.readCappedResponseBody(TAG, method).getOrElse {
                // Because postData is inline, this return leaves postData itself and passes the
                // read failure on unchanged.
                return Result.failure(it)
            }
            if (!response.status.isSuccess()) {
                SeldaroLogger.e(TAG, "$method: HTTP error ($httpCode)")
                // Returns before the blank check, so an error status is never reported as
                // empty_response.
                return Result.failure(apiErrorForErrorBody(httpCode, rawBody))
            }
            if (rawBody.isBlank()) {
                // Only 2xx replies get this far. For example, a 200 with body " " yields
                // empty_response with httpCode 200.
                SeldaroLogger.e(TAG, "$method: blank response body")
                return Result.failure(
                    ApiError.Server(
                        code = "empty_response",
                        message = "Server returned empty response",
                        httpCode = httpCode,
                    ),
                )
            }
            val decoded = try {
                // T is reified, so the serializer is found for the concrete type at the call site,
                // such as GiftWalletResponse.
                json.decodeFromString<T>(rawBody)
            } catch (throwable: kotlinx.coroutines.CancellationException) {
                // kotlinx.coroutines.CancellationException is a typealias for the
                // java.util.concurrent class on the JVM, so this is the same check the other
                // methods make.
                throw throwable
            } catch (throwable: Exception) {
                SeldaroLogger.e(TAG, "$method: 2xx body failed to decode: ${throwable.message}", throwable)
                // A non-local return from inside the try expression, so decoded is only ever
                // assigned a successfully decoded value.
                return Result.failure(
                    ApiError.Server(
                        code = "decode_error",
                        message = "Response could not be decoded: ${throwable.message}",
                        httpCode = httpCode,
                    ),
                )
            }
            SeldaroLogger.d(TAG, "$method: success")
            Result.success(decoded)
        } catch (throwable: kotlinx.coroutines.CancellationException) {
            // Comes first so that the Throwable catch at the end cannot absorb cancellation.
            throw throwable
        } catch (throwable: ResponseException) {
            // Mapped without a log line of its own, as in the other methods.
            Result.failure(apiErrorForResponseException(throwable, TAG, method))
        } catch (throwable: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "$method timed out: ${throwable.message}", throwable)
            Result.failure(
                ApiError.Timeout(
                    message = throwable.message ?: "Request timed out",
                    cause = throwable,
                ),
            )
        } catch (throwable: IOException) {
            SeldaroLogger.e(TAG, "$method I/O error: ${throwable.message}", throwable)
            Result.failure(
                ApiError.Network(
                    code = "network_error",
                    message = throwable.message ?: "Network I/O error",
                    cause = throwable,
                ),
            )
        } catch (throwable: Throwable) {
            // Catch-all for anything not matched above, Errors included.
            SeldaroLogger.e(TAG, "$method failed: ${throwable.message}", throwable)
            Result.failure(
                ApiError.Network(
                    code = "network_error",
                    message = throwable.message ?: "Network request failed",
                    cause = throwable,
                ),
            )
        }
    }

    /**
     * Posts the gathering id to /wallet through postData with explicit type arguments, then runs
     * the envelope check labelled getWallet.
     */
    suspend fun getWalletAsync(gatheringId: String): Result<GiftWalletResponse> {
        val body = GiftByGatheringRequest(gatheringId = gatheringId)
        val key = IdempotencyKey.fresh()
        return postData<GiftByGatheringRequest, GiftWalletResponse>(
            requestBody = body,
            endpoint = "/wallet",
            method = "getWallet",
            idempotencyKey = key,
        ).failOnErrorEnvelope(TAG, "getWallet", { it.status }) { it.message }
    }

    // Posts the category filter; an error envelope inside a 2xx reply still ends as a failure.
    suspend fun getTemplatesAsync(category: String?): Result<GiftTemplateListResponse> {
        // postEnvelope mints the Idempotency-Key itself through its default parameter, so every
        // call gets a new one.
        val result: Result<GiftTemplateListResponse> = postEnvelope(
            route = "/templates",
            method = "getTemplates",
            body = CategoryRequest(category ?: ""),
        )
        // Runs even on failure results, so failOnErrorEnvelope receives every outcome of
        // postEnvelope.
        return result.failOnErrorEnvelope(
            "GiftNetwork",
            "getTemplates",
            { it.status },
            { it.message },
        )
    }

    /**
     * Posts the withdrawal to /withdrawal/request and returns the decoded WithdrawalResponse or a
     * failed Result.
     */
    suspend fun requestWithdrawalAsync(request: WithdrawalRequest): Result<WithdrawalResponse> {
        val tag = "GiftNetwork"
        val op = "requestWithdrawal"

        // Fresh key per call, sent as the Idempotency-Key header.
        val idempotencyKey = IdempotencyKey.fresh()

        // runCatching wraps a block that itself returns a Result. The outer failure path below
        // handles only what the block throws, while values returned with return@runCatching pass
        // through as they are.
        val result: Result<WithdrawalResponse> = runCatching {
            // The URL is set inside the request builder with url(...) rather than passed as an
            // argument; the request sent is the same.
            val response: HttpResponse = client.post {
                url(SeldaroConfig.shared().getRestApiEndPointFor("/api/gift", "/withdrawal/request"))
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            val status = response.status.value
            // A failed body read is passed on as it is, without the error mapping below.
            val body = response.readCappedResponseBody(tag, op).getOrElse { return@runCatching Result.failure(it) }

            // Status comes before blankness, so an error status with an empty body still goes to
            // apiErrorForErrorBody.
            if (!response.status.isSuccess()) {
                SeldaroLogger.e(tag, "$op: HTTP error ($status)")
                return@runCatching Result.failure(apiErrorForErrorBody(status, body))
            }
            // For example, a 200 with an empty body leaves here as
            // ApiError.Server("empty_response", ..., 200).
            if (body.isBlank()) {
                SeldaroLogger.e(tag, "$op: blank response body")
                return@runCatching Result.failure(
                    ApiError.Server("empty_response", "Server returned empty response", status)
                )
            }
            // A 2xx body that does not decode into the expected shape is
            // reported as a decode_error result.
            try {
                val decoded = json.decodeFromString<WithdrawalResponse>(body)
                SeldaroLogger.d(tag, "$op: success")
                Result.success(decoded)
            } catch (e: CancellationException) {
                // Rethrown inside the block, then caught by runCatching and rethrown again by the
                // first branch of getOrElse.
                throw e
            } catch (e: Exception) {
                SeldaroLogger.e(tag, "$op: 2xx body failed to decode: ${e.message}", e)
                // Positional ApiError.Server arguments: code, message, HTTP status.
                Result.failure(
                    ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", status)
                )
            }
        }.getOrElse { error ->
            when (error) {
                is CancellationException -> throw error
                is ResponseException -> {
                    // Extension-call form of apiErrorForResponseException, with the same tag and
                    // operation name as the other methods.
                    Result.failure(error.apiErrorForResponseException(tag, op))
                }
                is HttpRequestTimeoutException -> {
                    SeldaroLogger.e(tag, "$op timed out: ${error.message}", error)
                    // Timeout failures keep the exception as cause, and a fixed text stands in
                    // when it has no message.
                    Result.failure(
                        ApiError.Timeout(message = error.message ?: "Request timed out", cause = error)
                    )
                }
                is IOException -> {
                    SeldaroLogger.e(tag, "$op I/O error: ${error.message}", error)
                    // Positional ApiError.Network arguments: code, message, cause.
                    Result.failure(
                        ApiError.Network("network_error", error.message ?: "Network I/O error", error)
                    )
                }
                else -> {
                    SeldaroLogger.e(tag, "$op failed: ${error.message}", error)
                    Result.failure(
                        ApiError.Network("network_error", error.message ?: "Network request failed", error)
                    )
                }
            }
        }

        // The envelope check runs on every outcome, so a 2xx withdrawal reply can still end as a
        // failure.
        return result.failOnErrorEnvelope(tag, op, { it.status }, { it.message })
    }

    /** POSTs [body] as JSON to [route] under the gift API and decodes the reply as [Res]. */
    private suspend inline fun <reified Req : Any, reified Res> postEnvelope(
        route: String,
        method: String,
        body: Req,
        idempotencyKey: String = IdempotencyKey.fresh()
    ): Result<Res> = safeApiCall("GiftNetwork", method, json) {
        // Only sends the request; safeApiCall does the reading and mapping. client.post suspends
        // inside a plain () -> HttpResponse lambda, which compiles only because safeApiCall is
        // inline and its lambda is inlined here.
        client.post(SeldaroConfig.shared().getRestApiEndPointFor("/api/gift", route)) {
            contentType(ContentType.Application.Json)
            header("Idempotency-Key", idempotencyKey)
            setBody(body)
        }
    }

    /** List withdrawals in a gathering. */
    public suspend fun listWithdrawalsAsync(gatheringId: String): Result<WithdrawalListResponse> =
        postEnvelope<GiftByGatheringRequest, WithdrawalListResponse>(
            "/withdrawal/list",
            "listWithdrawals",
            GiftByGatheringRequest(gatheringId = gatheringId)
        ).failOnErrorEnvelope(
            "GiftNetwork",
            "listWithdrawals",
            { it.status },
            { it.message }
        )

    /** List my own gifts in a gathering. */
    public suspend fun getMyGiftsAsync(gatheringId: String): Result<GiftListResponse> =
        postEnvelope<GiftByGatheringRequest, GiftListResponse>(
            "/my",
            "getMyGifts",
            GiftByGatheringRequest(gatheringId = gatheringId)
        ).failOnErrorEnvelope(
            "GiftNetwork",
            "getMyGifts",
            { it.status },
            { it.message }
        )

    /** List my payout accounts. */
    public suspend fun listPayoutAccountsAsync(): Result<GiftPayoutAccountListResponse> =
        postEnvelope<GiftByGatheringRequest, GiftPayoutAccountListResponse>(
            "/payout/list",
            "listPayoutAccounts",
            GiftByGatheringRequest()
        ).failOnErrorEnvelope(
            "GiftNetwork",
            "listPayoutAccounts",
            { it.status },
            { it.message }
        )

    /**
     * Adds (attaches) a payout account.
     *
     * Backend route (mounted under /api/gift):
     * - `POST /payout/add` -> `addPayoutAccount`
     *
     * The response carries the user's account list.
     *
     * - A fresh Idempotency-Key is minted once per call, before the request.
     * - failOnErrorEnvelope is applied so an error envelope in the decoded
     *   response surfaces as Result.failure.
     */
    suspend fun addPayoutAccountAsync(
        request: AddPayoutAccountRequest,
    ): Result<GiftPayoutAccountListResponse> {
        // Joined with BASE, which holds the same /api/gift prefix the other methods write as a
        // literal.
        val path = "/payout/add"
        val method = "addPayoutAccount"
        // Minted once per call, before the request is sent.
        val idempotencyKey = IdempotencyKey.fresh()
        // The try is used as an expression: every branch yields the Result that feeds the envelope
        // check at the end.
        val result = try {
            // Built inside the try, so a configuration exception is mapped by the Throwable branch
            // to network_error.
            val url = SeldaroConfig.shared().getRestApiEndPointFor(BASE, path)
            val response = client.post(url) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            // Captured before the body is read so that every ApiError below carries the HTTP code.
            val status = response.status.value
            val rawBody = readCappedResponseBody(response, TAG, method)
            // onFailure passes a read failure on unchanged, so it never reaches the catch blocks
            // below.
            rawBody.fold(
                onSuccess = { bodyText ->
                    if (!response.status.isSuccess()) {
                        SeldaroLogger.e(TAG, "$method: HTTP error ($status)")
                        // A non-2xx status is handled before the blank and decode checks, whatever
                        // the body holds.
                        Result.failure(apiErrorForErrorBody(status, bodyText))
                    } else if (bodyText.isBlank()) {
                        // Only 2xx replies get here. A 204, or a body of only whitespace, ends as
                        // empty_response.
                        SeldaroLogger.e(TAG, "$method: blank response body")
                        Result.failure(
                            ApiError.Server(
                                code = "empty_response",
                                message = "Server returned empty response",
                                httpCode = status,
                            ),
                        )
                    } else {
                        try {
                            // Decoded with an explicit serializer into the account-list type the
                            // callers expect.
                            val decoded = json.decodeFromString(
                                GiftPayoutAccountListResponse.serializer(),
                                bodyText,
                            )
                            SeldaroLogger.d(TAG, "$method: success")
                            Result.success(decoded)
                        } catch (e: CancellationException) {
                            // Keeps coroutine cancellation during decoding from becoming a
                            // decode_error result.
                            throw e
                        } catch (e: Exception) {
                            // A 2xx with an unparsable body is a server-side contract
                            // violation; surface it as a decode ApiError rather than
                            // letting a raw SerializationException escape the call.
                            SeldaroLogger.e(TAG, "$method: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(
                                ApiError.Server(
                                    code = "decode_error",
                                    message = "Response could not be decoded: ${e.message}",
                                    httpCode = status,
                                ),
                            )
                        }
                    }
                },
                onFailure = { t -> Result.failure(t) },
            )
        } catch (e: CancellationException) {
            // First catch, so the Throwable branch at the end never absorbs cancellation.
            throw e
        } catch (e: ResponseException) {
            // No log call in this branch; apiErrorForResponseException receives the tag and
            // method.
            Result.failure(apiErrorForResponseException(e, TAG, method))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "$method timed out: ${e.message}", e)
            // Timeouts are kept apart from network_error as ApiError.Timeout.
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(TAG, "$method I/O error: ${e.message}", e)
            // Other I/O failures become network_error, with the exception kept as cause.
            Result.failure(ApiError.Network(code = "network_error", message = e.message ?: "Network I/O error", cause = e))
        } catch (t: Throwable) {
            SeldaroLogger.e(TAG, "$method failed: ${t.message}", t)
            // Anything else, Errors included, also becomes network_error, with a different
            // fallback message.
            Result.failure(ApiError.Network(code = "network_error", message = t.message ?: "Network request failed", cause = t))
        }
        // Runs after all branches, so even a decoded 2xx body can still turn into a failure when
        // it carries an error envelope; the lambdas supply the status and the failure reason.
        return result.failOnErrorEnvelope(
            TAG,
            method,
            { gl -> gl.status },
            { gl -> gl.message },
        )
    }

    companion object {
        /**
         * Same text as the literal "GiftNetwork" strings used elsewhere in this class, so all log
         * lines share one tag.
         */
        private const val TAG = "GiftNetwork"

        // The backend mounts the gift routes under this base path.
        private const val BASE = "/api/gift"

        /**
         * Resolves the instance from SeldaroKoin rather than constructing one here; how many
         * instances exist depends on that registration.
         */
        fun shared(): GiftNetwork = SeldaroKoin.get()
    }
}

/**
 * Runs [call] and turns its response into a decoded [T], or a typed [ApiError] for HTTP errors,
 * blank bodies, decode failures, timeouts and other failures. Cancellation is rethrown.
 */
private suspend inline fun <reified T> safeApiCall(
    tag: String,
    method: String,
    json: Json,
    call: () -> HttpResponse
): Result<T> {
    // The whole call runs inside the try, so exceptions thrown while the lambda sends the request
    // are mapped by the catch chain below.
    return try {
        val response = call()
        // Read before the body so that each ApiError below can carry the status.
        val httpCode = response.status.value
        // fold turns a read failure into the returned Result unchanged, bypassing both the status
        // mapping and the catch blocks.
        readCappedResponseBody(response, tag, method).fold(
            onSuccess = { rawBody ->
                when {
                    // Non-2xx comes first in the when, so an error reply with an empty body still
                    // goes to apiErrorForErrorBody.
                    !response.status.isSuccess() -> {
                        SeldaroLogger.e(tag, "$method: HTTP error ($httpCode)")
                        Result.failure(apiErrorForErrorBody(httpCode, rawBody))
                    }
                    // Only 2xx replies reach this branch; a whitespace-only body counts as blank.
                    rawBody.isBlank() -> {
                        SeldaroLogger.e(tag, "$method: blank response body")
                        Result.failure(
                            ApiError.Server(
                                code = "empty_response",
                                message = "Server returned empty response",
                                httpCode = httpCode
                            )
                        )
                    }
                    else -> {
                        // A 2xx body that fails to decode is reported as decode_error.
                        try {
                            // T is reified through postEnvelope's Res, so the serializer matches
                            // the concrete response type of each caller.
                            val decoded: T = json.decodeFromString<T>(rawBody)
                            SeldaroLogger.d(tag, "$method: success")
                            Result.success(decoded)
                        } catch (ce: CancellationException) {
                            // Rethrown so that cancellation during decoding is not reported as
                            // decode_error.
                            throw ce
                        } catch (e: Exception) {
                            SeldaroLogger.e(
                                tag, "$method: 2xx body failed to decode: ${e.message}", e
                            )
                            // Carries the 2xx code along with the decoder's message, for example
                            // httpCode 200 for a body with the wrong shape.
                            Result.failure(
                                ApiError.Server(
                                    code = "decode_error",
                                    message = "Response could not be decoded: ${e.message}",
                                    httpCode = httpCode
                                )
                            )
                        }
                    }
                }
            },
            onFailure = { Result.failure(it) }
        )
    } catch (ce: CancellationException) {
        // First catch, ahead of the Throwable branch that would otherwise swallow cancellation.
        throw ce
    } catch (e: ResponseException) {
        // Maps the error response without re-reading a possibly discarded body.
        Result.failure(apiErrorForResponseException(e, tag, method))
    } catch (e: HttpRequestTimeoutException) {
        SeldaroLogger.e(tag, "$method timed out: ${e.message}", e)
        // Timeouts get ApiError.Timeout with a fixed fallback message, separate from
        // network_error.
        Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
    } catch (e: IOException) {
        SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e)
        // I/O failures become network_error with the exception kept as cause.
        Result.failure(
            ApiError.Network(
                code = "network_error",
                message = e.message ?: "Network I/O error",
                cause = e
            )
        )
    } catch (t: Throwable) {
        // Typed catch-all: unexpected failures become ApiError.Network, not raw.
        SeldaroLogger.e(tag, "$method failed: ${t.message}", t)
        // Same network_error code as the I/O branch, with its own fallback message when the
        // throwable has none.
        Result.failure(
            ApiError.Network(
                code = "network_error",
                message = t.message ?: "Network request failed",
                cause = t
            )
        )
    }
}
