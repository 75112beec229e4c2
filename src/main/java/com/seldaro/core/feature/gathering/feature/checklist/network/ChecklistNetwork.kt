/*
 * Sends checklist requests for a gathering to the REST backend as JSON POSTs and turns every reply
 * into a Kotlin Result whose failures carry an ApiError. The six suspend methods share one shape.
 * Each builds an endpoint under "/api/gathering/checklist", attaches a fresh Idempotency-Key and
 * reads the body through readCappedResponseBody. It then checks HTTP status, blankness and
 * decoding in that order, and passes the Result through failOnErrorEnvelope last. Transport
 * exceptions map to ApiError variants, while cancellation is rethrown. The callback methods launch
 * the matching suspend method on a private scope and flatten its Result to a nullable value or a
 * Boolean.
 */
package com.seldaro.core.feature.gathering.feature.checklist.network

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
import kotlinx.serialization.decodeFromString
import com.seldaro.core.feature.gathering.network.DeleteByIdRequest
import io.ktor.client.request.url

/**
 * Network layer for the checklist feature.
 */
@InternalSeldaroApi
class ChecklistNetwork(
    private val client: HttpClient = getSeldaroClient()
) {

    /**
     * Decoder for every response body in this class. It is the app-wide AppJson instance, so how
     * unknown fields or malformed values are handled is set there, not in this class.
     */
    private val json: Json = AppJson.json

    /**
     * Supervised background scope used by the deprecated callback-style wrappers to run
     * the suspend calls ([listAsync], [createAsync], ...). The exception handler keeps a
     * failing launch from propagating out of the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default + CoroutineExceptionHandler { _, _ -> })

    /**
     * @deprecated Collapses every failure to null; use [listAsync], which returns a typed [ApiError].
     */
    @Deprecated("Collapses every failure to null; use listAsync, which returns a typed ApiError")
    fun list(gatheringId: String, onResult: (ChecklistListResponse?) -> Unit) {
        // onResult runs on a Dispatchers.Default worker, not on the caller's thread, so callers
        // that touch UI must switch threads themselves. An HTTP error, a timeout and a failed
        // envelope check all arrive as the same null.
        scope.launch { onResult(listAsync(gatheringId).getOrNull()) }
    }

    /**
     * @deprecated Collapses every failure to null; use [createAsync], which returns a typed [ApiError].
     */
    @Deprecated("Collapses every failure to null; use createAsync, which returns a typed ApiError")
    fun create(request: CreateChecklistItemRequest, onResult: (ChecklistItemResponse?) -> Unit) {
        // Delivers the created item or null on a background thread. The ApiError that explains a
        // null is dropped.
        scope.launch { onResult(createAsync(request).getOrNull()) }
    }

    /**
     * @deprecated Collapses every failure to null; use [updateAsync], which returns a typed [ApiError].
     */
    @Deprecated("Collapses every failure to null; use updateAsync, which returns a typed ApiError")
    fun update(request: UpdateChecklistItemRequest, onResult: (ChecklistItemResponse?) -> Unit) {
        // Returns as soon as the coroutine is launched, before the result is known. The callback
        // later receives the updated item or null.
        scope.launch { onResult(updateAsync(request).getOrNull()) }
    }

    /**
     * @deprecated Collapses every failure to null; use [toggleAsync], which returns a typed [ApiError].
     */
    @Deprecated("Collapses every failure to null; use toggleAsync, which returns a typed ApiError")
    fun toggle(request: ToggleChecklistItemRequest, onResult: (ChecklistItemResponse?) -> Unit) {
        // toggleAsync applies the envelope check in one chained expression, and the callback only
        // sees that final value or null.
        scope.launch { onResult(toggleAsync(request).getOrNull()) }
    }

    /**
     * @deprecated Collapses every failure to false; use [deleteAsync], which returns a typed [ApiError].
     */
    @Deprecated("Collapses every failure to false; use deleteAsync, which returns a typed ApiError")
    fun delete(itemId: String, onResult: (Boolean) -> Unit) {
        // Only isSuccess is passed on, so the ChecklistItemResponse that deleteAsync decodes is
        // discarded even on success. false covers transport failures, HTTP errors and an error
        // envelope inside a 2xx body alike.
        scope.launch { onResult(deleteAsync(itemId).isSuccess) }
    }

    /**
     * @deprecated Collapses every failure to null; use [seedAsync], which returns a typed [ApiError].
     */
    @Deprecated("Collapses every failure to null; use seedAsync, which returns a typed ApiError")
    fun seed(gatheringId: String, onResult: (ChecklistListResponse?) -> Unit) {
        // Receives the same list type as list. A null means the seed call failed at some stage,
        // from the POST through the envelope check.
        scope.launch { onResult(seedAsync(gatheringId).getOrNull()) }
    }

    /**
     * Fetches the checklist of one gathering. The id travels in a ChecklistListRequest JSON body
     * of a POST, and the reply is decoded as ChecklistListResponse.
     */
    suspend fun listAsync(gatheringId: String): Result<ChecklistListResponse> {
        val method = "list"
        // The key is created before the try, so it exists even if endpoint lookup throws. Each
        // listAsync call gets its own key, so two calls for the same gathering carry different
        // keys.
        val idempotencyKey = IdempotencyKey.fresh()
        // Every failure is turned into an ApiError inside the Result; only cancellation propagates.
        val result: Result<ChecklistListResponse> = try {
            // Endpoint lookup sits inside the try, so an exception from SeldaroConfig is caught by
            // the final Throwable branch and reported as network_error.
            val url = SeldaroConfig.shared().getRestApiEndPointFor("/api/gathering/checklist", "/list")

            val response = client.post(url) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(ChecklistListRequest(gatheringId = gatheringId))
            }
            // The status code is captured once so every ApiError built below reports it, including
            // the blank-body and decode cases on a 2xx reply.
            val httpCode = response.status.value
            // readCappedResponseBody yields a Result<String>. Only its success value reaches the
            // checks below. A read failure is returned as it is, without being logged here.
            readCappedResponseBody(response, TAG, method).fold(
                onSuccess = { body ->
                    when {
                        // Status is checked before the body, so a non-2xx reply is always
                        // classified by apiErrorForErrorBody, even when its body is empty. For
                        // example, a 503 with no body yields that error, not empty_response.
                        !response.status.isSuccess() -> {
                            SeldaroLogger.e(TAG, "$method: HTTP error ($httpCode)")
                            Result.failure(apiErrorForErrorBody(httpCode, body))
                        }
                        // Reached only on 2xx. A 200 whose body is empty or only whitespace
                        // becomes a Server error with code empty_response and httpCode 200,
                        // instead of failing inside the decoder.
                        body.isBlank() -> {
                            SeldaroLogger.e(TAG, "$method: blank response body")
                            Result.failure(
                                ApiError.Server("empty_response", "Server returned empty response", httpCode)
                            )
                        }
                        else -> try {
                            val decoded = json.decodeFromString<ChecklistListResponse>(body)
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

        // A 2xx body that decoded can still carry an error envelope; this check uses the
        // response's status and message, so a decoded Result is not yet final.
        return result.failOnErrorEnvelope(TAG, "list", { it.status }, { it.message })
    }

    /**
     * Creates a new checklist item in the gathering backend.
     *
     * Each call sends a fresh value in the `Idempotency-Key` header. HTTP, decode,
     * timeout and I/O failures are turned into a failed [Result] carrying an [ApiError].
     */
    suspend fun createAsync(request: CreateChecklistItemRequest): Result<ChecklistItemResponse> {
        // Local tag with the same text as TAG. The envelope check at the end passes the same
        // string literally.
        val tag = "ChecklistNetwork"
        val methodName = "create"
        // Made before the request, so each createAsync call sends a new key, even for an identical
        // request.
        val idempotencyKey = IdempotencyKey.fresh()
        val result: Result<ChecklistItemResponse> = try {
            val response = client.post(
                SeldaroConfig.shared().getRestApiEndPointFor("/api/gathering/checklist", "/create")
            ) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            val httpCode = response.status.value
            // Here the read result is unpacked by hand rather than folded. A read error is
            // returned unchanged; otherwise getOrThrow cannot throw, because exceptionOrNull was
            // null.
            val bodyResult = readCappedResponseBody(response, tag, methodName)
            val readError = bodyResult.exceptionOrNull()
            if (readError != null) {
                Result.failure(readError)
            } else {
                val body = bodyResult.getOrThrow()
                // Same order as listAsync: status, then blank body, then decode. A 400 with a JSON
                // error body goes to apiErrorForErrorBody and is never decoded as
                // ChecklistItemResponse.
                if (!response.status.isSuccess()) {
                    SeldaroLogger.e(tag, "$methodName: HTTP error ($httpCode)")
                    Result.failure(apiErrorForErrorBody(httpCode, body))
                } else if (body.isBlank()) {
                    SeldaroLogger.e(tag, "$methodName: blank response body")
                    Result.failure(
                        ApiError.Server("empty_response", "Server returned empty response", httpCode)
                    )
                } else {
                    try {
                        // Decodes into ChecklistItemResponse, the same type that update, toggle
                        // and delete return.
                        val decoded = json.decodeFromString<ChecklistItemResponse>(body)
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
                                httpCode,
                            )
                        )
                    }
                }
            }
        } catch (e: CancellationException) {
            // The outer catches follow listAsync's order. Moving a broad type such as IOException
            // or Throwable earlier would let it take the narrower cases first.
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
        // Every outcome, success or failure, goes through the error-envelope check.
        return result.failOnErrorEnvelope(
            "ChecklistNetwork", "create",
            { it.status },
            { it.message },
        )
    }

    /**
     * Sends the whole UpdateChecklistItemRequest as the JSON body. The reply is decoded with an
     * explicit ChecklistItemResponse serializer, which behaves like the reified decodeFromString
     * used elsewhere.
     */
    suspend fun updateAsync(request: UpdateChecklistItemRequest): Result<ChecklistItemResponse> {
        val operation = "update"
        // A new key per call, so calling updateAsync again with the same edit sends a different
        // key.
        val idempotencyKey = IdempotencyKey.fresh()
        val result: Result<ChecklistItemResponse> = try {
            val url = SeldaroConfig.shared().getRestApiEndPointFor(
                "/api/gathering/checklist",
                "/update",
            )
            val response = client.post(url) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            val httpCode = response.status.value
            // A failure while reading the body is passed on unchanged.
            readCappedResponseBody(response, TAG, operation).fold(
                onSuccess = { body ->
                    if (!response.status.isSuccess()) {
                        SeldaroLogger.e(TAG, "$operation: HTTP error ($httpCode)")
                        Result.failure(apiErrorForErrorBody(httpCode, body))
                    } else if (body.isBlank()) {
                        SeldaroLogger.e(TAG, "$operation: blank response body")
                        Result.failure(ApiError.Server("empty_response", "Server returned empty response", httpCode))
                    } else {
                        try {
                            // The success line is logged inside also, after decoding has returned,
                            // so it is never written for a body that failed to decode. let then
                            // wraps the item in a Result.
                            json.decodeFromString(ChecklistItemResponse.serializer(), body)
                                .also { SeldaroLogger.d(TAG, "$operation: success") }
                                .let { Result.success(it) }
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            SeldaroLogger.e(TAG, "$operation: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", httpCode))
                        }
                    }
                },
                onFailure = { Result.failure(it) },
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, TAG, operation))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "$operation timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(TAG, "$operation I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (e: Throwable) {
            SeldaroLogger.e(TAG, "$operation failed: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network request failed", e))
        }
        // This runs even on HTTP success, so a 2xx body whose status reports an error can still end as
        // a failure.
        return result.failOnErrorEnvelope(
            TAG,
            operation,
            { it.status },
            { it.message },
        )
    }

    /** POST `/toggle` with a fresh idempotency key. */
    suspend fun toggleAsync(request: ToggleChecklistItemRequest): Result<ChecklistItemResponse> {
        val action = "toggle"
        // One key is made for the whole call, so every attempt of this POST carries the same key.
        val idempotencyKey = IdempotencyKey.fresh()
        // Unlike the other methods, the try expression is not stored first. failOnErrorEnvelope is
        // chained directly onto it, so the check still receives whichever Result a branch
        // produced.
        return try {
            val url = SeldaroConfig.shared().getRestApiEndPointFor("/api/gathering/checklist", "/toggle")
            val response = client.post(url) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            val httpCode = response.status.value
            // A read failure from readCappedResponseBody is returned unchanged through onFailure,
            // without extra logging.
            readCappedResponseBody(response, TAG, action).fold(
                onSuccess = { body ->
                    if (!response.status.isSuccess()) {
                        SeldaroLogger.e(TAG, "$action: HTTP error ($httpCode)")
                        Result.failure(apiErrorForErrorBody(httpCode, body))
                    } else if (body.isBlank()) {
                        SeldaroLogger.e(TAG, "$action: blank response body")
                        Result.failure(ApiError.Server(code = "empty_response", message = "Server returned empty response", httpCode = httpCode))
                    } else {
                        try {
                            val parsedBody = json.decodeFromString<ChecklistItemResponse>(body)
                            SeldaroLogger.d(TAG, "$action: success")
                            Result.success(parsedBody)
                        } catch (e: kotlinx.coroutines.CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            SeldaroLogger.e(TAG, "$action: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(
                                ApiError.Server(
                                    code = "decode_error",
                                    message = "Response could not be decoded: ${e.message}",
                                    httpCode = httpCode,
                                ),
                            )
                        }
                    }
                },
                onFailure = { Result.failure(it) },
            )
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, TAG, action))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "$action timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: java.io.IOException) {
            SeldaroLogger.e(TAG, "$action I/O error: ${e.message}", e)
            Result.failure(ApiError.Network(code = "network_error", message = e.message ?: "Network I/O error", cause = e))
        } catch (e: Throwable) {
            SeldaroLogger.e(TAG, "$action failed: ${e.message}", e)
            Result.failure(ApiError.Network(code = "network_error", message = e.message ?: "Network request failed", cause = e))
        }.failOnErrorEnvelope(TAG, action, { it.status }) { it.message }
    }

    /**
     * Deletes one checklist item by id. The id is wrapped in the shared DeleteByIdRequest, and the
     * server's ChecklistItemResponse for that item is returned.
     */
    suspend fun deleteAsync(itemId: String): Result<ChecklistItemResponse> {
        // The request body is built before the try, outside the catch branches, together with a
        // fresh key for this call.
        val body = DeleteByIdRequest(itemId)
        val idempotencyKey = IdempotencyKey.fresh()
        val tag = "ChecklistNetwork"
        val method = "delete"
        val result: Result<ChecklistItemResponse> = try {
            val urlString = SeldaroConfig.shared().getRestApiEndPointFor(
                "/api/gathering/checklist",
                "/delete",
            )
            // The URL is set inside the request builder with url() instead of being passed to
            // post(); the request sent is the same.
            val response = client.post {
                url(urlString)
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(body)
            }
            val httpCode = response.status.value
            readCappedResponseBody(response, tag, method).fold(
                onSuccess = { rawBody ->
                    when {
                        // A non-2xx status takes priority over blank or malformed bodies, as in
                        // the other methods.
                        !response.status.isSuccess() -> {
                            SeldaroLogger.e(tag, method + ": HTTP error (" + httpCode + ")")
                            Result.failure(apiErrorForErrorBody(httpCode, rawBody))
                        }
                        rawBody.isBlank() -> {
                            SeldaroLogger.e(tag, method + ": blank response body")
                            Result.failure(
                                ApiError.Server(
                                    code = "empty_response",
                                    message = "Server returned empty response",
                                    httpCode = httpCode,
                                )
                            )
                        }
                        else -> try {
                            // The success log is written inside also, after decoding has returned
                            // and before Result.success wraps the item.
                            Result.success(
                                json.decodeFromString(ChecklistItemResponse.serializer(), rawBody).also {
                                    SeldaroLogger.d(tag, method + ": success")
                                }
                            )
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            // String concatenation turns a null exception message into the text
                            // "null", both in the log and in the ApiError message.
                            SeldaroLogger.e(tag, method + ": 2xx body failed to decode: " + e.message, e)
                            Result.failure(
                                ApiError.Server(
                                    code = "decode_error",
                                    message = "Response could not be decoded: " + e.message,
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
            Result.failure(apiErrorForResponseException(e, tag, method))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(tag, method + " timed out: " + e.message, e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(tag, method + " I/O error: " + e.message, e)
            Result.failure(ApiError.Network(code = "network_error", message = e.message ?: "Network I/O error", cause = e))
        } catch (e: Throwable) {
            SeldaroLogger.e(tag, method + " failed: " + e.message, e)
            Result.failure(ApiError.Network(code = "network_error", message = e.message ?: "Network request failed", cause = e))
        }

        // The envelope check runs on both success and failure results.
        return result
            .failOnErrorEnvelope(
                tag = "ChecklistNetwork",
                method = "delete",
                statusOf = { it.status },
                messageOf = { it.message },
            )
    }

    /**
     * Asks the backend to seed a gathering's checklist. It returns the resulting list as
     * ChecklistListResponse, the same type listAsync decodes.
     */
    suspend fun seedAsync(gatheringId: String): Result<ChecklistListResponse> {
        val method = "seed"
        val operationApiPath = "/seed"
        // ChecklistSeedRequest is built from the id before the try, like the body in deleteAsync.
        val body = ChecklistSeedRequest(gatheringId)
        // Fresh key per seed attempt.
        val idempotencyKey = IdempotencyKey.fresh()
        val outcome: Result<ChecklistListResponse> = try {
            val url = SeldaroConfig.shared().getRestApiEndPointFor("/api/gathering/checklist", operationApiPath)
            val response = client.post(url) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(body)
            }
            val httpCode = response.status.value
            // The tag is written out literally here and in every log call below, with the same
            // text as TAG.
            readCappedResponseBody(response, "ChecklistNetwork", method).fold(
                onSuccess = { responseBody ->
                    if (!response.status.isSuccess()) {
                        SeldaroLogger.e("ChecklistNetwork", "$method: HTTP error ($httpCode)")
                        Result.failure(apiErrorForErrorBody(httpCode, responseBody))
                    } else if (responseBody.isBlank()) {
                        SeldaroLogger.e("ChecklistNetwork", "$method: blank response body")
                        Result.failure(
                            ApiError.Server(
                                code = "empty_response",
                                message = "Server returned empty response",
                                httpCode = httpCode
                            )
                        )
                    } else {
                        // Only a non-blank 2xx body is decoded. A body that fails to decode yields
                        // decode_error with that 2xx code.
                        try {
                            val data = json.decodeFromString<ChecklistListResponse>(responseBody)
                            SeldaroLogger.d("ChecklistNetwork", "$method: success")
                            Result.success(data)
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            SeldaroLogger.e("ChecklistNetwork", "$method: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(
                                ApiError.Server(
                                    code = "decode_error",
                                    message = "Response could not be decoded: ${e.message}",
                                    httpCode = httpCode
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
            Result.failure(apiErrorForResponseException(e, "ChecklistNetwork", method))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e("ChecklistNetwork", "$method timed out: ${e.message}", e)
            Result.failure(
                ApiError.Timeout(
                    message = e.message ?: "Request timed out",
                    cause = e
                )
            )
        } catch (e: IOException) {
            SeldaroLogger.e("ChecklistNetwork", "$method I/O error: ${e.message}", e)
            Result.failure(
                ApiError.Network(
                    code = "network_error",
                    message = e.message ?: "Network I/O error",
                    cause = e
                )
            )
        } catch (t: Throwable) {
            SeldaroLogger.e("ChecklistNetwork", "$method failed: ${t.message}", t)
            Result.failure(
                ApiError.Network(
                    code = "network_error",
                    message = t.message ?: "Network request failed",
                    cause = t
                )
            )
        }
        // The Result is named outcome here. The envelope check receives it whether it holds the
        // seeded list or an ApiError.
        return outcome.failOnErrorEnvelope(
            "ChecklistNetwork",
            "seed",
            { it.status },
            { it.message }
        )
    }

    /**
     * Holds the log tag, a Json factory and the lookup that returns the instance managed by
     * dependency injection.
     */
    companion object {
        /**
         * Tag used by the log calls and error mappings that do not spell the class name out.
         */
        private const val TAG = "ChecklistNetwork"

        /**
         * Configures a Json that ignores unknown keys and accepts lenient input such as unquoted
         * strings. It also omits null properties when encoding and writes default values. The json
         * field above is taken from AppJson, not from this builder.
         */
        private fun buildJson() = kotlinx.serialization.json.Json {
            ignoreUnknownKeys = true
            isLenient = true
            explicitNulls = false
            encodeDefaults = true
        }

        /**
         * Returns whatever ChecklistNetwork the SeldaroKoin container provides instead of building
         * one. Its HttpClient and its lifetime therefore follow that container's definition.
         */
        fun shared(): ChecklistNetwork = SeldaroKoin.get()
    }
}
