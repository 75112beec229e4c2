/*
 * Sends catalog operations to the catalog REST endpoints through a Ktor HttpClient and turns each
 * reply into a Kotlin Result. These operations are create, update, retrieve, delete, share,
 * unshare and a public share-token lookup. Most methods follow the same path: build the endpoint
 * URL from SeldaroConfig, send the request as JSON with a freshly generated Idempotency-Key, read
 * the body through a size-capped reader, reject non-2xx statuses and blank bodies, decode the
 * JSON, then pass the decoded envelope to failOnErrorEnvelope or unwrapEnvelope. Thrown errors in
 * these inline paths are sorted into ApiError kinds, and coroutine cancellation is rethrown. The
 * deprecated callback methods report any failure as null or an empty list. No mutable state is
 * kept between calls.
 */
package com.seldaro.core.feature.catalog.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.network.rest.BaseNetwork
import com.seldaro.core.network.rest.seldaroClient
import io.ktor.client.HttpClient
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
import com.seldaro.core.feature.catalog.model.Catalog
import com.seldaro.core.network.unwrapEnvelope
import io.ktor.client.request.preparePost
import com.seldaro.core.network.rest.safeApiCall
import io.ktor.client.statement.HttpResponse
import kotlin.Result
import io.ktor.client.request.get
import io.ktor.http.encodeURLPathPart
import org.koin.mp.KoinPlatform

/**
 * Implements ICatalogNetwork; the client defaults to the shared
 * seldaroClient unless another is passed.
 */
@InternalSeldaroApi
class CatalogNetwork(
    private val client: HttpClient = seldaroClient,
) : BaseNetwork(), ICatalogNetwork {
    /**
     * Holds the log tag and a lookup of the instance registered with Koin.
     */
    companion object {
        /**
         * Same text as the literal tags used by the other methods, so every log line from this
         * class carries one tag whichever spelling a method uses.
         */
        private const val TAG = "CatalogNetwork"

        /**
         * Resolves the instance from the global Koin container, so Koin must be started and
         * CatalogNetwork must be registered before this is called, or Koin's get throws.
         */
        fun shared(): CatalogNetwork = KoinPlatform.getKoin().get<CatalogNetwork>()
    }

    /**
     * Catalog REST transport (`/api/catalog/`).
     */
    /**
     * One-shot create.
     *
     * Sends a fresh `Idempotency-Key` with the request. A 2xx body is decoded and
     * envelope-validated, then delivered to [onResult]; any HTTP, transport, decode or
     * envelope failure is logged and delivered as `null`.
     */
    @Deprecated(
        "Use createAsync",
        ReplaceWith("createAsync(request)"),
    )
    /**
     * Works inline rather than delegating to createAsync. It sends, reads, checks status and
     * blankness, decodes, runs the envelope check and then calls onResult exactly once. If the
     * coroutine is cancelled, the CancellationException propagates and onResult is never called.
     */
    override suspend fun create(
        request: CreateCatalogRequest,
        onResult: (CatalogResponse?) -> Unit,
    ) {
        // These three names label log lines and select the endpoint. The endpoint name goes only
        // to getRestApiEndPointFor, not into the body.
        val tag = "CatalogNetwork"
        val operation = "create"
        val endpointName = "CREATE"
        // Generated once per invocation, so two separate create calls for the same request carry
        // different keys.
        val idempotencyKey = IdempotencyKey.fresh()

        // The request@ label lets each early exit below leave just this block with a failure, and
        // the later envelope step still runs on it.
        val response: Result<CatalogResponse> = run request@{
            try {
                // POST with a JSON content type; the request object is serialized by the client's
                // content negotiation when setBody is given a non-string value.
                val httpResponse = client.post(SeldaroConfig.shared().getRestApiEndPointFor("/api/catalog/", endpointName)) {
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", idempotencyKey)
                    setBody(request)
                }
                val statusCode = httpResponse.status.value
                // The body is read before the status is checked so that both the error mapper and
                // the decoder work on the same text. A failed read, for example one over the cap,
                // is returned as is, without remapping.
                val rawBody = httpResponse.readCappedResponseBody(tag, operation)
                    .getOrElse {
                        return@request Result.failure(it)
                    }

                // The status check comes before the blank check. A 500 with an empty body is
                // therefore handed to apiErrorForErrorBody with "" rather than reported as
                // empty_response.
                if (!httpResponse.status.isSuccess()) {
                    SeldaroLogger.e(tag, "$operation: HTTP error ($statusCode)")
                    return@request Result.failure(statusCode.apiErrorForErrorBody(rawBody))
                }
                // Reached only for 2xx statuses. A 204 with no body ends here as
                // ApiError.Server("empty_response", …, 204).
                if (rawBody.isBlank()) {
                    SeldaroLogger.e(tag, "$operation: blank response body")
                    return@request Result.failure(
                        ApiError.Server("empty_response", "Server returned empty response", statusCode),
                    )
                }

                try {
                    // Decodes into CatalogResponse, the envelope that still carries status and
                    // message. Those fields are inspected by failOnErrorEnvelope below.
                    val decoded = decoder.decodeFromString(CatalogResponse.serializer(), rawBody)
                    SeldaroLogger.d(tag, "$operation: success")
                    Result.success(decoded)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    SeldaroLogger.e(tag, "$operation: 2xx body failed to decode: ${e.message}", e)
                    Result.failure(
                        ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", statusCode),
                    )
                }
            } catch (e: CancellationException) {
                // Cancellation must leave the coroutine unchanged. This branch sits first so the
                // Throwable branch below never turns it into a network_error.
                throw e
            } catch (e: ResponseException) {
                // Ktor raises ResponseException for non-2xx statuses only when the client
                // validates responses. Such an exception is mapped by apiErrorForResponseException
                // and is not logged here.
                Result.failure(e.apiErrorForResponseException(tag, operation))
            } catch (e: HttpRequestTimeoutException) {
                // Checked ahead of the IOException and Throwable branches, so a timeout gets its
                // own ApiError.Timeout rather than a generic network error.
                SeldaroLogger.e(tag, "$operation timed out: ${e.message}", e)
                Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
            } catch (e: IOException) {
                // Any other I/O failure while sending or receiving becomes a network_error, and
                // the exception's message is kept when present.
                SeldaroLogger.e(tag, "$operation I/O error: ${e.message}", e)
                Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
            } catch (t: Throwable) {
                // Catch-all for anything not matched above, also reported as network_error. The
                // fallback text differs so the two cases can be told apart in logs.
                SeldaroLogger.e(tag, "$operation failed: ${t.message}", t)
                Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
            }
        }

        // Runs only on a decoded response. A transport or decode failure is already a failure
        // Result and goes through as it is. The two lambdas pick the envelope's status and message
        // for the check.
        val attempt = response.failOnErrorEnvelope(
            "CatalogNetwork",
            operation,
            { it.status },
            { it.message },
        )

        // Exactly one of the two branches runs. Every failure, whatever its ApiError kind, reaches
        // the callback as null, so the callback cannot see why it failed.
        attempt
            .onSuccess { onResult(it) }
            .onFailure { onResult(null) }
    }

    // Posts the catalog update request, decodes the reply and passes the outcome to the callback.

    @Deprecated("Use updateAsync", ReplaceWith("updateAsync(request)"))
    override suspend fun update(request: UpdateCatalogRequest, onResult: (CatalogResponse?) -> Unit) {
        // The same flow as create, written with fold and a when instead of labeled early returns.
        // The steps and error mapping are identical.
        val method = "update"
        val tag = "CatalogNetwork"
        // A fresh key per call lets the server drop duplicate submissions.
        val idempotencyKey = IdempotencyKey.fresh()
        // A local alias for the shared decoder; the decode call below uses it.
        val json = decoder
        val outcome: Result<CatalogResponse> =
            try {
                val httpResponse = client.post(SeldaroConfig.shared().getRestApiEndPointFor("/api/catalog/", "UPDATE")) {
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", idempotencyKey)
                    setBody(request)
                }
                val httpCode = httpResponse.status.value
                // onSuccess receives the capped body text. onFailure passes a read failure
                // straight through, so it never reaches the HTTP or decode checks.
                readCappedResponseBody(httpResponse, tag, method).fold(
                    onSuccess = { body ->
                        when {
                            // The when order matters. A non-2xx status wins over a blank body, and
                            // decoding is attempted only for a non-blank 2xx body.
                            !httpResponse.status.isSuccess() -> {
                                SeldaroLogger.e(tag, "$method: HTTP error ($httpCode)")
                                Result.failure(apiErrorForErrorBody(httpCode, body))
                            }
                            body.isBlank() -> {
                                SeldaroLogger.e(tag, "$method: blank response body")
                                Result.failure(ApiError.Server("empty_response", "Server returned empty response", httpCode))
                            }
                            else -> try {
                                val decoded = json.decodeFromString(CatalogResponse.serializer(), body)
                                SeldaroLogger.d(tag, "$method: success")
                                Result.success(decoded)
                            } catch (e: CancellationException) {
                                throw e
                            } catch (e: Exception) {
                                SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${e.message}", e)
                                Result.failure(
                                    ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", httpCode)
                                )
                            }
                        }
                    },
                    onFailure = { Result.failure(it) }
                )
            } catch (t: CancellationException) {
                throw t
            } catch (t: ResponseException) {
                // Uses the non-extension form of the mapper. It maps the same way as in create,
                // with "update" as the log label.
                Result.failure(apiErrorForResponseException(t, tag, method))
            } catch (t: HttpRequestTimeoutException) {
                SeldaroLogger.e(tag, "$method timed out: ${t.message}", t)
                Result.failure(ApiError.Timeout(message = t.message ?: "Request timed out", cause = t))
            } catch (t: IOException) {
                SeldaroLogger.e(tag, "$method I/O error: ${t.message}", t)
                Result.failure(ApiError.Network("network_error", t.message ?: "Network I/O error", t))
            } catch (t: Throwable) {
                SeldaroLogger.e(tag, "$method failed: ${t.message}", t)
                Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
            }

        // Named arguments pick the status and message of the envelope. A success from here is
        // handed to onResult unchanged and any failure becomes null.
        failOnErrorEnvelope(
            result = outcome,
            tag = "CatalogNetwork",
            method = "update",
            statusOf = { it.status },
            messageOf = { it.message }
        ).fold(
            onSuccess = { data -> onResult(data) },
            onFailure = { onResult(null) }
        )
    }

    // Callback-style wrapper: a failed lookup is reported as an empty list.
    @Suppress("DEPRECATION")
    @Deprecated(
        message = "Use retrieveAsync",
        replaceWith = ReplaceWith("retrieveAsync(request)"),
    )
    /**
     * Delegates entirely to retrieveAsync, so the request, error mapping and envelope unwrapping
     * are the ones there. Callers see the same empty list for a failed call as for a successful
     * call that returns no catalogs.
     */
    override suspend fun retrieve(request: RetrieveCatalogRequest, onResult: (List<Catalog>) -> Unit) {
        // The callback is passed as the onSuccess function itself, so the list from retrieveAsync
        // reaches the caller unchanged.
        retrieveAsync(request).fold(
            onSuccess = onResult,
            onFailure = { onResult(emptyList()) },
        )
    }

    // Callback-style wrapper: a failed delete is reported as null.
    @Suppress("DEPRECATION")
    @Deprecated(
        message = "Use deleteAsync",
        replaceWith = ReplaceWith("deleteAsync(request)"),
    )
    /**
     * Delegates to deleteAsync. That method returns the whole CatalogResponse rather than an
     * unwrapped payload, so the callback receives the full envelope.
     */
    override suspend fun delete(request: DeleteCatalogRequest, onResult: (CatalogResponse?) -> Unit) {
        deleteAsync(request).fold(
            onSuccess = { onResult(it) },
            onFailure = { onResult(null) },
        )
    }

    /**
     * Catalog share actions: posts to the `/api/catalog/{ACTION}` endpoint with an `Idempotency-Key` header.
     */
    @Deprecated("Use shareAsync", ReplaceWith("shareAsync(request)"))
    override suspend fun share(request: ShareCatalogRequest, onResult: (CatalogResponse?) -> Unit) {
        // The key is created before the try, so the value sent in the header is fixed for the
        // whole call.
        val idempotencyKey = IdempotencyKey.fresh()
        val json = decoder
        val result: Result<CatalogResponse> = try {
            val httpResponse = client.post(SeldaroConfig.shared().getRestApiEndPointFor("/api/catalog/", "SHARE")) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            val code = httpResponse.status.value
            // The companion TAG is used here for the body reader and for every log line in this
            // method.
            val bodyResult = httpResponse.readCappedResponseBody(TAG, "share")
            // exceptionOrNull separates a failed read from a successful one without using fold or
            // an early return.
            val readFailure = bodyResult.exceptionOrNull()
            // A failed body read is passed on as is, without remapping.
            if (readFailure != null) {
                Result.failure(readFailure)
            } else {
                // getOrThrow cannot throw here, since the failure case was handled just above.
                val body = bodyResult.getOrThrow()
                when {
                    !httpResponse.status.isSuccess() -> {
                        SeldaroLogger.e(TAG, "share: HTTP error ($code)")
                        Result.failure(apiErrorForErrorBody(code, body))
                    }
                    body.isBlank() -> {
                        SeldaroLogger.e(TAG, "share: blank response body")
                        Result.failure(ApiError.Server(code = "empty_response", message = "Server returned empty response", httpCode = code))
                    }
                    else -> try {
                        val decoded = json.decodeFromString(CatalogResponse.serializer(), body)
                        SeldaroLogger.d(TAG, "share: success")
                        Result.success(decoded)
                    } catch (ce: CancellationException) { throw ce } catch (e: Exception) {
                        SeldaroLogger.e(TAG, "share: 2xx body failed to decode: ${e.message}", e)
                        Result.failure(ApiError.Server(code = "decode_error", message = "Response could not be decoded: ${e.message}", httpCode = code))
                    }
                }
            }
        } catch (failure: CancellationException) {
            throw failure
        } catch (failure: ResponseException) {
            Result.failure(apiErrorForResponseException(failure, TAG, "share"))
        } catch (failure: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "share timed out: ${failure.message}", failure)
            Result.failure(ApiError.Timeout(message = failure.message ?: "Request timed out", cause = failure))
        } catch (failure: IOException) {
            SeldaroLogger.e(TAG, "share I/O error: ${failure.message}", failure)
            Result.failure(ApiError.Network(code = "network_error", message = failure.message ?: "Network I/O error", cause = failure))
        } catch (failure: Throwable) {
            SeldaroLogger.e(TAG, "share failed: ${failure.message}", failure)
            Result.failure(ApiError.Network(code = "network_error", message = failure.message ?: "Network request failed", cause = failure))
        }
        // Routes status and message through the private shareStatus and shareMessage accessors.
        // They read the same fields as the inline lambdas used in create and update.
        result.failOnErrorEnvelope(TAG, "share", { shareStatus(it) }, { shareMessage(it) }).fold(
            onSuccess = { onResult(it) },
            onFailure = { onResult(null) },
        )
    }

    /**
     * Catalog network client. The unshare request builds and sends the POST, maps
     * each failure kind to a result, decodes the success body and reports the
     * outcome through the callback.
     */
    @Deprecated("Use unshareAsync", ReplaceWith("unshareAsync(request)"))
    override suspend fun unshare(
        request: UnshareCatalogRequest,
        onResult: (CatalogResponse?) -> Unit,
    ) {
        // The same steps as share, with the URL built before the call and decoding done through
        // the reified decodeFromString overload.
        val method = "unshare"
        val idempotencyKey = IdempotencyKey.fresh()
        val result: Result<CatalogResponse> = try {
            val url = SeldaroConfig.shared().getRestApiEndPointFor("/api/catalog/", "UNSHARE")
            val response = client.post(url) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            val httpCode = response.status.value
            // A failed body read is passed on unchanged.
            readCappedResponseBody(response, TAG, method).fold(
                onSuccess = { body ->
                    if (!response.status.isSuccess()) {
                        SeldaroLogger.e(TAG, "$method: HTTP error (${httpCode})")
                        Result.failure(apiErrorForErrorBody(httpCode, body))
                    } else if (body.isBlank()) {
                        SeldaroLogger.e(TAG, "$method: blank response body")
                        Result.failure(
                            ApiError.Server(
                                code = "empty_response",
                                message = "Server returned empty response",
                                httpCode = httpCode,
                            )
                        )
                    } else {
                        try {
                            // The success log is attached with also, so it is written only after
                            // decoding has returned a value.
                            Result.success(
                                decoder.decodeFromString<CatalogResponse>(body).also { SeldaroLogger.d(TAG, "$method: success") }
                            )
                        } catch (e: kotlinx.coroutines.CancellationException) {
                            // kotlinx.coroutines.CancellationException names the same type as the
                            // imported one on the JVM. Cancellation is therefore rethrown here as
                            // in the other methods.
                            throw e
                        } catch (e: Exception) {
                            SeldaroLogger.e(TAG, "$method: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(
                                ApiError.Server(
                                    code = "decode_error",
                                    message = "Response could not be decoded: ${e.message}",
                                    httpCode = httpCode,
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
        } catch (e: Throwable) {
            SeldaroLogger.e(TAG, "$method failed: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network request failed", e))
        }
        // Function references to the private unshare accessors supply the envelope's status and
        // message.
        result.failOnErrorEnvelope(TAG, method, ::unshareStatus, ::unshareMessage)
            .fold(
                onSuccess = { onResult(it) },
                onFailure = { onResult(null) },
            )
    }

    /**
     * Delegates to publicByTokenAsync. Any failure, including a missing payload, reaches the
     * callback as null.
     */
    @Deprecated("Use publicByTokenAsync", ReplaceWith("publicByTokenAsync(shareToken)"))
    override suspend fun publicByToken(shareToken: String, onResult: (PublicCatalog?) -> Unit) {
        publicByTokenAsync(shareToken).fold(
            onSuccess = { onResult(it) },
            onFailure = { onResult(null) }
        )
    }

    // Posts a new catalog under a fresh idempotency key and unwraps the envelope reply.
    override suspend fun createAsync(request: CreateCatalogRequest): Result<Catalog> {
        // Used as the log label passed to safeApiCall and unwrapEnvelope.
        val apiName = "create"
        // Captured by the request block below, so the value sent in the header is the one
        // generated for this call.
        val idempotencyKey = IdempotencyKey.fresh()

        // Unlike the other methods, the block only sends the request and yields the HttpResponse.
        // Reading, status checks, decoding to CatalogResponse and error mapping are left to
        // safeApiCall.
        val raw: Result<CatalogResponse> = safeApiCall("CatalogNetwork", apiName) {
            val url = SeldaroConfig.shared()
                .getRestApiEndPointFor("/api/catalog/", "CREATE")
            client.post(url) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
        }
        // A transport success can still carry a failed status, so the envelope is checked
        // here before the payload is returned.
        return raw.unwrapEnvelope(
            tag   = "CatalogNetwork",
            method   = apiName,
            statusOf   = { createAsyncStatus(it) },
            messageOf = { createAsyncMessage(it) },
            payloadOf     = { createAsyncPayload(it) }
        )
    }

    // Sends the update request, reads the reply, decodes it and maps every failure to an error result.
    public override suspend fun updateAsync(request: UpdateCatalogRequest): Result<Catalog> {
        // Two declarations on one line: the log tag and the operation label used by the reader,
        // the logs and the envelope step.
        val tag = "CatalogNetwork"; val method = "update"
        val idempotencyKey = IdempotencyKey.fresh()
        // A local alias for the shared decoder; the decode call below uses it.
        val json = decoder
        val result: Result<CatalogResponse> = try {
            val url = SeldaroConfig.shared().getRestApiEndPointFor("/api/catalog/", "UPDATE")
            // preparePost only builds an HttpStatement. Nothing goes over the network until
            // execute is called.
            val statement = client.preparePost(url) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            // Sends the prepared request once. The response is then handled exactly like the
            // responses from client.post in the other methods.
            val response = statement.execute()
            val status = response.status.value
            // The capped body read comes before any status check, so error bodies and success
            // bodies go through the same reader.
            val bodyResult = readCappedResponseBody(response, tag, method)
            val readError = bodyResult.exceptionOrNull()
            if (readError != null) {
                // A read failure is returned as it is and skips the status, blank and decode
                // checks.
                Result.failure(readError)
            } else {
                // Safe to unwrap, since the failure case returned above.
                val body = bodyResult.getOrThrow()
                when {
                    !response.status.isSuccess() -> {
                        SeldaroLogger.e(tag, "$method: HTTP error ($status)")
                        // For example, a 404 with a JSON error body becomes whatever
                        // apiErrorForErrorBody builds from (404, body).
                        Result.failure(apiErrorForErrorBody(status, body))
                    }
                    body.isBlank() -> {
                        SeldaroLogger.e(tag, "$method: blank response body")
                        Result.failure(ApiError.Server(code = "empty_response", message = "Server returned empty response", httpCode = status))
                    }
                    else -> try {
                        val decoded = json.decodeFromString(CatalogResponse.serializer(), body)
                        SeldaroLogger.d(tag, "$method: success")
                        Result.success(decoded)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${e.message}", e)
                        Result.failure(ApiError.Server(code = "decode_error", message = "Response could not be decoded: ${e.message}", httpCode = status))
                    }
                }
            }
        } catch (e: CancellationException) {
            throw e   // structured concurrency - never swallow
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, tag, method))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(tag, "$method timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e)
            Result.failure(ApiError.Network(code = "network_error", message = e.message ?: "Network I/O error", cause = e))
        } catch (t: Throwable) {
            SeldaroLogger.e(tag, "$method failed: ${t.message}", t)
            Result.failure(ApiError.Network(code = "network_error", message = t.message ?: "Network request failed", cause = t))
        }
        // The inline lambdas read the same fields as the private updateAsync accessors. The
        // payload lambda turns the envelope into the Catalog that this method returns.
        return result.unwrapEnvelope("CatalogNetwork", method, { it.status }, { it.message }, { it.payload })
    }

    /**
     * Decodes into RetrieveCatalogResponse rather than CatalogResponse. Its payload is a list of
     * catalogs.
     */
    override suspend fun retrieveAsync(request: RetrieveCatalogRequest): Result<List<Catalog>> {
        // One idempotency key per API call
        val idempotencyKey = IdempotencyKey.fresh()

        // The unlabeled run lets return@run leave only this block, so every early failure still
        // reaches unwrapEnvelope.
        val result: Result<RetrieveCatalogResponse> = run {
            try {
                val response = client.post(
                    SeldaroConfig.shared().getRestApiEndPointFor(
                        "/api/catalog/",
                        "RETRIEVE",
                    ),
                ) {
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", idempotencyKey)
                    setBody(request)
                }
                val httpCode = response.status.value
                // getOrElse with return@run ends the block with the read failure unchanged.
                val responseBody = readCappedResponseBody(response, TAG, "retrieve").getOrElse {
                    return@run Result.failure(it)
                }

                // Non-2xx responses are mapped to an API error from the body
                if (!response.status.isSuccess()) {
                    // The fully qualified name refers to the same SeldaroLogger that is imported
                    // at the top.
                    com.seldaro.core.log.SeldaroLogger.e(TAG, "retrieve: HTTP error ($httpCode)")
                    return@run Result.failure(apiErrorForErrorBody(httpCode, responseBody))
                }
                if (responseBody.isBlank()) {
                    com.seldaro.core.log.SeldaroLogger.e(TAG, "retrieve: blank response body")
                    return@run Result.failure(
                        ApiError.Server(
                            code = "empty_response",
                            message = "Server returned empty response",
                            httpCode = httpCode,
                        )
                    )
                }

                // Decode the 2xx body into the response model
                try {
                    // Uses the serializer for the list-shaped retrieve response; the envelope
                    // check happens later.
                    val rawResponse = decoder.decodeFromString(
                        RetrieveCatalogResponse.serializer(),
                        responseBody
                    )
                    com.seldaro.core.log.SeldaroLogger.d(TAG, "retrieve: success")
                    Result.success(rawResponse)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    com.seldaro.core.log.SeldaroLogger.e(
                        TAG,
                        "retrieve: 2xx body failed to decode: ${e.message}",
                        e
                    )
                    Result.failure(
                        ApiError.Server(
                            code = "decode_error",
                            message = "Response could not be decoded: ${e.message}",
                            httpCode = httpCode,
                        )
                    )
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: ResponseException) {
                // "retrieve" is passed as the label, matching the log lines above.
                Result.failure(apiErrorForResponseException(e, TAG, "retrieve"))
            } catch (e: HttpRequestTimeoutException) {
                com.seldaro.core.log.SeldaroLogger.e(TAG, "retrieve timed out: ${e.message}", e)
                Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
            } catch (e: IOException) {
                com.seldaro.core.log.SeldaroLogger.e(TAG, "retrieve I/O error: ${e.message}", e)
                Result.failure(ApiError.Network(code = "network_error", message = e.message ?: "Network I/O error", cause = e))
            } catch (t: Throwable) {
                com.seldaro.core.log.SeldaroLogger.e(TAG, "retrieve failed: ${t.message}", t)
                Result.failure(ApiError.Network(code = "network_error", message = t.message ?: "Network request failed", cause = t))
            }
        }

        // Transport and decode failures pass through unchanged; on success the envelope's status
        // and message are checked and the payload becomes the returned list.
        return unwrapEnvelope(
            result,
            TAG,
            "retrieve",
            { retrieveAsyncStatus(it) },
            { retrieveAsyncMessage(it) },
            { retrieveAsyncPayload(it) },
        )
    }

    /**
     * Unlike the other async methods, this one returns the decoded CatalogResponse itself. It goes
     * through failOnErrorEnvelope, not unwrapEnvelope, so no payload is extracted.
     */
    override suspend fun deleteAsync(request: DeleteCatalogRequest): Result<CatalogResponse> {
        val method = "delete"
        val endpointName = "DELETE"
        // A fresh key for this call, sent in the Idempotency-Key header.
        val idempotencyKey = IdempotencyKey.fresh()
        // A local alias for the shared decoder; the decode call below uses it.
        val json = decoder
        val result: Result<CatalogResponse> = try {
            val urlString = SeldaroConfig.shared().getRestApiEndPointFor("/api/catalog/", endpointName)
            // The deletion is sent as a POST to the catalog endpoint, with the endpointName passed only to
            // the endpoint lookup.
            val response = client.post(urlString) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            // The status code is captured before the body is read, so each later error can carry
            // it.
            val httpCode = response.status.value
            // A failure while reading the body is passed on unchanged.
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
                            val decoded = json.decodeFromString(CatalogResponse.serializer(), body)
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
        // Only status and message are checked. A successful envelope is returned whole, with
        // whatever payload it holds.
        return result.failOnErrorEnvelope(
            TAG,
            method,
            statusOf = { res -> res.status },
            messageOf = { res -> res.message })
    }

    // Posts the share request under a fresh idempotency key and maps every failure to an ApiError result.
    override suspend fun shareAsync(request: ShareCatalogRequest): Result<Catalog> {
        // The same flow as unshareAsync and updateAsync. Its result is the Catalog payload of the
        // share response, unwrapped at the end.
        val tag = "CatalogNetwork"
        val method = "share"
        val idempotencyKey = IdempotencyKey.fresh()
        val json = decoder
        val result: Result<CatalogResponse> = try {
            val response: HttpResponse = client.post(
                SeldaroConfig.shared().getRestApiEndPointFor("/api/catalog/", "SHARE")
            ) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            val httpCode = response.status.value
            readCappedResponseBody(response, tag, method).fold(
                onSuccess = { body ->
                    if (!response.status.isSuccess()) {
                        SeldaroLogger.e(tag, "$method: HTTP error ($httpCode)")
                        Result.failure(apiErrorForErrorBody(httpCode, body))
                    } else if (body.isBlank()) {
                        SeldaroLogger.e(tag, "$method: blank response body")
                        Result.failure(
                            ApiError.Server("empty_response", "Server returned empty response", httpCode)
                        )
                    } else {
                        try {
                            // The reified overload picks the CatalogResponse serializer from the
                            // type argument.
                            val decoded = json.decodeFromString<CatalogResponse>(body)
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
            // A ResponseException is mapped without logging here; any logging is left to the
            // mapper.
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
        // A decoded response with no catalog is still a failure.
        return unwrapEnvelope(
            result,
            "CatalogNetwork",
            "share",
            { shareAsyncStatus(it) },
            { shareAsyncMessage(it) },
            { shareAsyncPayload(it) },
        )
    }

  // Posts the unshare request, reads the capped body and maps every outcome through the envelope.
  override suspend fun unshareAsync(request: UnshareCatalogRequest): Result<Catalog> {
    // Local labels replace the companion TAG. The text is the same, so log lines are not affected.
    val tag = "CatalogNetwork"
    val method = "unshare"
    // Generated fresh for this call and sent once in the header below.
    val key = IdempotencyKey.fresh()
    // The outcome@ label lets a failed body read leave the block early while the envelope step
    // still runs.
    val outcome: Result<CatalogResponse> = run outcome@{
      try {
        val endpoint = SeldaroConfig.shared().getRestApiEndPointFor("/api/catalog/", "UNSHARE")
        val httpResponse = client.post(endpoint) {
          contentType(ContentType.Application.Json)
          header("Idempotency-Key", key)
          setBody(request)
        }
        val httpCode = httpResponse.status.value
        val bodyResult = httpResponse.readCappedResponseBody(tag, method)
        // isFailure guarantees that exceptionOrNull is non-null, so the !! cannot throw here.
        if (bodyResult.isFailure) return@outcome Result.failure<CatalogResponse>(bodyResult.exceptionOrNull()!!)
        // getOrThrow is safe, since the failure case returned on the line above.
        val body = bodyResult.getOrThrow()

        // As elsewhere, a non-2xx status is handled before the blank-body check, and decoding runs
        // only for a non-blank 2xx body.
        when {
          !httpResponse.status.isSuccess() -> {
            SeldaroLogger.e(tag, "$method: HTTP error ($httpCode)")
            Result.failure<CatalogResponse>(apiErrorForErrorBody(httpCode, body))
          }
          body.isBlank() -> {
            SeldaroLogger.e(tag, "$method: blank response body")
            Result.failure<CatalogResponse>(
              ApiError.Server(code = "empty_response", message = "Server returned empty response", httpCode = httpCode),
            )
          }
          else -> {
            try {
                // The declared type CatalogResponse drives the reified decodeFromString overload.
                val decoded: CatalogResponse = decoder.decodeFromString(body)
                SeldaroLogger.d(tag, "$method: success")
                Result.success(decoded)
            } catch (e: CancellationException) {
              throw e
            } catch (e: Exception) {
              SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${e.message}", e)
              Result.failure<CatalogResponse>(
                ApiError.Server(
                  code = "decode_error",
                  message = "Response could not be decoded: ${e.message}",
                  httpCode = httpCode,
                ),
              )
            }
          }
        }
      } catch (e: CancellationException) {
        throw e
      } catch (e: ResponseException) {
        Result.failure<CatalogResponse>(apiErrorForResponseException(e, tag, method))
      } catch (e: HttpRequestTimeoutException) {
          SeldaroLogger.e(tag, "$method timed out: ${e.message}", e)
          Result.failure<CatalogResponse>(
            ApiError.Timeout(
              message = e.message ?: "Request timed out",
              cause = e,
            ),
          )
      } catch (e: IOException) {
          SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e)
          Result.failure<CatalogResponse>(
            ApiError.Network(
              code = "network_error",
              message = e.message ?: "Network I/O error",
              cause = e,
            ),
          )
      } catch (t: Throwable) {
          SeldaroLogger.e(tag, "$method failed: ${t.message}", t)
          Result.failure<CatalogResponse>(
            ApiError.Network(
              code = "network_error",
              message = t.message ?: "Network request failed",
              cause = t,
            ),
          )
      }
    }

    // Envelope failures carry the envelope's message; a successful envelope with a null catalog
    // is a failure too.
    return outcome.unwrapEnvelope(
      tag = "CatalogNetwork",
      method = "unshare",
      statusOf = { unshareAsyncStatus(it) },
      messageOf = { unshareAsyncMessage(it) },
      payloadOf = { unshareAsyncPayload(it) },
    )
  }

    /**
     * Fetch a publicly-shared catalog by its share token.
     * HTTP failures are returned as [Result.failure] carrying a typed [com.seldaro.core.error.ApiError]
     * (via [apiErrorForErrorBody] or [apiErrorForResponseException]); other transport failures map to
     * [com.seldaro.core.error.ApiError.Network] or [com.seldaro.core.error.ApiError.Timeout].
     */
    override suspend fun publicByTokenAsync(shareToken: String): Result<PublicCatalog> {
        // Used as both the log label and the operation name passed to the body reader and
        // unwrapEnvelope.
        val methodName = "publicByToken"
        val json = decoder
        // runCatching wraps a block that itself returns a Result, producing
        // Result<Result<PublicCatalogResponse>>. The outer layer holds thrown exceptions and the
        // inner one holds the mapped outcome. getOrElse below flattens them.
        val innerResult = runCatching {
            // A plain GET with no body and no Idempotency-Key. The share token travels only in the
            // path built by publicRouteFor, which percent-encodes it.
            val response = client.get(publicRouteFor(shareToken))
            val statusCode = response.status.value
            // A failure while reading the body is passed through unchanged.
            val body = response.readCappedResponseBody(TAG, methodName).getOrElse {
                // return@runCatching ends the block successfully with an inner failure. The read
                // error therefore skips the exception mapping in getOrElse.
                return@runCatching Result.failure(it)
            }
            when {
                // A non-2xx status is handled first, so a blank error body still goes to
                // apiErrorForErrorBody.
                !response.status.isSuccess() -> {
                    SeldaroLogger.e(TAG, "$methodName: HTTP error ($statusCode)")
                    Result.failure(apiErrorForErrorBody(statusCode, body))
                }
                body.isBlank() -> {
                    SeldaroLogger.e(TAG, "$methodName: blank response body")
                    Result.failure(
                        com.seldaro.core.error.ApiError.Server(
                            code = "empty_response",
                            message = "Server returned empty response",
                            httpCode = statusCode,
                        ),
                    )
                }
                else -> try {
                    // Decodes into PublicCatalogResponse. Its payload is the PublicCatalog that
                    // this method finally returns.
                    val decoded = json.decodeFromString(PublicCatalogResponse.serializer(), body)
                    SeldaroLogger.d(TAG, "$methodName: success")
                    Result.success(decoded)
                } catch (e: kotlin.coroutines.cancellation.CancellationException) {
                    // runCatching catches cancellation as well, so it is rethrown both here and in
                    // getOrElse below to keep coroutine cancellation working.
                    throw e
                } catch (e: Exception) {
                    SeldaroLogger.e(TAG, "$methodName: 2xx body failed to decode: ${e.message}", e)
                    Result.failure(
                        com.seldaro.core.error.ApiError.Server(
                            code = "decode_error",
                            message = "Response could not be decoded: ${e.message}",
                            httpCode = statusCode,
                        ),
                    )
                }
            }
        }.getOrElse { e ->
            when (e) {
                is kotlin.coroutines.cancellation.CancellationException -> throw e
                is ResponseException -> Result.failure(apiErrorForResponseException(e, TAG, methodName))
                is HttpRequestTimeoutException -> {
                    // Matched before IOException in this when, so a timeout maps to
                    // ApiError.Timeout and not to a network error.
                    SeldaroLogger.e(TAG, "$methodName timed out: ${e.message}", e)
                    Result.failure(
                        com.seldaro.core.error.ApiError.Timeout(
                            message = e.message ?: "Request timed out",
                            cause = e,
                        ),
                    )
                }
                is IOException -> {
                    // Any other I/O failure becomes network_error, keeping the exception's message
                    // when present.
                    SeldaroLogger.e(TAG, "$methodName I/O error: ${e.message}", e)
                    Result.failure(
                        com.seldaro.core.error.ApiError.Network(
                            code = "network_error",
                            message = e.message ?: "Network I/O error",
                            cause = e,
                        ),
                    )
                }
                else -> {
                    // Anything else thrown while sending or reading is reported as a generic
                    // network_error.
                    SeldaroLogger.e(TAG, "$methodName failed: ${e.message}", e)
                    Result.failure(
                        com.seldaro.core.error.ApiError.Network(
                            code = "network_error",
                            message = e.message ?: "Network request failed",
                            cause = e,
                        ),
                    )
                }
            }
        }
        // Unwraps the envelope's payload; a missing payload becomes a failure. A failure in
        // innerResult is passed on as it stands.
        return unwrapEnvelope(
            innerResult,
            TAG,
            methodName,
            { publicByTokenAsyncStatus(it) },
            { publicByTokenAsyncMessage(it) },
            { publicByTokenAsyncPayload(it) },
        )
    }

    /**
     * Network client for the catalog REST endpoints, including the public share-link routes.
     */
    /**
     * Posts [request] as JSON to the catalog endpoint [name] with a fresh idempotency key and
     * maps the outcome to a [Result]; [method] labels the log lines.
     */
    private suspend inline fun <reified B : Any> postEnvelope(
        method: String,
        name: String,
        request: B,
    ): Result<CatalogResponse> {
        // One key per call to this helper. The key is reused only within this single request.
        val idempotencyKey = IdempotencyKey.fresh()
        val json = decoder
        // runCatching catches everything thrown while sending. getOrElse below sorts it into
        // ApiError kinds and rethrows cancellation.
        return runCatching {
            val response = client.post(SeldaroConfig.shared().getRestApiEndPointFor("/api/catalog/", name)) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            val code = response.status.value
            // Because the function is inline, the return inside getOrElse leaves postEnvelope
            // itself. A read failure goes straight back to the caller without passing through the
            // exception mapping.
            val raw = response.readCappedResponseBody("CatalogNetwork", method)
                .getOrElse { return Result.failure(it) }
            if (response.status.isSuccess()) {
                // The blank check is nested inside the success branch, matching the other methods:
                // a blank non-2xx body still goes to apiErrorForErrorBody. This is also a
                // non-local return out of postEnvelope.
                if (raw.isBlank()) {
                    SeldaroLogger.e("CatalogNetwork", "$method: blank response body")
                    return Result.failure(
                        ApiError.Server(
                            code = "empty_response",
                            message = "Server returned empty response",
                            httpCode = code,
                        )
                    )
                }
                // Decode errors are caught here and become a decode_error failure. Only errors
                // thrown outside this try reach the getOrElse mapping.
                try {
                    val decoded = json.decodeFromString<CatalogResponse>(raw)
                    SeldaroLogger.d("CatalogNetwork", "$method: success")
                    Result.success(decoded)
                } catch (e: CancellationException) {
                    throw e
                } catch (decodeError: Exception) {
                    SeldaroLogger.e("CatalogNetwork", "$method: 2xx body failed to decode: ${decodeError.message}", decodeError)
                    Result.failure(
                        ApiError.Server(
                            code = "decode_error",
                            message = "Response could not be decoded: ${decodeError.message}",
                            httpCode = code,
                        )
                    )
                }
            } else {
                // The error branch builds the ApiError from the status code and the raw body, for
                // example (500, "…").
                SeldaroLogger.e("CatalogNetwork", "$method: HTTP error ($code)")
                Result.failure(apiErrorForErrorBody(code, raw))
            }
        }.getOrElse {
            // Checks run in order: cancellation is rethrown, ResponseException is mapped, and
            // timeouts are matched before I/O errors. Anything else becomes a generic
            // network_error.
            when (it) {
                is CancellationException -> throw it
                is ResponseException -> Result.failure(
                    apiErrorForResponseException(it, "CatalogNetwork", method)
                )
                is HttpRequestTimeoutException -> {
                    SeldaroLogger.e("CatalogNetwork", "$method timed out: ${it.message}", it)
                    Result.failure(ApiError.Timeout(message = it.message ?: "Request timed out", cause = it))
                }
                is IOException -> {
                    SeldaroLogger.e("CatalogNetwork", "$method I/O error: ${it.message}", it)
                    Result.failure(ApiError.Network(code = "network_error", message = it.message ?: "Network I/O error", cause = it))
                }
                else -> {
                    SeldaroLogger.e("CatalogNetwork", "$method failed: ${it.message}", it)
                    Result.failure(ApiError.Network(code = "network_error", message = it.message ?: "Network request failed", cause = it))
                }
            }
        }
    }

    /** REST base URL for a public (share-link) catalog by its opaque [shareToken]. */
    private fun publicRouteFor(shareToken: String): String =
        SeldaroConfig.shared().getRestApiEndPointFor("/api/public/catalog/", shareToken.encodeURLPathPart())

    /** Status accessor for the create response (`CatalogResponse` shape). */
    private fun createStatus(it: CatalogResponse): String = it.status

    /** Message accessor for the create response (`CatalogResponse` shape). */
    private fun createMessage(it: CatalogResponse): String = it.message

    /** Status accessor for the update response (`CatalogResponse` shape). */
    private fun updateStatus(it: CatalogResponse): String = it.status

    /** Message accessor for the update response (`CatalogResponse` shape). */
    private fun updateMessage(it: CatalogResponse): String = it.message

    /** Status accessor for the share response (`CatalogResponse` shape). */
    private fun shareStatus(it: CatalogResponse): String = it.status

    /** Message accessor for the share response (`CatalogResponse` shape). */
    private fun shareMessage(it: CatalogResponse): String = it.message

    /** Status accessor for the unshare response (`CatalogResponse` shape). */
    private fun unshareStatus(it: CatalogResponse): String = it.status

    /** Message accessor for the unshare response (`CatalogResponse` shape). */
    private fun unshareMessage(it: CatalogResponse): String = it.message

    /** Status accessor for the async-create response (`CatalogResponse` shape). */
    private fun createAsyncStatus(it: CatalogResponse): String = it.status

    /** Message accessor for the async-create response (`CatalogResponse` shape). */
    private fun createAsyncMessage(it: CatalogResponse): String = it.message

    /** Catalog payload accessor for the async-create response (`CatalogResponse` shape). */
    private fun createAsyncPayload(it: CatalogResponse): Catalog? = it.payload

    /** Status accessor for the async-update response (`CatalogResponse` shape). */
    private fun updateAsyncStatus(it: CatalogResponse): String = it.status

    /** Message accessor for the async-update response (`CatalogResponse` shape). */
    private fun updateAsyncMessage(it: CatalogResponse): String = it.message

    /** Catalog payload accessor for the async-update response (`CatalogResponse` shape). */
    private fun updateAsyncPayload(it: CatalogResponse): Catalog? = it.payload

    /** Status accessor for the async-retrieve response (`RetrieveCatalogResponse` shape). */
    private fun retrieveAsyncStatus(it: RetrieveCatalogResponse): String? = null

    /** Message accessor for the async-retrieve response (`RetrieveCatalogResponse` shape). */
    private fun retrieveAsyncMessage(it: RetrieveCatalogResponse): String? = null

    /** Catalog list payload accessor for the async-retrieve response. */
    private fun retrieveAsyncPayload(it: RetrieveCatalogResponse): List<Catalog>? = it.payload

    /** Status accessor for the async-delete response (`CatalogResponse` shape). */
    private fun deleteAsyncStatus(it: CatalogResponse): String = it.status

    /** Message accessor for the async-delete response (`CatalogResponse` shape). */
    private fun deleteAsyncMessage(it: CatalogResponse): String = it.message

    /** Status accessor for the async-share response (`CatalogResponse` shape). */
    private fun shareAsyncStatus(it: CatalogResponse): String = it.status

    /** Message accessor for the async-share response (`CatalogResponse` shape). */
    private fun shareAsyncMessage(it: CatalogResponse): String = it.message

    /** Catalog payload accessor for the async-share response (`CatalogResponse` shape). */
    private fun shareAsyncPayload(it: CatalogResponse): Catalog? = it.payload

    /** Status accessor for the async-unshare response (`CatalogResponse` shape). */
    private fun unshareAsyncStatus(it: CatalogResponse): String = it.status

    /** Message accessor for the async-unshare response (`CatalogResponse` shape). */
    private fun unshareAsyncMessage(it: CatalogResponse): String = it.message

    /** Catalog payload accessor for the async-unshare response (`CatalogResponse` shape). */
    private fun unshareAsyncPayload(it: CatalogResponse): Catalog? = it.payload

    /** Status accessor for the async public-by-token response (`PublicCatalogResponse` shape). */
    private fun publicByTokenAsyncStatus(it: PublicCatalogResponse): String? = null

    /** Message accessor for the async public-by-token response (`PublicCatalogResponse` shape). */
    private fun publicByTokenAsyncMessage(it: PublicCatalogResponse): String? = null

    /** Public catalog payload accessor for the async public-by-token response (`PublicCatalogResponse` shape). */
    private fun publicByTokenAsyncPayload(it: PublicCatalogResponse): PublicCatalog? = it.payload
}
