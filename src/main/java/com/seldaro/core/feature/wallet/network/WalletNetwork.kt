/*
 * Sends wallet requests to a REST backend through a Ktor HttpClient and turns each reply into a
 * Result whose failures carry an ApiError. Each operation posts its request as JSON to a route
 * under the /api/wallet prefix, with an Idempotency-Key header. That key is derived from the
 * request for wallet creation and generated fresh for the other calls. Most operations run the
 * same inline sequence: capped body read, HTTP status, blank body, then JSON decoding, with thrown
 * exceptions mapped by kind and cancellation rethrown. Every Result then passes through
 * failOnErrorEnvelope, and the deprecated callback methods delegate to the suspending ones.
 */
package com.seldaro.core.feature.wallet.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.error.ApiError
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.failOnErrorEnvelope
import com.seldaro.core.network.rest.BaseNetwork
import com.seldaro.core.network.rest.apiErrorForErrorBody
import com.seldaro.core.network.rest.apiErrorForResponseException
import com.seldaro.core.network.rest.readCappedResponseBody
import com.seldaro.core.network.rest.seldaroClient
import com.seldaro.core.security.Hashing
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import com.seldaro.core.network.rest.safeApiCall
import io.ktor.http.HttpMethod
import io.ktor.client.request.request
import org.koin.mp.KoinPlatform

/**
 * Takes the client as a constructor argument, so another HttpClient can be passed in;
 * seldaroClient is the default.
 */
@InternalSeldaroApi
public class WalletNetwork(
    private val client: HttpClient = seldaroClient,
) : BaseNetwork(), IWalletNetwork {

    /**
     * Idempotency key for wallet creation, derived from a SHA-256 hash of the encoded
     * request.
     *
     * - [CreateWalletRequest.userId] **non-blank** → the user id is passed along, so
     *   different users sending identical parameters get distinct keys.
     * - [CreateWalletRequest.userId] **blank** → the key is derived from the body only.
     */
    internal fun idempotencyKeyFor(request: CreateWalletRequest): String = IdempotencyKey.forRequest(
        operation = "createWallet",
        payload = request,
        bodyHash = Hashing.sha256Hex(decoder.encodeToString(CreateWalletRequest.serializer(), request)),
        userId = request.userId.takeIf { it.isNotBlank() },
    )

    /**
     * Posts [body] as JSON to the wallet endpoint for [route] and returns the raw
     * [HttpResponse], attaching the `Idempotency-Key` header.
     */
    private suspend inline fun <reified B : Any> postJson(
        route: String,
        body: B?,
        idempotencyKey: String,
    ): HttpResponse = client.post {
        // SeldaroConfig.shared() builds the full URL from the /api/wallet prefix and the route, so
        // the host and base path come from that configuration, not from this class. Because
        // postJson is inline with a reified B, setBody records the concrete request type when it
        // serializes the body, not just Any.
        url(SeldaroConfig.shared().getRestApiEndPointFor("/api/wallet", route))
        contentType(ContentType.Application.Json)
        // postJson sends the key it is given and creates none itself, so getBalanceAsync and
        // moveFunds each generate theirs before calling it.
        header("Idempotency-Key", idempotencyKey)
        setBody(body)
    }

    private suspend inline fun <reified B : Any> readWallets(method: String, route: String, request: B): Result<RetrieveWalletResponse> {
        // Every read gets a fresh key.
        val key = IdempotencyKey.fresh()
        return runCatching {
            val response = postJson(route, request, key)
            val statusCode = response.status.value

            // Bounded read of the response body; a read failure is returned as is.
            val bodyText = response.readCappedResponseBody("WalletNetwork", method)
                .getOrElse { return@runCatching Result.failure<RetrieveWalletResponse>(it) }

            if (!response.status.isSuccess()) {
                SeldaroLogger.e("WalletNetwork", "$method: HTTP error ($statusCode)")
                return@runCatching Result.failure<RetrieveWalletResponse>(
                    apiErrorForErrorBody(statusCode, bodyText),
                )
            }
            if (bodyText.isBlank()) {
                SeldaroLogger.e("WalletNetwork", "$method: blank response body")
                return@runCatching Result.failure<RetrieveWalletResponse>(
                    ApiError.Server(
                        code = "empty_response",
                        message = "Server returned empty response",
                        httpCode = statusCode,
                    ),
                )
            }
            return@runCatching try {
                val decoded = decoder.decodeFromString<RetrieveWalletResponse>(bodyText)
                SeldaroLogger.d("WalletNetwork", "$method: success")
                Result.success(decoded)
            } catch (cancel: CancellationException) {
                throw cancel
            } catch (decodeErr: Exception) {
                // 2xx body we couldn't decode — typed error, not a crash.
                SeldaroLogger.e("WalletNetwork", "$method: 2xx body failed to decode: ${decodeErr.message}", decodeErr)
                Result.failure<RetrieveWalletResponse>(
                    ApiError.Server(
                        code = "decode_error",
                        message = "Response could not be decoded: ${decodeErr.message}",
                        httpCode = statusCode,
                    ),
                )
            }
        }.getOrElse { err ->
            when (err) {
                is CancellationException -> throw err
                is ResponseException -> Result.failure(apiErrorForResponseException(err, "WalletNetwork", method))
                is HttpRequestTimeoutException -> {
                    SeldaroLogger.e("WalletNetwork", "$method timed out: ${err.message}", err)
                    Result.failure(ApiError.Timeout(message = err.message ?: "Request timed out", cause = err))
                }
                is IOException -> {
                    SeldaroLogger.e("WalletNetwork", "$method I/O error: ${err.message}", err)
                    Result.failure(
                        ApiError.Network(
                            code = "network_error",
                            message = err.message ?: "Network I/O error",
                            cause = err,
                        ),
                    )
                }
                else -> {
                    SeldaroLogger.e("WalletNetwork", "$method failed: ${err.message}", err)
                    Result.failure(
                        ApiError.Network(
                            code = "network_error",
                            message = err.message ?: "Network request failed",
                            cause = err,
                        ),
                    )
                }
            }
        }.failOnErrorEnvelope("WalletNetwork", method, { it.status }, { it.message })
    }

    /**
     * Wallet REST client. Creating a wallet sends the request with an
     * idempotency key, reads and decodes the reply, and turns every failure
     * into a result for the envelope handling.
     */
    override suspend fun createAsync(request: CreateWalletRequest): Result<CreateWalletResponse> {
        // Only this operation computes its key from the request, through idempotencyKeyFor. The
        // hashed input is the request's JSON encoding, so calling createAsync again with an equal
        // request yields the same body hash. A userId that is empty or whitespace-only, such as "
        // ", is passed as null.
        val idempotencyKey = idempotencyKeyFor(request)
        val tag = "WalletNetwork"
        val method = "create"
        // decoder is the Json instance inherited from BaseNetwork; the same instance also encodes
        // the hash input in idempotencyKeyFor.
        val json = decoder
        // The try covers URL resolution, the request and the body handling. Anything thrown in any
        // of them is classified by the catch clauses below, so the expression yields a Result in
        // every case except cancellation.
        val result: Result<CreateWalletResponse> = try {
            val response = client.post(SeldaroConfig.shared().getRestApiEndPointFor("/api/wallet", "/create")) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            // The status code is captured once here and reused as httpCode in every ApiError built
            // below, including the decode failure on a 2xx reply.
            val httpCode = response.status.value
            // A failure while reading the capped body is passed out unchanged through onFailure,
            // and it takes precedence over the status check. For example, a 500 whose body cannot
            // be read yields the read error, not apiErrorForErrorBody.
            readCappedResponseBody(response, tag, method).fold(
                onSuccess = { body ->
                    if (!response.status.isSuccess()) {
                        // Status is checked before blankness. A non-2xx reply with an empty body,
                        // for example a 404 with "", still goes to apiErrorForErrorBody with the
                        // empty text rather than becoming empty_response.
                        SeldaroLogger.e(tag, "$method: HTTP error ($httpCode)")
                        Result.failure(apiErrorForErrorBody(httpCode, body))
                    } else if (body.isBlank()) {
                        // Only a 2xx reply gets this far. Whitespace-only text counts as blank, so
                        // a 200 with "  " fails as empty_response with httpCode 200 instead of
                        // reaching the decoder.
                        SeldaroLogger.e(tag, "$method: blank response body")
                        Result.failure(
                            ApiError.Server("empty_response", "Server returned empty response", httpCode)
                        )
                    } else {
                        // Decoding errors from kotlinx.serialization are Exceptions, so a
                        // malformed 2xx body becomes a decode_error failure carrying the 2xx
                        // status. CancellationException is also an Exception, which is why it has
                        // its own clause before the general one.
                        try {
                            val decoded = json.decodeFromString(CreateWalletResponse.serializer(), body)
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
            // This CancellationException is the JVM type that coroutine cancellation uses.
            // Rethrowing it ahead of the Throwable clause keeps cancellation propagating, instead
            // of turning it into a network_error failure.
            throw e
        } catch (e: ResponseException) {
            // Ktor raises ResponseException for non-2xx replies when the client validates
            // responses. In that case the isSuccess check above is never reached, and the ApiError
            // is built from the exception instead.
            Result.failure(apiErrorForResponseException(e, tag, method))
        } catch (e: HttpRequestTimeoutException) {
            // Caught before IOException, which it extends
            SeldaroLogger.e(tag, "$method timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            // Other I/O failures, such as a dropped connection, become ApiError.Network with code
            // network_error. The catch-all below uses the same code and differs only in its
            // fallback message and its cause.
            SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (t: Throwable) {
            // Throwable is caught here, not only Exception, so even an Error raised during the
            // call is logged and returned as a failure instead of escaping.
            SeldaroLogger.e(tag, "$method failed: ${t.message}", t)
            Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
        }
        // The selectors pass the raw status and message properties, not the envelopeStatus and
        // envelopeMessage helpers. A blank message therefore reaches failOnErrorEnvelope as it is,
        // not as null.
        return failOnErrorEnvelope(result, "WalletNetwork", "create", { it.status }, { it.message })
    }

    /**
     * Posts to /api/wallet/retrieve and decodes a RetrieveWalletResponse. The whole try expression
     * is the first argument of failOnErrorEnvelope, so its Result goes to the envelope check
     * without an intermediate variable.
     */
    override suspend fun retrieveAsync(request: RetrieveWalletRequest): Result<RetrieveWalletResponse> {
        val op = "retrieve"
        val path = "/retrieve"
        // A new key is made per invocation, so calling retrieveAsync twice with the same request
        // sends two different keys.
        val idempotencyKey = IdempotencyKey.fresh()

        return failOnErrorEnvelope(try {
            val endpoint = SeldaroConfig.shared().getRestApiEndPointFor("/api/wallet", path)
            val response = client.post(endpoint) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }

            val statusCode = response.status.value
            // The read result is split with exceptionOrNull and getOrDefault instead of fold. The
            // empty default never serves as a body, because a read failure is returned first.
            val bodyResult = response.readCappedResponseBody(TAG, op)
            val readFailure = bodyResult.exceptionOrNull()
            val body = bodyResult.getOrDefault("")

            // The branches run in a fixed order: read failure, then non-2xx status, then blank
            // body, then decoding. Each branch is an expression, so the if chain itself is the
            // value of the try.
            if (readFailure != null) {
                Result.failure(readFailure)
            } else if (!response.status.isSuccess()) {
                SeldaroLogger.e(TAG, "$op: HTTP error ($statusCode)")
                Result.failure(apiErrorForErrorBody(statusCode, body))
            } else if (body.isBlank()) {
                SeldaroLogger.e(TAG, "$op: blank response body")
                Result.failure(
                    ApiError.Server(
                        code = "empty_response",
                        message = "Server returned empty response",
                        httpCode = statusCode
                    )
                )
            } else {
                try {
                    val payload = decoder.decodeFromString(RetrieveWalletResponse.serializer(), body)
                    SeldaroLogger.d(TAG, "$op: success")
                    Result.success(payload)
                } catch (cause: CancellationException) {
                    throw cause
                } catch (cause: Exception) {
                    SeldaroLogger.e(TAG, "$op: 2xx body failed to decode: ${cause.message}", cause)
                    Result.failure(
                        ApiError.Server(
                            code = "decode_error",
                            message = "Response could not be decoded: ${cause.message}",
                            httpCode = statusCode
                        )
                    )
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: ResponseException) {
            // Structured server error: keep the error it describes.
            Result.failure(e.apiErrorForResponseException(TAG, op))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "$op timed out: ${e.message}", e)
            // REST_TIMEOUT_MESSAGE holds the same fallback text that the other methods write out
            // as a literal.
            Result.failure(ApiError.Timeout(message = e.message ?: REST_TIMEOUT_MESSAGE, cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(TAG, "$op I/O error: ${e.message}", e)
            Result.failure(
                ApiError.Network(
                    code = REST_NETWORK_ERROR_CODE,
                    message = e.message ?: "Network I/O error",
                    cause = e
                )
            )
        } catch (t: Throwable) {
            // Any other Throwable becomes a Network failure with the shared error code, and the
            // exception is kept as its cause.
            SeldaroLogger.e(TAG, "$op failed: ${t.message}", t)
            Result.failure(
                ApiError.Network(
                    code = REST_NETWORK_ERROR_CODE,
                    message = t.message ?: REST_NETWORK_FAILED_MESSAGE,
                    cause = t
                )
            )
        }, TAG, op, { it.status }, { it.message })
    }

    /**
     * Calls `/api/wallet/retrieve` to list the wallets. A fresh idempotency key
     * is sent in the `Idempotency-Key` header. Every API envelope error is
     * surfaced through [failOnErrorEnvelope]. Only cancellation is rethrown.
     */
    override suspend fun retrieveAllAsync(
        request: RetrieveAllWalletRequest,
    ): Result<RetrieveWalletResponse> {
        // Applies the same status, blank and decode classification as createAsync. It decodes into
        // RetrieveWalletResponse using the reified decodeFromString overload instead of an
        // explicit serializer.
        val method = "retrieveAll"
        val idempotencyKey = IdempotencyKey.fresh()
        val tag = "WalletNetwork"
        // The explicit Json type shows what decoder is; decodeFromString<T> below is the reified
        // extension imported from kotlinx.serialization.
        val json: Json = decoder
        val result: Result<RetrieveWalletResponse> = try {
            val response = client.post(
                SeldaroConfig.shared().getRestApiEndPointFor("/api/wallet", "/retrieve"),
            ) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            val httpCode = response.status.value
            // As in createAsync, a read failure short-circuits through onFailure before the status
            // is looked at.
            readCappedResponseBody(response, tag, method).fold(
                onSuccess = { body ->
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
                            val decoded = json.decodeFromString<RetrieveWalletResponse>(body)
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
        // Here the envelope check is called in extension form on the Result. The selectors pass
        // status and message straight through, so a blank message is not converted to null.
        return result.failOnErrorEnvelope("WalletNetwork", method, { it.status }, { it.message })
    }

    /**
     * Wallet REST calls. Each suspending request posts a JSON body with a fresh
     * idempotency key and turns its outcome into a Result.
     */
    override suspend fun retrieveForBusinessAsync(request: RetrieveBusinessWalletRequest): Result<RetrieveWalletResponse> {
        // Same classification as the other methods, written with nested when blocks and posting to
        // /retrieve_for_business.
        val methodName = "retrieveForBusiness"
        val logTag = "WalletNetwork"
        val path = "/retrieve_for_business"
        val idemKey = IdempotencyKey.fresh()
        val result: Result<RetrieveWalletResponse> =
            try {
                // The URL is resolved inside the try, so an exception thrown by SeldaroConfig is
                // also caught and mapped by the clauses below instead of escaping the method.
                val url = SeldaroConfig.shared().getRestApiEndPointFor("/api/wallet", path)
                val response =
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                        header("Idempotency-Key", idemKey)
                        setBody(request)
                    }
                val status = response.status.value
                val bodyResult = response.readCappedResponseBody(logTag, methodName)
                when {
                    // isFailure guarantees that exceptionOrNull() is non-null, so the !! cannot
                    // throw here; the read error is returned unchanged.
                    bodyResult.isFailure -> { Result.failure(bodyResult.exceptionOrNull()!!) }
                    else -> {
                        // getOrThrow cannot throw in this branch, because the failure case was
                        // handled by the branch above.
                        val body = bodyResult.getOrThrow()
                        when {
                            // when conditions are tested top to bottom, so a non-2xx status wins
                            // over a blank body. An empty 503, for example, becomes
                            // apiErrorForErrorBody(503, "").
                            !response.status.isSuccess() -> {
                                SeldaroLogger.e(logTag, "$methodName: HTTP error ($status)")
                                Result.failure(apiErrorForErrorBody(status, body))
                            }
                            body.isBlank() -> {
                                SeldaroLogger.e(logTag, "$methodName: blank response body")
                                Result.failure(
                                    ApiError.Server(
                                        code = "empty_response",
                                        message = "Server returned empty response",
                                        httpCode = status
                                    )
                                )
                            }
                            else -> {
                                // A decode_error carries the 2xx status, for example httpCode 200.
                                // That lets a caller tell a malformed success apart from a failure
                                // reported by the status code.
                                try {
                                    val parsed = decoder.decodeFromString<RetrieveWalletResponse>(body)
                                    SeldaroLogger.d(logTag, "$methodName: success")
                                    Result.success(parsed)
                                } catch (throwable: CancellationException) {
                                    throw throwable
                                } catch (e: Exception) {
                                    SeldaroLogger.e(
                                        logTag,
                                        "$methodName: 2xx body failed to decode: ${e.message}",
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
                        }
                    }
                }
            } catch (throwable: CancellationException) {
                throw throwable
            } catch (re: ResponseException) {
                Result.failure(apiErrorForResponseException(re, logTag, methodName))
            } catch (e: HttpRequestTimeoutException) {
                // Ktor's HttpRequestTimeoutException is an IOException. If this clause moved below
                // the IOException one, timeouts would be reported as network_error instead of
                // ApiError.Timeout.
                SeldaroLogger.e(logTag, "$methodName timed out: ${e.message}", e)
                Result.failure(
                    ApiError.Timeout(
                        message = e.message ?: "Request timed out",
                        cause = e
                    )
                )
            } catch (e: IOException) {
                SeldaroLogger.e(logTag, "$methodName I/O error: ${e.message}", e)
                Result.failure(
                    ApiError.Network(
                        code = "network_error",
                        message = e.message ?: "Network I/O error",
                        cause = e
                    )
                )
            } catch (e: Throwable) {
                SeldaroLogger.e(logTag, "$methodName failed: ${e.message}", e)
                Result.failure(
                    ApiError.Network(
                        code = "network_error",
                        message = e.message ?: "Network request failed",
                        cause = e
                    )
                )
            }
        // The selectors read status and message directly from RetrieveWalletResponse; the result
        // of the envelope check is what the method returns.
        return result.failOnErrorEnvelope(logTag, methodName, { it.status }, { it.message })
    }

    /**
     * Posts to /update and decodes UpdateWalletResponse through the usual read, status, blank and
     * decode sequence. The envelope check at the end uses the private envelopeStatus and
     * envelopeMessage helpers rather than the raw properties.
     */
    override suspend fun updateAsync(request: UpdateWalletRequest): Result<UpdateWalletResponse> {
        // A new idempotency key for every call.
        val idempotencyKey = IdempotencyKey.fresh()
        val method = "update"
        val json = decoder
        val result: Result<UpdateWalletResponse> = try {
            // ROUTE_PREFIX has the same value as the /api/wallet literal the other methods pass,
            // so all operations resolve under one base path. Changing only this constant would
            // move only update.
            val response = client.post(SeldaroConfig.shared().getRestApiEndPointFor(ROUTE_PREFIX, "/update")) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            val httpCode = response.status.value
            // The when inside onSuccess is the Result of the fold. Each branch yields a Result,
            // and the try in the else branch is itself an expression.
            readCappedResponseBody(response, TAG, method).fold(
                onSuccess = { body ->
                    when {
                        !response.status.isSuccess() -> {
                            SeldaroLogger.e(TAG, "$method: HTTP error ($httpCode)")
                            Result.failure(apiErrorForErrorBody(httpCode, body))
                        }
                        body.isBlank() -> {
                            SeldaroLogger.e(TAG, "$method: blank response body")
                            Result.failure(
                                ApiError.Server("empty_response", "Server returned empty response", httpCode)
                            )
                        }
                        else -> try {
                            val decoded = json.decodeFromString<UpdateWalletResponse>(body)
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
                },
                onFailure = { Result.failure(it) },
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
        // envelopeMessage turns a blank message into null, so for a reply whose message is "" or "
        // ", failOnErrorEnvelope receives null rather than the blank text.
        return result.failOnErrorEnvelope(
            TAG,
            "update",
            { it.envelopeStatus },
            { it.envelopeMessage },
        )
    }

    /**
     * Same classification as the others, written as early returns inside a labeled run block so
     * each failure leaves the block without deeper nesting.
     */
    override suspend fun deleteAsync(request: DeleteWalletRequest): Result<DeleteWalletResponse> {
        // A new idempotency key for every call.
        val idempotencyKey = IdempotencyKey.fresh()

        val tag = "WalletNetwork"

        val methodName = "delete"

        val json = decoder

        // Every outcome, failures included, ends up as a Result that is passed through the
        // error-envelope check below.
        val response = try {
            // return@call exits only this run lambda, and its Result becomes the value of the try.
            // A bare return here would leave deleteAsync directly and skip the envelope check at
            // the end.
            run call@{
                val urlString = SeldaroConfig.shared().getRestApiEndPointFor("/api/wallet", "/delete")
                val response = client.post(urlString) {
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", idempotencyKey)
                    setBody(request)
                }
                val httpStatus = response.status.value
                // getOrElse is inline, which is what allows its lambda to return from the call
                // label with the read failure.
                val bodyText = readCappedResponseBody(response, tag, methodName).getOrElse { return@call Result.failure(it) }
                // The status is checked after the body has been read, so the body of an error
                // reply is also read within the cap and handed to apiErrorForErrorBody.
                if (!response.status.isSuccess()) {
                    SeldaroLogger.e(tag, "$methodName: HTTP error (${httpStatus})")
                    return@call Result.failure(apiErrorForErrorBody(httpStatus, bodyText))
                }
                if (bodyText.isBlank()) {
                    SeldaroLogger.e(tag, "$methodName: blank response body")
                    return@call Result.failure(
                        ApiError.Server(
                            code = "empty_response",
                            message = "Server returned empty response",
                            httpCode = httpStatus,
                        ),
                    )
                }
                // The try is the last expression of the run block, so the decoded success or the
                // decode_error failure becomes the block's value.
                try {
                    val decoded = json.decodeFromString(DeleteWalletResponse.serializer(), bodyText)
                    SeldaroLogger.d(tag, "$methodName: success")
                    Result.success(decoded)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    SeldaroLogger.e(tag, "$methodName: 2xx body failed to decode: ${e.message}", e)
                    Result.failure(
                        ApiError.Server(
                            "decode_error",
                            "Response could not be decoded: ${e.message}",
                            httpCode = httpStatus,
                        ),
                    )
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the broader clauses, just as in the other
            // operations.
            throw e
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, tag, methodName))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(tag, "$methodName timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(tag, "$methodName I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", message = e.message ?: "Network I/O error", cause = e))
        } catch (t: Throwable) {
            SeldaroLogger.e(tag, "$methodName failed: ${t.message}", t)
            Result.failure(ApiError.Network("network_error", message = t.message ?: "Network request failed", cause = t))
        }

        // The local named response holds the Result, not the HttpResponse, which exists only
        // inside the run block. Blank envelope messages reach the check as null.
        return failOnErrorEnvelope(response, "WalletNetwork", methodName,
            { it.envelopeStatus },
            { it.envelopeMessage },
        )
    }

    /**
     * Unlike the inline sequences above, the body read, classification and error mapping are left
     * to safeApiCall. It receives the tag, the method name, decoder and a block that returns the
     * HttpResponse from postJson; only the envelope check stays here.
     */
    override suspend fun getBalanceAsync(request: GetBalanceRequest): Result<WalletBalanceResponse> {
        // One key per call, created before the request is built.
        val idempotencyKey = IdempotencyKey.fresh()
        // The type argument tells safeApiCall what to decode; the lambda only sends the request
        // and returns the raw HttpResponse.
        return safeApiCall<WalletBalanceResponse>("WalletNetwork", "getBalance", decoder) {
            // postJson joins /balance to the /api/wallet prefix and attaches the key made above.
            postJson("/balance", request, idempotencyKey)
        }.failOnErrorEnvelope(
            tag = "WalletNetwork",
            method = "getBalance",
            statusOf = { it.envelopeStatus },
            messageOf = { it.envelopeMessage },
        )
    }

    /**
     * Unlike the other money-moving calls, this one goes through moveFunds with its own
     * idempotency key.
     */
    override suspend fun addFundsAsync(request: AddFundsRequest): Result<WalletOperationResponse> =
        moveFunds("addFunds", "/add-funds", request)

    // Posts a wallet operation with a fresh idempotency key and turns error envelopes into failures.
    private suspend inline fun <reified T : Any> moveFunds(
        method: String,
        route: String,
        request: T
    ): Result<WalletOperationResponse> {
        // The key is generated per invocation, so two addFundsAsync calls with the same request
        // send different keys.
        val idempotencyKey = IdempotencyKey.fresh()
        // request stays reified through this inline function into postJson, so setBody sees the
        // concrete request type, such as AddFundsRequest, rather than Any.
        val result = safeApiCall<WalletOperationResponse>("WalletNetwork", method, decoder) {
            postJson(route, request, idempotencyKey)
        }
        // WalletOperationResponse reports its envelope through success and message rather than
        // status, so these selectors differ from the ones used for wallet create, update and
        // delete.
        return failOnErrorEnvelope(result, "WalletNetwork", method, { it.success }, { it.message })
    }

    /**
     * Wallet network client: posts wallet operations as JSON, decodes the responses
     * and maps every failure to a [Result] failure carrying an [ApiError].
     */
    override suspend fun withdrawFundsAsync(request: WithdrawFundsRequest): Result<WalletOperationResponse> {
        // Written inline rather than through moveFunds, but it follows the same steps and uses the
        // same envelope selectors; BASE_ROUTE supplies the /api/wallet prefix.
        val method = "withdrawFunds"
        // A fresh key per call lets the server recognise retried submissions
        val idempotencyKey = IdempotencyKey.fresh()
        val json = decoder
        val result: Result<WalletOperationResponse> = try {
            val response = client.post(SeldaroConfig.shared().getRestApiEndPointFor(BASE_ROUTE, "/withdraw-funds")) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            val httpCode = response.status.value
            // A failure while reading the body is passed on unchanged
            readCappedResponseBody(response, TAG, method).fold(
                onSuccess = { body ->
                    if (!response.status.isSuccess()) {
                        // The error reply's body is passed to apiErrorForErrorBody together with
                        // the status code, so the ApiError can be built from the server's payload.
                        SeldaroLogger.e(TAG, "$method: HTTP error ($httpCode)")
                        Result.failure(apiErrorForErrorBody(httpCode, body))
                    } else if (body.isBlank()) {
                        SeldaroLogger.e(TAG, "$method: blank response body")
                        Result.failure(
                            ApiError.Server("empty_response", "Server returned empty response", httpCode)
                        )
                    } else {
                        try {
                            val decoded = json.decodeFromString(WalletOperationResponse.serializer(), body)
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
            // Cancellation is rethrown before ResponseException and the catch-all, so it is never
            // logged as a failure.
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
        // The same success and message selectors as in moveFunds decide whether a decoded reply is
        // turned into a failure.
        return failOnErrorEnvelope(result, TAG, method, { it.success }, { it.message })
    }

    /**
     * Network client for the wallet API. Each operation posts its request and
     * turns the HTTP outcome into a Result.
     */
    override suspend fun transferFundsAsync(request: TransferFundsRequest): Result<WalletOperationResponse> {
        // Posts to /api/wallet/transfer with client.request and an explicit Post method, which
        // sends the same request as client.post. The sequence is wrapped in runCatching instead of
        // try/catch.
        val method = "transferFunds"
        val route = "/transfer"
        val idempotencyKey = IdempotencyKey.fresh()
        // runCatching catches every Throwable, CancellationException included, so the getOrElse
        // below has to rethrow cancellation itself.
        val result: Result<WalletOperationResponse> = runCatching {
            val response: HttpResponse = client.request {
                this.method = HttpMethod.Post
                url(SeldaroConfig.shared().getRestApiEndPointFor("/api/wallet", route))
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            val code = response.status.value
            // return@runCatching ends the block with the read failure as its value. runCatching
            // itself has then succeeded, so the outer getOrElse passes that inner Result through
            // untouched.
            val body = readCappedResponseBody(response, "WalletNetwork", method)
                .getOrElse { bodyError -> return@runCatching Result.failure(bodyError) }

            when {
                !response.status.isSuccess() -> {
                    SeldaroLogger.e("WalletNetwork", "$method: HTTP error ($code)")
                    // apiErrorForErrorBody is called here in its extension form on the status
                    // code, with the body text as its argument.
                    Result.failure(code.apiErrorForErrorBody(body))
                }
                body.isBlank() -> {
                    SeldaroLogger.e("WalletNetwork", "$method: blank response body")
                    Result.failure(
                        ApiError.Server(
                            code = "empty_response",
                            message = "Server returned empty response",
                            httpCode = code,
                        ),
                    )
                }
                else -> try {
                    // An exception from decoding is caught by the inner try and never reaches
                    // runCatching. Only exceptions from the request, the read or the status
                    // handling reach the outer mapping.
                    val decoded = decoder.decodeFromString(
                        WalletOperationResponse.serializer(),
                        body,
                    )
                    SeldaroLogger.d("WalletNetwork", "$method: success")
                    Result.success(decoded)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    SeldaroLogger.e(
                        "WalletNetwork",
                        "$method: 2xx body failed to decode: ${e.message}",
                        e,
                    )
                    Result.failure(
                        ApiError.Server(
                            code = "decode_error",
                            message = "Response could not be decoded: ${e.message}",
                            httpCode = code,
                        ),
                    )
                }
            }
        }.getOrElse { e ->
            // Cancellation is rethrown; every other failure maps to an ApiError by kind.
            when (e) {
                is CancellationException -> throw e
                is ResponseException -> Result.failure(e.apiErrorForResponseException("WalletNetwork", method))
                is HttpRequestTimeoutException -> {
                    // In this when, the first matching is-check wins. Because a timeout is also an
                    // IOException, this branch has to stay above the IOException branch.
                    SeldaroLogger.e("WalletNetwork", "$method timed out: ${e.message}", e)
                    Result.failure(
                        ApiError.Timeout(
                            cause = e,
                            message = e.message ?: "Request timed out",
                        ),
                    )
                }
                is IOException -> {
                    SeldaroLogger.e("WalletNetwork", "$method I/O error: ${e.message}", e)
                    Result.failure(
                        ApiError.Network(
                            code = "network_error",
                            message = e.message ?: "Network I/O error",
                            cause = e,
                        ),
                    )
                }
                else -> {
                    SeldaroLogger.e("WalletNetwork", "$method failed: ${e.message}", e)
                    Result.failure(
                        ApiError.Network(
                            code = "network_error",
                            message = e.message ?: "Network request failed",
                            cause = e,
                        ),
                    )
                }
            }
        }
        // The envelope check reads success and message, matching moveFunds and withdrawFundsAsync.
        return result.failOnErrorEnvelope("WalletNetwork", method, { it.success }, { it.message })
    }

    /**
     * This callback form of createAsync gives onResult null for any failure, so its callers cannot
     * see which ApiError occurred.
     */
    @Deprecated(
        message = "Use createAsync",
        replaceWith = ReplaceWith(expression = "createAsync(request)")
    )
    override suspend fun create(
        request: CreateWalletRequest,
        onResult: (CreateWalletResponse?) -> Unit
    ) {
        // onResult runs once, on the calling coroutine, after createAsync completes. If the
        // coroutine is cancelled, the exception propagates and onResult is not called.
        createAsync(request).fold(
            onSuccess = onResult,
            onFailure = { onResult(null) }
        )
    }

    @Deprecated(
        message = "Use retrieveAsync",
        replaceWith = ReplaceWith(expression = "retrieveAsync(request)")
    )
    override suspend fun retrieve(
        request: RetrieveWalletRequest,
        onResult: (RetrieveWalletResponse?) -> Unit
    ) {
        // A RetrieveWalletResponse reaches onResult only when the envelope check left the Result
        // successful; every failure becomes null.
        retrieveAsync(request).fold(
            onSuccess = onResult,
            onFailure = { onResult(null) }
        )
    }

    @Deprecated(
        message = "Use retrieveAllAsync",
        replaceWith = ReplaceWith(expression = "retrieveAllAsync(request)")
    )
    override suspend fun retrieveAll(
        request: RetrieveAllWalletRequest,
        onResult: (RetrieveWalletResponse?, String?) -> Unit
    ) {
        // This form also passes the failure's message as the second argument. That argument is
        // null on success, and it can also be null on failure when the exception carries no
        // message.
        retrieveAllAsync(request).fold(
            onSuccess = { onResult(it, null) },
            onFailure = { onResult(null, it.message) }
        )
    }

    @Deprecated(
        message = "Use retrieveForBusinessAsync",
        replaceWith = ReplaceWith(expression = "retrieveForBusinessAsync(request)")
    )
    override suspend fun retrieveForBusiness(
        request: RetrieveBusinessWalletRequest,
        onResult: (RetrieveWalletResponse?, String?) -> Unit
    ) {
        // Same two-argument flattening as retrieveAll: either a response with a null message, or a
        // null response with the failure's message.
        retrieveForBusinessAsync(request).fold(
            onSuccess = { onResult(it, null) },
            onFailure = { onResult(null, it.message) }
        )
    }

    @Deprecated(
        message = "Use updateAsync",
        replaceWith = ReplaceWith(expression = "updateAsync(request)")
    )
    override suspend fun update(
        request: UpdateWalletRequest,
        onResult: (UpdateWalletResponse?) -> Unit
    ) {
        // Any failure of updateAsync, including one produced by the envelope check, reaches
        // onResult as null.
        updateAsync(request).fold(
            onSuccess = onResult,
            onFailure = { onResult(null) }
        )
    }

    @Deprecated(
        message = "Use deleteAsync",
        replaceWith = ReplaceWith(expression = "deleteAsync(request)")
    )
    override suspend fun delete(
        request: DeleteWalletRequest,
        onResult: (DeleteWalletResponse?) -> Unit
    ) {
        // Any failure of deleteAsync, including one produced by the envelope check, reaches
        // onResult as null.
        deleteAsync(request).fold(
            onSuccess = onResult,
            onFailure = { onResult(null) }
        )
    }

    public companion object {
        /**
         * TAG has the same value as the literal tags written in the other methods, so filtering
         * logs by "WalletNetwork" covers every operation.
         */
        private const val TAG = "WalletNetwork"
        /**
         * This constant and the two below hold the same fallback text and error code that most
         * methods write inline; only retrieveAsync reads them.
         */
        private const val REST_TIMEOUT_MESSAGE: String = "Request timed out"
        private const val REST_NETWORK_ERROR_CODE: String = "network_error"
        private const val REST_NETWORK_FAILED_MESSAGE: String = "Network request failed"
        /**
         * ROUTE_PREFIX and BASE_ROUTE both equal the /api/wallet literal. updateAsync reads
         * ROUTE_PREFIX and withdrawFundsAsync reads BASE_ROUTE.
         */
        private const val ROUTE_PREFIX: String = "/api/wallet"
        private const val BASE_ROUTE = "/api/wallet"

        fun shared(): WalletNetwork {
            // Resolves the instance from Koin's root scope, with WalletNetwork inferred from the
            // return type. Koin must already be started with a definition for this type, or get()
            // throws. Whether each call returns the same instance depends on that definition.
            return KoinPlatform.getKoin().scopeRegistry.rootScope.get();
        }
    }

    @Deprecated("Use getBalanceAsync", ReplaceWith("getBalanceAsync(request)"))
    override suspend fun getBalance(
        request: GetBalanceRequest,
        onResult: (balance: WalletBalanceResponse?) -> Unit
    ) {
        // The balance, or null for any failure; the ApiError itself is not passed on.
        getBalanceAsync(request).fold(
            onSuccess = { onResult(it) },
            onFailure = { onResult(null) }
        )
    }

    @Deprecated("Use addFundsAsync", ReplaceWith("addFundsAsync(request)"))
    override suspend fun addFunds(
        request: AddFundsRequest,
        onResult: (response: WalletOperationResponse?) -> Unit
    ) {
        // Returns the operation response, or null when addFundsAsync fails for any reason,
        // including an envelope failure.
        addFundsAsync(request).fold(
            onSuccess = { onResult(it) },
            onFailure = { onResult(null) }
        )
    }

    @Deprecated("Use withdrawFundsAsync", ReplaceWith("withdrawFundsAsync(request)"))
    override suspend fun withdrawFunds(
        request: WithdrawFundsRequest,
        onResult: (response: WalletOperationResponse?) -> Unit
    ) {
        // Returns the operation response, or null when withdrawFundsAsync fails for any reason.
        withdrawFundsAsync(request).fold(
            onSuccess = { onResult(it) },
            onFailure = { onResult(null) }
        )
    }

    @Deprecated("Use transferFundsAsync", ReplaceWith("transferFundsAsync(request)"))
    override suspend fun transferFunds(
        request: TransferFundsRequest,
        onResult: (response: WalletOperationResponse?) -> Unit
    ) {
        // Returns the operation response, or null when transferFundsAsync fails for any reason.
        transferFundsAsync(request).fold(
            onSuccess = { onResult(it) },
            onFailure = { onResult(null) }
        )
    }

    private val CreateWalletResponse.envelopeStatus: String
        get() = status

    private val CreateWalletResponse.envelopeMessage: String?
        get() = message.takeIf { it.isNotBlank() }

    /**
     * The status is passed through unchanged; only the message helpers change the value they read.
     */
    private val UpdateWalletResponse.envelopeStatus: String
        get() = status

    /**
     * takeIf maps "" and whitespace-only text to null and keeps any other message exactly as it
     * is.
     */
    private val UpdateWalletResponse.envelopeMessage: String?
        get() = message.takeIf { it.isNotBlank() }

    /**
     * Used by deleteAsync's envelope check; the status is passed through unchanged.
     */
    private val DeleteWalletResponse.envelopeStatus: String
        get() = status

    /**
     * A blank delete message becomes null, so the envelope check never receives empty text from
     * this helper.
     */
    private val DeleteWalletResponse.envelopeMessage: String?
        get() = message.takeIf { it.isNotBlank() }

    /**
     * Used by getBalanceAsync's envelope check; the status is passed through unchanged.
     */
    private val WalletBalanceResponse.envelopeStatus: String
        get() = status

    /**
     * A blank balance message becomes null, in the same way as the update and delete helpers.
     */
    private val WalletBalanceResponse.envelopeMessage: String?
        get() = message.takeIf { it.isNotBlank() }
}
