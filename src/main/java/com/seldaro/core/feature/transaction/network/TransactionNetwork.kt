/*
 * Wraps the transaction REST API under /api/transaction. Each public suspend method POSTs a JSON
 * request with an Idempotency-Key header and turns the reply into a Result of the typed response.
 * Most methods read the body before they check the status, so a non-2xx body becomes an ApiError.
 * A blank 2xx becomes Server(empty_response), an undecodable one becomes Server(decode_error),
 * transport exceptions map to Timeout or Network, and cancellation is rethrown. Each Result then
 * passes through failOnErrorEnvelope with that response's status and message readers. Payment and
 * refund keys come from the request body, every other call takes a fresh key, and the deprecated
 * callback methods wrap the Async ones and pass null on any failure.
 */
package com.seldaro.core.feature.transaction.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.rest.BaseNetwork
import com.seldaro.core.network.rest.seldaroClient
import com.seldaro.core.security.Hashing
import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.KSerializer
import com.seldaro.core.error.ApiError
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.failOnErrorEnvelope
import com.seldaro.core.network.rest.apiErrorForErrorBody
import com.seldaro.core.network.rest.apiErrorForResponseException
import com.seldaro.core.network.rest.readCappedResponseBody
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.http.isSuccess
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.decodeFromString
import com.seldaro.core.network.rest.safeApiCall
import kotlinx.serialization.json.Json
import org.koin.mp.KoinPlatform

/**
 * The HTTP client defaults to seldaroClient, so another HttpClient can be supplied. Every method
 * hands request objects to setBody, so that client must be able to serialize them as JSON.
 */
@InternalSeldaroApi
class TransactionNetwork(
    private val client: HttpClient = seldaroClient
) : BaseNetwork(), ITransactionNetwork {
    /**
     * A payment key is built from the operation name, the request and its userId. Two identical
     * payment requests therefore hand identical inputs to IdempotencyKey.forRequest, unlike the
     * fresh keys the other calls use.
     */
    internal fun idempotencyKeyFor(request: ProcessPaymentRequest): String =
        moneyIdempotencyKey("processPayment", request, ProcessPaymentRequest.serializer(), request.userId)

    /**
     * Refund keys pass no userId, so the actor part is always null and only the operation name,
     * the request and its body hash feed the key.
     */
    internal fun idempotencyKeyFor(request: ProcessRefundRequest): String =
        moneyIdempotencyKey("processRefund", request, ProcessRefundRequest.serializer())

    /**
     * Deterministic key for a money request, seeded with the SHA-256 of the request's JSON
     * and the `userId` where the request carries a non-blank one.
     */
    private fun <T : Any> moneyIdempotencyKey(
        operation: String,
        request: T,
        serializer: KSerializer<T>,
        userId: String? = null
    ): String {
        // The request is serialized with the same decoder used for responses. The hash covers this
        // JSON text, so changing any field value, or how the serializer writes the request,
        // changes bodyHash.
        val body = decoder.encodeToString(serializer, request)
        val bodyHash = Hashing.sha256Hex(body)
        // A null, empty or whitespace-only userId becomes null. For example "  " is dropped while
        // "u1" is kept, so a blank id and a missing id give forRequest the same inputs.
        val actorId = userId?.takeIf { it.isNotBlank() }
        // The request object and its hash are both handed over; how they combine into the final
        // string is decided inside IdempotencyKey.forRequest.
        return IdempotencyKey.forRequest(
            operation = operation,
            payload    = request,
            bodyHash  = bodyHash,
            userId = actorId
        )
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Internal HTTP helpers
    // ─────────────────────────────────────────────────────────────────────────

    private suspend inline fun <reified B> postJson(
        route: String,
        body: B,
        idempotencyKey: String
    ): HttpResponse {
        // SeldaroConfig resolves the full URL for route under the /api/transaction base.
        var endpoint = SeldaroConfig.shared().getRestApiEndPointFor("/api/transaction", route)
        // The request is marked as JSON and carries the caller's key. setBody leaves turning body
        // into JSON to the client's content handling.
        return client.post(endpoint) {
            contentType(ContentType.Application.Json)
            header("Idempotency-Key", idempotencyKey)
            setBody(body)
        }
    }

    /**
     * Network client for the transaction REST API.
     */
    private suspend fun readTransactions(
        method: String,
        route: String,
        request: RetrieveTransactionRequest,
    ): Result<RetrieveTransactionResponse> {
        // This helper serves retrieve, the four search lookups and fetchPaginated. The method
        // argument is only a label for logs and errors, while route picks the endpoint. A new key
        // is made on every call, so two calls with the same request carry different keys.
        val idempotencyKey = IdempotencyKey.fresh()
        val json = decoder
        // The envelope check after this try expression applies to its whole result. A decoded 2xx
        // can therefore still end as a failure when failOnErrorEnvelope judges its status and
        // message to be an error.
        return try {
            // BASE_PATH holds the same "/api/transaction" base that the other methods write out
            // literally. The lookup sits inside the try, so a failure here is caught below.
            val url = SeldaroConfig.shared()
                .getRestApiEndPointFor(BASE_PATH, route)
            val httpResponse = client.post(url) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            // The status code is captured here so it can be attached to any ApiError built from
            // this response.
            val status = httpResponse.status.value
            // The body is read whether or not the status is 2xx, so error responses still give
            // their body to apiErrorForErrorBody. If the read itself fails, that failure is
            // returned unchanged and no status or decode check runs.
            httpResponse.readCappedResponseBody(TAG, method).fold(
                onSuccess = { body ->
                    // Check the HTTP status before decoding: a non-2xx response
                    // becomes an ApiError built from the status and the error body.
                    if (!httpResponse.status.isSuccess()) {
                        SeldaroLogger.e(TAG, "$method: HTTP error ($status)")
                        Result.failure(
                            apiErrorForErrorBody(status, body)
                        )
                    } else if (body.isBlank()) {
                        // Checked before decoding, so a 2xx whose body is empty or only whitespace
                        // reports empty_response rather than a decode error.
                        SeldaroLogger.e(TAG, "$method: blank response body")
                        Result.failure(
                            ApiError.Server(
                                code = "empty_response",
                                message = "Server returned empty response",
                                httpCode = status,
                            )
                        )
                    } else {
                        try {
                            // Decoding uses the explicit serializer. Any exception other than
                            // cancellation becomes decode_error carrying the 2xx status.
                            val decoded = json.decodeFromString(
                                RetrieveTransactionResponse.serializer(),
                                body,
                            )
                            SeldaroLogger.d(TAG, "$method: success")
                            Result.success(decoded)
                        } catch (ce: CancellationException) {
                            // Cancellation has to propagate so the calling coroutine stops. This
                            // catch sits before the general Exception branch, which would
                            // otherwise absorb it.
                            throw ce
                        } catch (t: Exception) {
                            // 2xx body that fails to decode: surface as Server(decode_error).
                            // Only the exception message is logged, not the body.
                            SeldaroLogger.e(
                                TAG,
                                "$method: 2xx body failed to decode: ${t.message}",
                                t,
                            )
                            Result.failure(
                                ApiError.Server(
                                    code = "decode_error",
                                    message = "Response could not be decoded: ${t.message}",
                                    httpCode = status,
                                )
                            )
                        }
                    }
                },
                onFailure = { Result.failure(it) },
            )
        } catch (e: CancellationException) {
            // Rethrown ahead of the catch-all Throwable branch, which would otherwise turn a
            // cancelled call into a Network failure.
            throw e
        } catch (e: ResponseException) {
            // Ktor throws ResponseException for non-2xx replies when response validation is on.
            // That path never reaches the manual status check and is mapped by
            // apiErrorForResponseException instead.
            Result.failure(apiErrorForResponseException(e, TAG, method))
        } catch (e: HttpRequestTimeoutException) {
            // This branch is placed before the IOException and Throwable branches so a timeout is
            // reported as ApiError.Timeout. A null exception message falls back to fixed text.
            SeldaroLogger.e(TAG, "$method timed out: ${e.message}", e)
            Result.failure(
                ApiError.Timeout(
                    message = e.message ?: "Request timed out",
                    cause = e,
                )
            )
        } catch (e: IOException) {
            // Any remaining IOException becomes Network with code network_error, keeping the
            // exception as cause.
            SeldaroLogger.e(TAG, "$method I/O error: ${e.message}", e)
            Result.failure(
                ApiError.Network(
                    code = "network_error",
                    message = e.message ?: "Network I/O error",
                    cause = e,
                )
            )
        } catch (t: Throwable) {
            // Last resort: any other Throwable, including one from URL lookup or request
            // serialization inside the try, is logged and returned as Network(network_error)
            // instead of being thrown.
            SeldaroLogger.e(TAG, "$method failed: ${t.message}", t)
            Result.failure(
                ApiError.Network(
                    code = "network_error",
                    message = t.message ?: "Network request failed",
                    cause = t,
                )
            )
        }.failOnErrorEnvelope(
            TAG,
            method,
            { it.readTransactionsStatus() },
            { it.readTransactionsMessage() },
        )
    }

    // Creates a transaction over HTTP: the request carries a fresh idempotency key, a 2xx body is
    // decoded, and every failure is mapped to an ApiError result before the envelope check.
    override suspend fun createAsync(request: CreateTransactionRequest): Result<CreateTransactionResponse> {
        // The key is created once, before the request, and sent with this single attempt.
        val idempotencyKey = IdempotencyKey.fresh()
        // The local tag and method name match the "TransactionNetwork" and "create" strings passed
        // to the envelope check at the end.
        val tag = "TransactionNetwork"
        val methodName = "create"
        val json = decoder
        val result: Result<CreateTransactionResponse> = try {
            val response = client.post(
                SeldaroConfig.shared().getRestApiEndPointFor("/api/transaction", "/create")
            ) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            val code = response.status.value
            // The labelled run block lets a body-read failure return from just this block. That
            // failure skips the status and decode checks but still reaches the envelope check.
            run body@{
                val raw = response.readCappedResponseBody(tag, methodName).getOrElse {
                    return@body Result.failure(it)
                }
                when {
                    // Branches are tried in order: a non-2xx status first, even when its body is
                    // blank, then a blank 2xx, then decoding. For example, a 500 with an empty
                    // body becomes apiErrorForErrorBody(500, "") and not empty_response.
                    !response.status.isSuccess() -> {
                        // Non-2xx: map the error body to an ApiError.
                        SeldaroLogger.e(tag, "$methodName: HTTP error ($code)")
                        Result.failure(apiErrorForErrorBody(code, raw))
                    }
                    raw.isBlank() -> {
                        SeldaroLogger.e(tag, "$methodName: blank response body")
                        Result.failure(
                            ApiError.Server(
                                code = "empty_response",
                                message = "Server returned empty response",
                                httpCode = code
                            )
                        )
                    }
                    else -> {
                        try {
                            // Reified decode of the 2xx body. The model is wrapped in success here
                            // and is judged by the envelope check afterwards.
                            val model = json.decodeFromString<CreateTransactionResponse>(raw)
                            SeldaroLogger.d(tag, "$methodName: success")
                            Result.success(model)
                        } catch (e: CancellationException) {
                            // Rethrown before the Exception catch so a cancelled coroutine is not
                            // reported as decode_error.
                            throw e
                        } catch (e: Exception) {
                            SeldaroLogger.e(tag, "$methodName: 2xx body failed to decode: ${e.message}", e)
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
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, tag, methodName))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(tag, "$methodName timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(tag, "$methodName I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (t: Throwable) {
            SeldaroLogger.e(tag, "$methodName failed: ${t.message}", t)
            Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
        }
        // Create responses are judged by createTransactionStatus and createTransactionMessage. A
        // blank message reaches the envelope check as null.
        return result.failOnErrorEnvelope("TransactionNetwork", "create", {
                it.createTransactionStatus()
            }, {
                it.createTransactionMessage()
            })
    }

    /**
     * Posts to /retrieve through readTransactions. fetchPaginatedAsync uses the same route and
     * differs only by its label.
     */
    override suspend fun retrieveAsync(request: RetrieveTransactionRequest): Result<RetrieveTransactionResponse> = readTransactions("retrieve", "/retrieve", request)

    override suspend fun updateAsync(request: UpdateTransactionRequest): Result<UpdateTransactionResponse> {
        // Idempotency-Key generated once per call, before the attempt.
        val idempotencyKey = IdempotencyKey.fresh()

        // Everything from URL lookup to decoding sits in this try, so any thrown failure is mapped
        // by the catch branches below.
        val attempt: Result<UpdateTransactionResponse> = try {
            val response = client.post(SeldaroConfig.shared().getRestApiEndPointFor("/api/transaction", "/update")) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }

            // Logs and errors in this method use METHOD, the "update" label from the companion.
            val bodyResult = readCappedResponseBody(response, TAG, METHOD)
            // A read failure is returned unchanged. getOrThrow runs only when there is none, so it
            // cannot throw there.
            val bodyError = bodyResult.exceptionOrNull()
            if (bodyError != null) {
                Result.failure(bodyError)
            } else {
                val raw = bodyResult.getOrThrow()
                // Nesting differs from the other methods, but the outcome per case is the same. A
                // non-2xx goes to the final else branch whether or not its body is blank, and only
                // a 2xx reaches the blank test and decoding.
                if (response.status.isSuccess()) {
                    if (raw.isBlank()) {
                        SeldaroLogger.e(TAG, "$METHOD: blank response body")
                        Result.failure(
                            ApiError.Server(
                                code = "empty_response",
                                message = "Server returned empty response",
                                httpCode = response.status.value,
                            )
                        )
                    } else {
                        try {
                            val parsed = decoder.decodeFromString<UpdateTransactionResponse>(raw)
                            SeldaroLogger.d(TAG, "$METHOD: success")
                            Result.success(parsed)
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            SeldaroLogger.e(TAG, "$METHOD: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(
                                ApiError.Server(
                                    code = "decode_error",
                                    message = "Response could not be decoded: ${e.message}",
                                    httpCode = response.status.value,
                                )
                            )
                        }
                    }
                } else {
                    SeldaroLogger.e(TAG, "$METHOD: HTTP error (${response.status.value})")
                    Result.failure(apiErrorForErrorBody(response.status.value, raw))
                }
            }
        } catch (e: ResponseException) {
            // Map the client's response-validation error to an ApiError.
            Result.failure(e.apiErrorForResponseException(TAG, METHOD))
        } catch (e: CancellationException) {
            // ResponseException is caught first here. The order does not change the result, since
            // ResponseException is not a CancellationException.
            throw e
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "$METHOD timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(TAG, "$METHOD I/O error: ${e.message}", e)
            Result.failure(ApiError.Network(code = "network_error", message = e.message ?: "Network I/O error", cause = e))
        } catch (t: Throwable) {
            SeldaroLogger.e(TAG, "$METHOD failed: ${t.message}", t)
            Result.failure(ApiError.Network(code = "network_error", message = t.message ?: "Network request failed", cause = t))
        }

        // statusOf reads the status field unchanged, while messageOf turns a blank message into
        // null before the envelope is judged.
        return attempt.failOnErrorEnvelope(
            tag = TAG,
            method = METHOD,
            statusOf = { it.updateTransactionStatus() },
            messageOf = { response -> response.updateTransactionMessage() },
        )
    }

    /**
     * Same flow as createAsync, but it folds over the body result instead of returning early from
     * a labelled block.
     */
    override suspend fun deleteAsync(request: DeleteTransactionRequest): Result<DeleteTransactionResponse> {
        val idempotencyKey = IdempotencyKey.fresh()
        val tag = "TransactionNetwork"
        val method = "delete"
        val json = decoder
        val result: Result<DeleteTransactionResponse> = try {
            val response: HttpResponse = client.post(
                SeldaroConfig.shared().getRestApiEndPointFor("/api/transaction", "/delete")
            ) {
                contentType(ContentType.Application.Json)
                // Lets the server recognise a retried delete as the same request
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            val httpCode = response.status.value
            // onSuccess handles the status, blank and decode cases in that order. onFailure
            // returns the read failure untouched.
            readCappedResponseBody(response, tag, method).fold(
                onSuccess = { body ->
                    when {
                        // The status is checked first, so a 409 with a non-empty body goes to
                        // apiErrorForErrorBody even if that body would decode.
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
                            val decoded = json.decodeFromString<DeleteTransactionResponse>(body)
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
        // The status is read straight from the status field, the same value
        // deleteTransactionStatus returns. The message goes through deleteTransactionMessage, so a
        // blank message arrives as null.
        return result.failOnErrorEnvelope(
            tag = "TransactionNetwork",
            method = "delete",
            statusOf = { it.status },
            messageOf = { it.deleteTransactionMessage() }
        )
    }

    /**
     * @exclude
     */
    override suspend fun getByWalletAsync(request: RetrieveTransactionRequest): Result<RetrieveTransactionResponse> {
        // Wallet, user, customer and order lookups all share the "/search" route.
        return readTransactions("getByWallet", "/search", request)
    }

    /**
     * Same route, request type and helper as getByWalletAsync; the method label is the only
     * argument that differs.
     */
    override suspend fun getByUserAsync(request: RetrieveTransactionRequest): Result<RetrieveTransactionResponse> =
        readTransactions("getByUser", "/search", request)

    /**
     * Posts to /search like the other lookups, labelled getByCustomer in logs and errors.
     */
    override suspend fun getByCustomerAsync(request: RetrieveTransactionRequest): Result<RetrieveTransactionResponse> =
        readTransactions("getByCustomer", "/search", request)

    /**
     * Posts to /search like the other lookups, labelled getByOrder in logs and errors.
     */
    override suspend fun getByOrderAsync(request: RetrieveTransactionRequest): Result<RetrieveTransactionResponse> =
        readTransactions("getByOrder", "/search", request)

    override suspend fun processPaymentAsync(request: ProcessPaymentRequest): Result<ProcessPaymentResponse> {
        /**
         * Sent as the `Idempotency-Key` header.
         */
        val idempotencyKey = idempotencyKeyFor(request)

        // The run block gives the early returns below a target. Each return@run ends the block
        // with a failure that still flows into the envelope check rather than leaving the method.
        val result: Result<ProcessPaymentResponse> = try {
            run {
                val endpoint = SeldaroConfig.shared().getRestApiEndPointFor(
                    "/api/transaction",
                    API_ENDPOINT_PROCESS_PAYMENT,
                )

                val response = client.post(endpoint) {
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", idempotencyKey)
                    setBody(request)
                }

                // The status code is kept so every ApiError built below carries it.
                val statusCode = response.status.value
                val bodyResult = response.readCappedResponseBody(TAG, "processPayment")
                // If the body cannot be read, the run block ends with that failure and no status
                // check happens.
                val body = bodyResult.getOrElse { return@run Result.failure(it) }

                // Non-2xx is tested before blankness. For example, a 500 with an empty body is
                // mapped from status and body, not reported as empty_response.
                if (!response.status.isSuccess()) {
                    SeldaroLogger.e(TAG, "processPayment: HTTP error ($statusCode)")
                    return@run Result.failure(statusCode.apiErrorForErrorBody(body))
                }
                if (body.isBlank()) {
                    SeldaroLogger.e(TAG, "processPayment: blank response body")
                    return@run Result.failure(
                        ApiError.Server(
                            code = "empty_response",
                            message = "Server returned empty response",
                            httpCode = statusCode,
                        ),
                    )
                }

                try {
                    // Only a 2xx with a non-blank body gets here. Decoding uses the explicit
                    // ProcessPaymentResponse serializer.
                    val parsed = decoder.decodeFromString(ProcessPaymentResponse.serializer(), body)
                    SeldaroLogger.d(TAG, "processPayment: success")
                    Result.success(parsed)
                } catch (decodeEx: CancellationException) {
                    throw decodeEx // Never swallow cancellation
                } catch (decodeEx: Exception) {
                    SeldaroLogger.e(TAG, "processPayment: 2xx body failed to decode: ${decodeEx.message}", decodeEx)
                    Result.failure(
                        ApiError.Server(
                            code = "decode_error",
                            message = "Response could not be decoded: ${decodeEx.message}",
                            httpCode = statusCode,
                        ),
                    )
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: ResponseException) {
            // Non-2xx replies raised as exceptions by the client are mapped here, labelled
            // processPayment.
            Result.failure(e.apiErrorForResponseException(TAG, "processPayment"))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "processPayment timed out: ${e.message}", e)
            Result.failure(
                ApiError.Timeout(
                    message = e.message ?: "Request timed out",
                    cause = e,
                ),
            )
        } catch (e: IOException) {
            SeldaroLogger.e(TAG, "processPayment I/O error: ${e.message}", e)
            Result.failure(
                ApiError.Network(
                    code = "network_error",
                    message = e.message ?: "Network I/O error",
                    cause = e,
                ),
            )
        } catch (e: Throwable) {
            // Any Throwable not matched above, including one from resolving the endpoint, becomes
            // Network(network_error) instead of escaping.
            SeldaroLogger.e(TAG, "processPayment failed: ${e.message}", e)
            Result.failure(
                ApiError.Network(
                    code = "network_error",
                    message = e.message ?: "Network request failed",
                    cause = e,
                ),
            )
        }

        /**
         * Turns an error envelope in a successful response into a failure.
         */
        return result.failOnErrorEnvelope(
            TAG,
            "processPayment",
            { it.status },
            { it.message },
        )
    }

    /**
     * Implementation of [ITransactionNetwork].
     *
     * - `/api/transaction/process-refund` → [ProcessRefundResponse]
     *
     * Envelope failures are translated via `failOnErrorEnvelope()`; transport and HTTP-status
     * failures are folded into the [ApiError] taxonomy via `apiErrorForErrorBody()` /
     * `apiErrorForResponseException()`. Successful 2xx bodies are decoded into the typed DTO.
     */
  override suspend fun processRefundAsync(request: ProcessRefundRequest): Result<ProcessRefundResponse> {
    // The key is derived from the refund request itself, so resending an identical refund gives
    // the same inputs to the key builder.
    val idempotencyKey = idempotencyKeyFor(request)
    val tag = "TransactionNetwork"
    val method = "processRefund"
    val json = decoder
    val result: Result<ProcessRefundResponse> = try {
      // The URL is built inside the try, so a failure to resolve it is caught by the Throwable
      // branch and returned as Network.
      val url = SeldaroConfig.shared()
        .getRestApiEndPointFor("/api/transaction", "/process-refund")
      val response = client.post(url) {
        contentType(ContentType.Application.Json)
        header("Idempotency-Key", idempotencyKey)
        setBody(request)
      }
      val httpStatus = response.status.value
      // The body is read before the status check, so an error reply's body is available to
      // apiErrorForErrorBody.
      readCappedResponseBody(response, tag, method).fold(
        onSuccess = { bodyText ->
          if (!response.status.isSuccess()) {
            SeldaroLogger.e(tag, "$method: HTTP error ($httpStatus)")
            Result.failure(apiErrorForErrorBody(httpStatus, bodyText))
          } else if (bodyText.isBlank()) {
            SeldaroLogger.e(tag, "$method: blank response body")
            Result.failure(
              ApiError.Server(
                code = "empty_response",
                message = "Server returned empty response",
                httpCode = httpStatus,
              )
            )
          } else {
            try {
              val parsed: ProcessRefundResponse =
                json.decodeFromString(ProcessRefundResponse.serializer(), bodyText)
              SeldaroLogger.d(tag, "$method: success")
              Result.success(parsed)
            } catch (ce: CancellationException) {
              throw ce
            } catch (decode: Exception) {
              SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${decode.message}", decode)
              Result.failure(
                ApiError.Server(
                  code = "decode_error",
                  message = "Response could not be decoded: ${decode.message}",
                  httpCode = httpStatus,
                )
              )
            }
          }
        },
        // A failure while reading the body is passed on unchanged.
        onFailure = { Result.failure(it) },
      )
    } catch (ce: CancellationException) {
      throw ce
    } catch (e: ResponseException) {
      Result.failure(apiErrorForResponseException(e, tag, method))
    } catch (e: HttpRequestTimeoutException) {
      SeldaroLogger.e(tag, "$method timed out: ${e.message}", e)
      Result.failure(
        ApiError.Timeout(
          message = e.message ?: "Request timed out",
          cause = e,
        )
      )
    } catch (e: IOException) {
      SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e)
      Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
    } catch (t: Throwable) {
      SeldaroLogger.e(tag, "$method failed: ${t.message}", t)
      Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
    }
    // Status is read from the field directly, and the message reader maps a blank message to null.
    return result.failOnErrorEnvelope(
      "TransactionNetwork",
      "processRefund",
      { it.status },
      { it.processRefundMessage() },
    )
  }

    override suspend fun verifyTransactionAsync(
        request: VerifyTransactionRequest
    ): Result<VerifyTransactionResponse> {
        // A fresh key per call, sent as the Idempotency-Key header.
        val idempotencyKey = IdempotencyKey.fresh()
        // safeApiCall handles the request, the body and the error mapping here, asked for a
        // RetrieveTransactionResponse using decoder and labelled verifyTransaction. The envelope
        // check runs on that response before it is reshaped.
        val result = safeApiCall<RetrieveTransactionResponse>(
            TAG,
            "verifyTransaction",
            decoder
        ) {
            // The verify request is posted to /retrieve, the same route the read methods use.
            client.post(SeldaroConfig.shared().getRestApiEndPointFor("/api/transaction", "/retrieve")) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
        }.failOnErrorEnvelope(
            TAG,
            "verifyTransaction",
            { it.verifyTransactionStatus() },
            { it.verifyTransactionMessage() }
        )

        // Only a success is mapped: status and message carry over, and data becomes the first
        // payload entry. data is null when payload is null or empty; a payload of three entries
        // keeps just the first.
        return result.map { response ->
            VerifyTransactionResponse(
                status = response.status,
                message = response.message,
                data = response.payload?.firstOrNull()
            )
        }
    }

    override suspend fun exportTransactionsAsync(
        request: ExportTransactionsRequest
    ): Result<ExportTransactionsResponse> {
        // A fresh key for every export call, sent once with this attempt.
        val key = IdempotencyKey.fresh()
        val method = "exportTransactions"
        val result: Result<ExportTransactionsResponse> = try {
            val exportUrl = SeldaroConfig.shared()
                .getRestApiEndPointFor("/api/transaction", "/export")
            // Sets the JSON content type, the key header and the body, as the other methods do on
            // separate lines.
            val response = client.post(exportUrl) { contentType(ContentType.Application.Json); header("Idempotency-Key", key); setBody(request) }
            val httpCode = response.status.value
            // A read failure short-circuits through exceptionOrNull. getOrThrow below runs only
            // when the read succeeded.
            val bodyResult = readCappedResponseBody(response, TAG, method)
            val bodyFailure = bodyResult.exceptionOrNull()
            if (bodyFailure != null) {
                Result.failure(bodyFailure)
            } else {
                val body = bodyResult.getOrThrow()
                // The status is checked first, then blankness, then decoding, matching the case
                // order of the other methods.
                if (!response.status.isSuccess()) {
                    SeldaroLogger.e(TAG, "$method: HTTP error ($httpCode)")
                    Result.failure(apiErrorForErrorBody(httpCode, body))
                } else if (body.isBlank()) {
                    SeldaroLogger.e(TAG, "$method: blank response body")
                    Result.failure(ApiError.Server("empty_response", "Server returned empty response", httpCode))
                } else {
                    try {
                        val decoded = decoder.decodeFromString<ExportTransactionsResponse>(body)
                        SeldaroLogger.d(TAG, "$method: success")
                        Result.success(decoded)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        SeldaroLogger.e(TAG, "$method: 2xx body failed to decode: ${e.message}", e)
                        Result.failure(
                            ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", httpCode)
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
        } catch (e: Throwable) {
            SeldaroLogger.e(TAG, "$method failed: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network request failed", e))
        }
        // A 2xx response can still signal an error in its body envelope.
        return result.failOnErrorEnvelope(
            tag = TAG,
            method = "exportTransactions",
            statusOf = { it.exportTransactionsStatus() },
            messageOf = { it.exportTransactionsMessage() }
        )
    }

    /**
     * Posts to /retrieve like retrieveAsync. The "fetchPaginated" label only changes what appears
     * in logs and errors.
     */
    override suspend fun fetchPaginatedAsync(request: RetrieveTransactionRequest): Result<RetrieveTransactionResponse> {
        return readTransactions("fetchPaginated", "/retrieve", request)
    }

    /**
     * Each deprecated wrapper awaits its Async method, then calls onResult with the response on
     * success or null on any failure, so callers lose the ApiError. The callback runs inline in
     * the calling coroutine.
     */
    @Deprecated("Use createAsync", ReplaceWith("createAsync(request)"))
    override suspend fun create(
        request: CreateTransactionRequest,
        onResult: (CreateTransactionResponse?) -> Unit
    ) {
        createAsync(request)
            .onSuccess { onResult(it) }
            .onFailure { onResult(null) }
    }

    @Deprecated("Use retrieveAsync", ReplaceWith("retrieveAsync(request)"))
    override suspend fun retrieve(
        request: RetrieveTransactionRequest,
        onResult: (RetrieveTransactionResponse?) -> Unit
    ) {
        retrieveAsync(request)
            .onSuccess { onResult(it) }
            .onFailure { onResult(null) }
    }

    @Deprecated("Use updateAsync", ReplaceWith("updateAsync(request)"))
    override suspend fun update(
        request: UpdateTransactionRequest,
        onResult: (UpdateTransactionResponse?) -> Unit
    ) {
        updateAsync(request)
            .onSuccess { onResult(it) }
            .onFailure { onResult(null) }
    }

    @Deprecated("Use deleteAsync", ReplaceWith("deleteAsync(request)"))
    override suspend fun delete(
        request: DeleteTransactionRequest,
        onResult: (DeleteTransactionResponse?) -> Unit
    ) {
        deleteAsync(request)
            .onSuccess { onResult(it) }
            .onFailure { onResult(null) }
    }

    @Deprecated("Use getByWalletAsync", ReplaceWith("getByWalletAsync(request)"))
    override suspend fun getByWallet(
        request: RetrieveTransactionRequest,
        onResult: (RetrieveTransactionResponse?) -> Unit
    ) {
        getByWalletAsync(request)
            .onSuccess { onResult(it) }
            .onFailure { onResult(null) }
    }

    @Deprecated("Use getByUserAsync", ReplaceWith("getByUserAsync(request)"))
    override suspend fun getByUser(
        request: RetrieveTransactionRequest,
        onResult: (RetrieveTransactionResponse?) -> Unit
    ) {
        getByUserAsync(request)
            .onSuccess { onResult(it) }
            .onFailure { onResult(null) }
    }

    @Deprecated("Use getByCustomerAsync", ReplaceWith("getByCustomerAsync(request)"))
    override suspend fun getByCustomer(
        request: RetrieveTransactionRequest,
        onResult: (RetrieveTransactionResponse?) -> Unit
    ) {
        getByCustomerAsync(request)
            .onSuccess { onResult(it) }
            .onFailure { onResult(null) }
    }

    // =========================================================================
    // Legacy callback wrappers
    // =========================================================================

    @Deprecated("Use getByOrderAsync", ReplaceWith("getByOrderAsync(request)"))
    override suspend fun getByOrder(
        request: RetrieveTransactionRequest,
        onResult: (RetrieveTransactionResponse?) -> Unit
    ) {
        // Passing onResult directly to onSuccess behaves the same as the lambda form used in the
        // wrappers above.
        getByOrderAsync(request).onSuccess(onResult).onFailure { onResult(null) }
    }

    @Deprecated("Use processPaymentAsync", ReplaceWith("processPaymentAsync(request)"))
    override suspend fun processPayment(
        request: ProcessPaymentRequest,
        onResult: (ProcessPaymentResponse?) -> Unit
    ) {
        processPaymentAsync(request).onSuccess(onResult).onFailure { onResult(null) }
    }

    @Deprecated("Use processRefundAsync", ReplaceWith("processRefundAsync(request)"))
    override suspend fun processRefund(
        request: ProcessRefundRequest,
        onResult: (ProcessRefundResponse?) -> Unit
    ) {
        processRefundAsync(request).onSuccess(onResult).onFailure { onResult(null) }
    }

    @Deprecated("Use verifyTransactionAsync", ReplaceWith("verifyTransactionAsync(request)"))
    override suspend fun verifyTransaction(
        request: VerifyTransactionRequest,
        onResult: (VerifyTransactionResponse?) -> Unit
    ) {
        // On success the response's data can still be null when the payload was empty. A non-null
        // response with null data is therefore not the same as the null passed on failure.
        verifyTransactionAsync(request).onSuccess(onResult).onFailure { onResult(null) }
    }

    @Deprecated("Use exportTransactionsAsync", ReplaceWith("exportTransactionsAsync(request)"))
    override suspend fun exportTransactions(
        request: ExportTransactionsRequest,
        onResult: (ExportTransactionsResponse?) -> Unit
    ) {
        exportTransactionsAsync(request).onSuccess(onResult).onFailure { onResult(null) }
    }

    @Deprecated("Use fetchPaginatedAsync", ReplaceWith("fetchPaginatedAsync(request)"))
    override suspend fun fetchPaginated(
        request: RetrieveTransactionRequest,
        onResult: (RetrieveTransactionResponse?) -> Unit
    ) {
        fetchPaginatedAsync(request).onSuccess(onResult).onFailure { onResult(null) }
    }

    // =========================================================================
    // Private helpers — status and message mappers by transaction operation
    // =========================================================================

    private fun RetrieveTransactionResponse.readTransactionsStatus(): String? =
        status
    /**
     * Status passes through unchanged, while a blank message such as "" or "  " becomes null for
     * the envelope check. The same pair of readers repeats for each response type below.
     */
    private fun RetrieveTransactionResponse.readTransactionsMessage(): String? =
        message.ifBlank { null }

    private fun CreateTransactionResponse.createTransactionStatus(): String? =
        status
    private fun CreateTransactionResponse.createTransactionMessage(): String? =
        message.ifBlank { null }

    private fun UpdateTransactionResponse.updateTransactionStatus(): String? =
        status
    private fun UpdateTransactionResponse.updateTransactionMessage(): String? =
        message.ifBlank { null }

    private fun DeleteTransactionResponse.deleteTransactionStatus(): String? =
        status
    private fun DeleteTransactionResponse.deleteTransactionMessage(): String? =
        message.ifBlank { null }

    private fun ProcessPaymentResponse.processPaymentStatus(): String? =
        status
    private fun ProcessPaymentResponse.processPaymentMessage(): String? =
        message.ifBlank { null }

    private fun ProcessRefundResponse.processRefundStatus(): String? =
        status
    private fun ProcessRefundResponse.processRefundMessage(): String? =
        message.ifBlank { null }

    private fun RetrieveTransactionResponse.verifyTransactionStatus(): String? =
        status
    /**
     * Used by verifyTransactionAsync on the RetrieveTransactionResponse it decodes, before that
     * response is mapped to VerifyTransactionResponse.
     */
    private fun RetrieveTransactionResponse.verifyTransactionMessage(): String? =
        message.ifBlank { null }

    private fun ExportTransactionsResponse.exportTransactionsStatus(): String? =
        status
    private fun ExportTransactionsResponse.exportTransactionsMessage(): String? =
        message.ifBlank { null }

    companion object {
        /**
         * The log tag for methods that use TAG rather than a local tag string; it holds the same
         * text as those strings.
         */
        private const val TAG = "TransactionNetwork"
        private const val BASE_PATH = "/api/transaction"
        /**
         * Used only by updateAsync, as the label in its log lines, error mapping and envelope
         * check.
         */
        private const val METHOD = "update"
        private const val API_ENDPOINT_PROCESS_PAYMENT = "/process-payment"

        /**
         * Resolves TransactionNetwork from the global Koin container on every call. Koin must be
         * started with a definition for this type, and that definition decides whether the same
         * instance comes back each time.
         */
        fun shared(): TransactionNetwork =
            KoinPlatform.getKoin().get<TransactionNetwork>()
    }
}
