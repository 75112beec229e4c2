/*
 * Wraps the budget REST endpoints. Each async method POSTs a JSON request with a fresh
 * Idempotency-Key header and reads a capped response body. It then turns a non-2xx status, a blank
 * body, a decode failure or a transport exception into a failed Result carrying an ApiError, and
 * passes the Result through failOnErrorEnvelope. Each callback-style method launches the matching
 * async method on the class-owned scope and hands its outcome to onResult. deleteItemAsync and
 * getSummaryAsync share postEnvelope, while the other five async methods repeat the same steps
 * inline. Cancellation is rethrown at every level, and json and scope are the only state the
 * methods share.
 */
package com.seldaro.core.feature.gathering.feature.budget.network

import com.seldaro.core.di.SeldaroKoin
import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.network.AppJson
import com.seldaro.core.network.rest.seldaroClient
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
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import com.seldaro.core.feature.gathering.network.DeleteByIdRequest
import com.seldaro.core.feature.gathering.network.RetrieveByGatheringIdRequest

/**
 * Internal network layer for budget operations.
 *
 * Exposes callback-style methods that collapse every failure, alongside the
 * coroutine entry points returning `Result<T>` so callers can branch on typed
 * `ApiError` codes.
 */
@InternalSeldaroApi
class BudgetNetwork(
    private val client: HttpClient = seldaroClient
) {

    /**
     * Every async method decodes through this one field. Whether unknown or missing fields in a
     * reply are tolerated is set by the shared AppJson configuration, not by this class.
     */
    private val json: Json = AppJson.json

    // The handler keeps uncaught failures in launched callbacks from crashing the process.
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default + CoroutineExceptionHandler { _, _ -> })

    /**
     * Launches setBudgetAsync on the class scope, so onResult runs on a Dispatchers.Default worker
     * rather than the caller's thread, and UI callers must switch threads themselves. If onResult
     * throws, the exception leaves the launched coroutine and goes to the scope's empty handler,
     * and the SupervisorJob keeps later launches working.
     */
    @Deprecated("Collapses every failure to null; use setBudgetAsync, which returns a typed ApiError", level = DeprecationLevel.WARNING)
    fun setBudget(request: SetBudgetRequest, onResult: (BudgetResponse?) -> Unit) {
        // The Job that launch returns is discarded, so callers cannot cancel or await this call;
        // it lives as long as the class scope does.
        scope.launch {
            setBudgetAsync(request).onSuccess {
                onResult(it)
            }.onFailure {
                // Every failure reaches the callback only as null, so a 404 with a server error
                // code and a timeout look identical here.
                onResult(null)
            }
        }
    }

    /**
     * Follows the same pattern as setBudget: getSummaryAsync runs on Dispatchers.Default, its
     * success value is passed through, and every failure becomes null.
     */
    @Deprecated("Collapses every failure to null; use getSummaryAsync, which returns a typed ApiError", level = DeprecationLevel.WARNING)
    fun getSummary(gatheringId: String, onResult: (BudgetResponse?) -> Unit) {
        scope.launch {
            getSummaryAsync(gatheringId).onSuccess {
                onResult(it)
            }.onFailure {
                onResult(null)
            }
        }
    }

    /**
     * createItemAsync mints its own idempotency key, so each call of this wrapper sends a new key;
     * calling it twice sends two requests with different keys.
     */
    @Deprecated("Collapses every failure to null; use createItemAsync, which returns a typed ApiError", level = DeprecationLevel.WARNING)
    fun createItem(request: CreateBudgetItemRequest, onResult: (BudgetItemResponse?) -> Unit) {
        scope.launch {
            createItemAsync(request).onSuccess {
                onResult(it)
            }.onFailure {
                onResult(null)
            }
        }
    }

    /**
     * Delivers the updated item or null from updateItemAsync, again on a background thread.
     */
    @Deprecated("Collapses every failure to null; use updateItemAsync, which returns a typed ApiError", level = DeprecationLevel.WARNING)
    fun updateItem(request: UpdateBudgetItemRequest, onResult: (BudgetItemResponse?) -> Unit) {
        scope.launch {
            updateItemAsync(request).onSuccess {
                onResult(it)
            }.onFailure {
                onResult(null)
            }
        }
    }

    /**
     * Unlike the other wrappers, success is reported as true, and the BudgetItemResponse that
     * deleteItemAsync decoded is dropped.
     */
    @Deprecated("Collapses every failure to false; use deleteItemAsync, which returns a typed ApiError", level = DeprecationLevel.WARNING)
    fun deleteItem(itemId: String, onResult: (Boolean) -> Unit) {
        scope.launch {
            deleteItemAsync(itemId).onSuccess {
                onResult(true)
            }.onFailure {
                onResult(false)
            }
        }
    }

    /**
     * Delivers the decoded list from getItemsByGatheringAsync, or null for any failure.
     */
    @Deprecated("Collapses every failure to null; use getItemsByGatheringAsync, which returns a typed ApiError", level = DeprecationLevel.WARNING)
    fun getItemsByGathering(gatheringId: String, onResult: (BudgetItemListResponse?) -> Unit) {
        scope.launch {
            getItemsByGatheringAsync(gatheringId).onSuccess {
                onResult(it)
            }.onFailure {
                onResult(null)
            }
        }
    }

    /**
     * Wraps markPaidAsync, so onResult receives the updated item or null.
     */
    @Deprecated("Collapses every failure to null; use markPaidAsync, which returns a typed ApiError", level = DeprecationLevel.WARNING)
    fun markPaid(request: MarkPaidRequest, onResult: (BudgetItemResponse?) -> Unit) {
        scope.launch {
            markPaidAsync(request).onSuccess {
                onResult(it)
            }.onFailure {
                onResult(null)
            }
        }
    }

    @SuppressWarnings("TooGenericExceptionCaught")
    suspend fun setBudgetAsync(request: SetBudgetRequest): Result<BudgetResponse> {
        // tag and methodName appear in every log line and are passed to readCappedResponseBody and
        // failOnErrorEnvelope, so all output for this call reads as setBudget.
        val tag = "BudgetNetwork"
        val apiPath = "/api/gathering/budget"
        val endpoint = "/set"
        val methodName = "setBudget"
        // Minted before the try, once per call, and sent as the Idempotency-Key header.
        val idempotencyKey = IdempotencyKey.fresh()

        val result =
            try {
                // The URL is resolved inside the try. A failure while SeldaroConfig builds it is
                // therefore caught below and returned as a failed Result instead of being thrown
                // to the caller.
                val url = SeldaroConfig.shared().getRestApiEndPointFor(apiPath, endpoint)
                val response =
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                        header("Idempotency-Key", idempotencyKey)
                        setBody(request)
                    }

                // The capped body is read before the status is checked.
                val code = response.status.value
                // Reading first lets a non-2xx status pass its body text to apiErrorForErrorBody.
                // If the read itself fails, that failure wins even for an error status, as the
                // next branch shows.
                val bodyResult = readCappedResponseBody(response, tag, methodName)
                val bodyError = bodyResult.exceptionOrNull()

                // For example, a 500 whose body read fails returns the read failure. A 500 whose
                // body reads returns apiErrorForErrorBody(500, body).
                if (bodyError != null) {
                    Result.failure(bodyError)
                } else {
                    val body = bodyResult.getOrThrow()
                    // isSuccess covers only 200 through 299, so a 304 and a 404 both go to
                    // apiErrorForErrorBody with their code and raw text.
                    if (!response.status.isSuccess()) {
                        SeldaroLogger.e(tag, "$methodName: HTTP error ($code)")
                        Result.failure(apiErrorForErrorBody(code, body))
                    } else if (body.isBlank()) {
                        SeldaroLogger.e(tag, "$methodName: blank response body")
                        Result.failure(ApiError.Server("empty_response", "Server returned empty response", code))
                    } else {
                        try {
                            val decoded = json.decodeFromString(BudgetResponse.serializer(), body)
                            SeldaroLogger.d(tag, "$methodName: success")
                            Result.success(decoded)
                        } catch (e: CancellationException) {
                            throw e
                        } catch (decodeError: Exception) {
                            SeldaroLogger.e(tag, "$methodName: 2xx body failed to decode: ${decodeError.message}", decodeError)
                            Result.failure(ApiError.Server("decode_error", "Response could not be decoded: ${decodeError.message}", code))
                        }
                    }
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown, never turned into a result.
                throw e
            } catch (e: ResponseException) {
                // No log line is written in this clause; apiErrorForResponseException receives the
                // tag and method name and builds the ApiError.
                Result.failure(apiErrorForResponseException(e, tag, methodName))
            } catch (e: HttpRequestTimeoutException) {
                // Catch clauses are tried in order, so this timeout clause must stay ahead of the
                // broader IOException and Throwable clauses to keep its ApiError.Timeout mapping.
                SeldaroLogger.e(tag, "$methodName timed out: ${e.message}", e)
                Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
            } catch (e: IOException) {
                // Any other I/O failure becomes network_error, with the exception kept as the
                // cause.
                SeldaroLogger.e(tag, "$methodName I/O error: ${e.message}", e)
                Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
            } catch (e: Throwable) {
                // Anything not matched above, including failures from URL lookup or request setup,
                // maps to network_error. Its fallback message for a null exception message differs
                // from the I/O clause's.
                SeldaroLogger.e(tag, "$methodName failed: ${e.message}", e)
                Result.failure(ApiError.Network("network_error", e.message ?: "Network request failed", e))
            }

        // A 2xx response whose decoded body still carries an error status is turned into a failure
        // here, using status and message from the body.
        return result.failOnErrorEnvelope(
            tag,
            methodName,
            { it.status },
            { it.message },
        )
    }

    // -------------------------------------------------------------
    // CREATE BUDGET ITEM
    // -------------------------------------------------------------

    /** Posts a new budget item and maps the response or any failure into a Result. */
    suspend fun createItemAsync(
        request: CreateBudgetItemRequest
    ) : Result<BudgetItemResponse> {
        // Both path parts go to SeldaroConfig. updateItemAsync uses the same first part with a
        // different second part.
        val urlPath  = "/api/gathering/budget-item"
        val urlPath2 = "/create"

        val fnName = "createItem"
        // One key is minted per createItemAsync call, before any network work starts.
        val idempotencyKey = IdempotencyKey.fresh()
        val tag    = "BudgetNetwork"

        // Cancellation is rethrown; every other failure becomes a failed Result.
        val result: Result<BudgetItemResponse> = try {
            // run provides the label that the early return@run exits use. Whichever Result the
            // block produces becomes result, and exceptions thrown inside still reach the outer
            // catch clauses.
            run {
                // HTTP CALL
                val fullUrl = SeldaroConfig.shared().getRestApiEndPointFor(urlPath, urlPath2)
                // prepareRequest builds an HTTP statement and execute sends it, with the POST
                // method set explicitly instead of through client.post.
                val response = client.prepareRequest {
                    method = HttpMethod.Post
                    url(fullUrl)
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", idempotencyKey)
                    setBody(request)
                }.execute()

                val status = response.status.value

                // RAW BODY
                val raw = readCappedResponseBody(response, tag, fnName)
                    .getOrElse { return@run Result.failure(it) }
                // This check runs after the body is read, so the error text is available to
                // apiErrorForErrorBody.
                if (!response.status.isSuccess()) {
                    SeldaroLogger.e(tag, "$fnName: HTTP error ($status)")
                    return@run Result.failure(apiErrorForErrorBody(status, raw))
                }

                // EMPTY SUCCESS BODY
                if (raw.isBlank()) {
                    SeldaroLogger.e(tag, "$fnName: blank response body")
                    return@run Result.failure(
                        ApiError.Server(
                            code = "empty_response",
                            message = "Server returned empty response",
                            httpCode = status
                        )
                    )
                }

                // This try is the last expression of run, so its value becomes the block's result
                // when none of the early returns fired.
                try {
                    val decoded = json.decodeFromString(
                        BudgetItemResponse.serializer(),
                        raw
                    )
                    SeldaroLogger.d(tag, "$fnName: success")
                    Result.success(decoded)
                } catch (e: CancellationException) {
                    throw e // preserve structured concurrency
                } catch (e: Exception) {
                    SeldaroLogger.e(tag, "$fnName: 2xx body failed to decode: ${e.message}", e)
                    Result.failure(
                        ApiError.Server(
                            code = "decode_error",
                            message = "Response could not be decoded: ${e.message}",
                            httpCode = status
                        )
                    )
                }
            }
        } catch (e: CancellationException) {
            // Propagate — participates in structured concurrency.
            throw e
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, tag, fnName))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(tag, "$fnName timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(tag, "$fnName I/O error: ${e.message}", e)
            Result.failure(
                ApiError.Network(code = "network_error", message = e.message ?: "Network I/O error", cause = e)
            )
        } catch (e: Throwable) {
            SeldaroLogger.e(tag, "$fnName failed: ${e.message}", e)
            Result.failure(
                ApiError.Network(
                    code = "network_error",
                    message = e.message ?: "Network request failed",
                    cause = e
                )
            )
        }

        // Every path above ends here, so failures caught earlier and successes both pass through
        // the error-envelope check.
        return result.failOnErrorEnvelope(
            tag = "BudgetNetwork",
            method = "createItem",
            statusOf = { it.status },
            messageOf = { it.message },
        )
    }

    /*
     * Sends the update-item POST, decodes the reply and maps every failure to a Result.
     * Cancellation is rethrown; an error envelope in a 2xx reply is turned into a failure.
     */
    suspend fun updateItemAsync(request: UpdateBudgetItemRequest): Result<BudgetItemResponse> {
        // Like the other methods, the key is minted outside the try, so it exists before the
        // endpoint is even resolved.
        val idempotencyKey = IdempotencyKey.fresh()
        // The value of the try expression is assigned to result. Both fold branches return a
        // Result, so this method needs no early returns.
        val result: Result<BudgetItemResponse> = try {
            val url = SeldaroConfig.shared().getRestApiEndPointFor("/api/gathering/budget-item", "/update")
            val response = client.post(url) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            val responseStatusCode = response.status.value
            // fold's onFailure keeps a failed body read as the result unchanged. The status, blank
            // and decode checks run only on successfully read text.
            readCappedResponseBody(response, "BudgetNetwork", "updateItem").fold(
                onSuccess = { bodyText ->
                    if (!response.status.isSuccess()) {
                        SeldaroLogger.e("BudgetNetwork", "updateItem: HTTP error ($responseStatusCode)")
                        Result.failure(apiErrorForErrorBody(responseStatusCode, bodyText))
                    } else if (bodyText.isBlank()) {
                        SeldaroLogger.e("BudgetNetwork", "updateItem: blank response body")
                        Result.failure(
                            ApiError.Server(
                                code = "empty_response",
                                message = "Server returned empty response",
                                httpCode = responseStatusCode,
                            ),
                        )
                    } else {
                        try {
                            // The reified form resolves the serializer from the type argument,
                            // where createItemAsync and markPaidAsync pass
                            // BudgetItemResponse.serializer() explicitly.
                            val decoded = json.decodeFromString<BudgetItemResponse>(bodyText)
                            SeldaroLogger.d("BudgetNetwork", "updateItem: success")
                            Result.success(decoded)
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            SeldaroLogger.e("BudgetNetwork", "updateItem: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(
                                ApiError.Server(
                                    code = "decode_error",
                                    message = "Response could not be decoded: ${e.message}",
                                    httpCode = responseStatusCode,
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
            // This uses the same mapping as the other methods, with updateItem as the method name.
            Result.failure(apiErrorForResponseException(e, "BudgetNetwork", "updateItem"))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e("BudgetNetwork", "updateItem timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e("BudgetNetwork", "updateItem I/O error: ${e.message}", e)
            Result.failure(
                ApiError.Network(
                    code = "network_error",
                    message = e.message ?: "Network I/O error",
                    cause = e,
                ),
            )
        } catch (t: Throwable) {
            SeldaroLogger.e("BudgetNetwork", "updateItem failed: ${t.message}", t)
            Result.failure(
                ApiError.Network(
                    code = "network_error",
                    message = t.message ?: "Network request failed",
                    cause = t,
                ),
            )
        }
        // Runs after every branch, so a 2xx reply that decoded but holds an error status and message
        // still ends as a failure; results that are already failures are passed in as they are.
        return result.failOnErrorEnvelope("BudgetNetwork", "updateItem", { it.status }, { it.message })
    }

    /**
     * Deletes the budget item [itemId] and returns the item from the server's reply.
     */
    suspend fun deleteItemAsync(itemId: String): Result<BudgetItemResponse> =
        postEnvelope<DeleteByIdRequest, BudgetItemResponse>(
            api = "/api/gathering/budget-item",
            route = "/delete",
            method = "deleteItem",
            body = DeleteByIdRequest(itemId),
        ).failOnErrorEnvelope(TAG, "deleteItem", { it.status }, { it.message })

    /**
     * Reads the budget of [gatheringId] with its spend summary.
     */
    suspend fun getSummaryAsync(gatheringId: String): Result<BudgetResponse> =
        postEnvelope<RetrieveByGatheringIdRequest, BudgetResponse>(
            api = BudgetRoute.api,
            route = BudgetRoute.summary,
            method = "getSummary",
            body = RetrieveByGatheringIdRequest(gatheringId),
        ).failOnErrorEnvelope(TAG, "getSummary", { it.status }, { it.message })

    /**
     * POSTs [body] as JSON with a fresh idempotency key and maps every outcome
     * (HTTP error, blank or undecodable body, timeout, I/O or other failure) to a [Result].
     */
    private suspend inline fun <reified TBody : Any, reified TResponse> postEnvelope(
        api: String,
        route: String,
        method: String,
        body: TBody,
    ): Result<TResponse> {
        // A key is minted per postEnvelope call, so deleteItemAsync and getSummaryAsync each send
        // their own.
        val idempotencyKey = IdempotencyKey.fresh()
        // The try is the returned expression. The returns inside it leave postEnvelope directly,
        // and its value covers the decode path.
        return try {
            val url = SeldaroConfig.shared().getRestApiEndPointFor(api, route)
            // TBody is reified, so setBody gets the concrete request type for serialization even
            // though this function is generic.
            val httpResponse = client.post(url) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(body)
            }
            val httpCode = httpResponse.status.value
            // Because postEnvelope is inline, this return leaves postEnvelope itself with the read
            // failure. The caller still applies failOnErrorEnvelope to that failure.
            val bodyText = httpResponse.readCappedResponseBody(TAG, method).getOrElse {
                return Result.failure<TResponse>(it)
            }

            // Same ordering as elsewhere: the status is checked only after the body text is in
            // hand, so the error mapping can use it.
            if (!httpResponse.status.isSuccess()) {
                SeldaroLogger.e(TAG, "$method: HTTP error ($httpCode)")
                return Result.failure<TResponse>(
                    apiErrorForErrorBody(httpCode, bodyText),
                )
            }

            // Reached only for a 2xx status; an empty or whitespace-only body becomes
            // empty_response with the actual 2xx code.
            if (bodyText.isBlank()) {
                SeldaroLogger.e(TAG, "$method: blank response body")
                return Result.failure<TResponse>(
                    ApiError.Server(
                        code = "empty_response",
                        message = "Server returned empty response",
                        httpCode = httpCode,
                    ),
                )
            }

            // When no early return fired, this try is the value of the outer try and so the
            // function's result.
            try {
                // TResponse is reified, so this decodes BudgetItemResponse for deleteItemAsync and
                // BudgetResponse for getSummaryAsync.
                val decoded = json.decodeFromString<TResponse>(bodyText)
                SeldaroLogger.d(TAG, "$method: success")
                Result.success(decoded)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                SeldaroLogger.e(TAG, "$method: 2xx body failed to decode: ${e.message}", e)
                Result.failure(
                    ApiError.Server(
                        code    = "decode_error",
                        message = "Response could not be decoded: ${e.message}",
                        httpCode      = httpCode,
                    ),
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, TAG, method))
        } catch (e: HttpRequestTimeoutException) {
            // This clause stays ahead of IOException and Throwable, so timeouts keep their own
            // ApiError.Timeout mapping.
            SeldaroLogger.e(TAG, "$method timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(TAG, "$method I/O error: ${e.message}", e)
            Result.failure(
                ApiError.Network(
                    code = "network_error",
                    message = e.message ?: "Network I/O error",
                    cause = e,
                ),
            )
        } catch (t: Throwable) {
            SeldaroLogger.e(TAG, "$method failed: ${t.message}", t)
            Result.failure(
                ApiError.Network(
                    code = "network_error",
                    message = t.message ?: "Network request failed",
                    cause = t,
                ),
            )
        }
    }

    /**
     * Posts the gathering id to the budget-item endpoint and maps the reply, every HTTP,
     * decode and transport failure to a [Result], then fails on an error envelope.
     */
    public suspend fun getItemsByGatheringAsync(gatheringId: String): Result<BudgetItemListResponse> {
        // The request body carrying the gathering id is built before the try.
        val body = RetrieveByGatheringIdRequest(gatheringId)
        // A fresh key is sent on this read call too, as on every POST in this class.
        val idempotencyKey = IdempotencyKey.fresh()
        val tag = "BudgetNetwork"
        val method = "getItemsByGathering"
        val result: Result<BudgetItemListResponse> = try {
            // The endpoint is resolved in the post call's argument, still inside the try, so a
            // lookup failure maps to network_error.
            val response = client.post(
                SeldaroConfig.shared().getRestApiEndPointFor("/api/gathering/budget-item", "/gathering"),
            ) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(body)
            }
            val httpCode = response.status.value
            // fold passes a read failure through as it is. On success, the when checks status,
            // then blankness, then decoding, in that order.
            readCappedResponseBody(response, tag, method).fold(
                onSuccess = { responseBody ->
                    when {
                        // Order matters: a 500 with an empty body is reported as an HTTP error,
                        // not as empty_response, because this branch comes first.
                        !response.status.isSuccess() -> {
                            SeldaroLogger.e(tag, "$method: HTTP error ($httpCode)")
                            Result.failure(apiErrorForErrorBody(httpCode, responseBody))
                        }
                        responseBody.isBlank() -> {
                            SeldaroLogger.e(tag, "$method: blank response body")
                            Result.failure(
                                ApiError.Server("empty_response", "Server returned empty response", httpCode),
                            )
                        }
                        else -> try {
                            val decoded = json.decodeFromString<BudgetItemListResponse>(responseBody)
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
        // The tag and method name match the local tag and method values above but are passed here
        // as literals.
        return result.failOnErrorEnvelope("BudgetNetwork", "getItemsByGathering", { it.status }, { it.message })
    }

    /** Mark a budget line paid — POST `/mark-paid`. */
    suspend fun markPaidAsync(request: MarkPaidRequest): Result<BudgetItemResponse> {
        // routeName is this method's log label and is passed to readCappedResponseBody and the
        // error mappers.
        val routeName = "markPaid"
        val tag = "BudgetNetwork"
        val idempotencyKey = IdempotencyKey.fresh()
        // The safeCall label lets every branch, including the catch clauses, leave with
        // return@safeCall. The returned value becomes result.
        val result: Result<BudgetItemResponse> = run safeCall@{
            try {
                // The path parts come from the companion constants rather than inline strings.
                val fullUrl = SeldaroConfig.shared().getRestApiEndPointFor(REST_API_NAME, END_POINT_MARK_PAID)
                val response = client.post(fullUrl) {
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", idempotencyKey)
                    setBody(request)
                }
                // A failed body read is passed on unchanged.
                val body = response.readCappedResponseBody(tag, routeName).getOrElse { readFailure ->
                    return@safeCall Result.failure(readFailure)
                }

                // The if-run form runs the block only for a non-2xx status. Its return@safeCall
                // skips the blank check and decoding.
                if (!response.status.isSuccess()) run {
                    SeldaroLogger.e(tag, "$routeName: HTTP error (${response.status.value})")
                    return@safeCall Result.failure(
                        apiErrorForErrorBody(
                            response.status.value,
                            body,
                        )
                    )
                }

                // Reached only when the status was 2xx; whitespace-only bodies count as blank here
                // too.
                if (body.isBlank()) run {
                    SeldaroLogger.e(tag, "$routeName: blank response body")
                    return@safeCall Result.failure(
                        ApiError.Server(
                            "empty_response",
                            "Server returned empty response",
                            response.status.value,
                        )
                    )
                }

                try {
                    val dto = json.decodeFromString(BudgetItemResponse.serializer(), body)
                    SeldaroLogger.d(tag, "$routeName: success")
                    return@safeCall Result.success(dto)
                } catch (e: CancellationException) {
                    // Rethrown before the Exception clause, so a cancellation while decoding is
                    // not reported as decode_error.
                    throw e
                } catch (e: Exception) {
                    SeldaroLogger.e(tag, "$routeName: 2xx body failed to decode: ${e.message}", e)
                    return@safeCall Result.failure(
                        ApiError.Server(
                            "decode_error",
                            "Response could not be decoded: ${e.message}",
                            response.status.value,
                        )
                    )
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: ResponseException) {
                return@safeCall Result.failure(apiErrorForResponseException(e, tag, routeName))
            } catch (e: HttpRequestTimeoutException) {
                // As in the other methods, this clause sits before IOException and Throwable so
                // that timeouts map to ApiError.Timeout.
                SeldaroLogger.e(tag, "$routeName timed out: ${e.message}", e)
                return@safeCall Result.failure(
                    ApiError.Timeout(
                        message = e.message ?: "Request timed out",
                        cause = e,
                    )
                )
            } catch (e: IOException) {
                SeldaroLogger.e(tag, "$routeName I/O error: ${e.message}", e)
                return@safeCall Result.failure(
                    ApiError.Network("network_error", e.message ?: "Network I/O error", e)
                )
            } catch (t: Throwable) {
                SeldaroLogger.e(tag, "$routeName failed: ${t.message}", t)
                return@safeCall Result.failure(
                    ApiError.Network("network_error", t.message ?: "Network request failed", t)
                )
            }
        }
        // A 2xx response that decoded can still carry an error envelope; this turns an error
        // status into a failure, so callers never see success for it.
        return result.failOnErrorEnvelope("BudgetNetwork", "markPaid", { it.status }, { it.message })
    }


    /**
     * Holds the log tag that postEnvelope uses, the two markPaid path constants and the container
     * accessor.
     */
    companion object {
        /**
         * Kept for log output.
         */
        private const val TAG = "BudgetNetwork"

        /**
         * These constants are public, so other code can read the markPaid path parts;
         * markPaidAsync passes both to getRestApiEndPointFor.
         */
        const val REST_API_NAME = "/api/gathering/budget-item"
        const val END_POINT_MARK_PAID = "/mark-paid"

        /**
         * Resolves the instance from SeldaroKoin on each call instead of constructing one here, so
         * the HttpClient in use is whatever that registration supplies.
         */
        fun shared(): BudgetNetwork = SeldaroKoin.get()
    }
}
