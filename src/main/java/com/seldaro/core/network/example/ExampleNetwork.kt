/*
 * Wraps five REST calls on an examples resource (fetch one, list a page, create, update, delete)
 * in suspend functions that return Result instead of throwing for transport or HTTP failures.
 * Every method follows the same path: check its arguments, send the request through the injected
 * HttpClient, read the body through a size-capped reader, map a non-2xx status to an ApiError
 * built from that body, reject a blank 2xx body, then decode with the shared AppJson instance.
 * Exceptions are sorted by type into Timeout, Network or mapped response errors, and coroutine
 * cancellation is always rethrown. The three writes attach an Idempotency-Key header derived from
 * the operation name and its inputs. The class holds no mutable state, only the client field and
 * the TAG constant.
 */
package com.seldaro.core.network.example

import com.seldaro.core.error.ApiError
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.AppJson
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.Pagination
import com.seldaro.core.network.rest.apiErrorForErrorBody
import com.seldaro.core.network.rest.apiErrorForResponseException
import com.seldaro.core.network.rest.readCappedResponseBody
import com.seldaro.core.network.rest.seldaroClient
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess

/**
 * Example Network implementation - GET, POST, PUT examples.
 *
 * Pattern:
 * ```
 * class ProductNetwork(private val client: HttpClient = seldaroClient) {
 *     suspend fun list(...): Result<List<ProductDto>> { ... }
 *     suspend fun get(id: String): Result<ProductDto> { ... }
 *     suspend fun create(req: CreateProductRequest): Result<ProductDto> { ... }
 *     suspend fun update(id: String, req: UpdateProductRequest): Result<ProductDto> { ... }
 *     suspend fun delete(id: String): Result<DeleteAck> { ... }
 * }
 * ```
 *
 * Critical invariants:
 * 1. **NEVER throws for HTTP errors** - all errors → Result.failure(ApiError)
 * 2. **IOException / timeout → Result.failure(ApiError.Network / Timeout)** — never propagated uncaught
 * 3. Uses [apiErrorForErrorBody] for HTTP failures
 * 4. Uses [readCappedResponseBody] to cap memory usage
 * 5. Uses AppJson only
 * 6. [kotlinx.coroutines.CancellationException] is always rethrown (structured concurrency)
 */
class ExampleNetwork(
    private val client: HttpClient = seldaroClient,
) {

    // ===== GET /examples/{id} - Retrieve Single =====
    suspend fun retrieve(id: String): Result<Example> {
        // The precondition runs outside the try, so a blank id throws IllegalArgumentException to
        // the caller rather than becoming a Result.failure.
        require(id.isNotBlank()) { "id must not be blank" }
        // The method name goes into every log line and into the helper calls, so each failure can
        // be traced to its operation.
        val method = "retrieve"
        val json = AppJson.json
        return try {
            val response = client.get {
                url("/api/v1/examples/$id")
            }
            // The status is captured before the body is read so it can be attached to empty-body
            // and decode errors below.
            val statusCode = response.status.value
            // The body is read for every status, including errors, because apiErrorForErrorBody
            // needs it. getOrElse is inline, so the return inside its lambda exits retrieve itself
            // with the reader's failure unchanged and skips all checks below.
            val body = readCappedResponseBody(response, TAG, method).getOrElse { return Result.failure(it) }
            // isSuccess covers 200 to 299. Any other status, such as a 404, is turned into an
            // ApiError from the status and body text, and no decoding is attempted.
            if (!response.status.isSuccess()) {
                SeldaroLogger.e(TAG, "$method: HTTP error ($statusCode)")
                return Result.failure(apiErrorForErrorBody(statusCode, body))
            }
            // A success status with an empty or whitespace-only body, such as a 204, cannot decode
            // to Example. It becomes ApiError.Server with code empty_response and httpCode 204
            // instead of a decoder exception.
            if (body.isBlank()) {
                SeldaroLogger.e(TAG, "$method: blank response body")
                return Result.failure(
                    ApiError.Server(
                        code = "empty_response",
                        message = "Server returned empty response",
                        httpCode = statusCode,
                    ),
                )
            }
            // Decoding has its own try so a malformed 2xx body is reported as a server
            // decode_error carrying the status, not as a network failure from the outer handlers.
            try {
                val decoded = json.decodeFromString<Example>(body)
                SeldaroLogger.d(TAG, "$method: success")
                Result.success(decoded)
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                SeldaroLogger.e(TAG, "$method: 2xx body failed to decode: ${e.message}", e)
                Result.failure(
                    ApiError.Server(
                        code = "decode_error",
                        message = "Response could not be decoded: ${e.message}",
                        httpCode = statusCode,
                    ),
                )
            }
        } catch (cause: kotlinx.coroutines.CancellationException) {
            // The same ordering rule holds for the outer block: cancellation during the request or
            // body read propagates, so structured concurrency can unwind the caller.
            throw cause
        } catch (e: ResponseException) {
            // Ktor raises ResponseException only when response validation is enabled on the
            // client. The helper receives TAG and method, so no log call is made here.
            Result.failure(apiErrorForResponseException(e, TAG, method))
        } catch (e: HttpRequestTimeoutException) {
            // This handler sits before the IOException handler because Ktor's timeout exception is
            // itself an IOException subtype. Reversing the order would report timeouts as
            // network_error.
            SeldaroLogger.e(TAG, "$method timed out: ${e.message}", e)
            // A null exception message falls back to fixed text, so ApiError.Timeout always gets a
            // non-null message.
            Result.failure(ApiError.Timeout(cause = e, message = e.message ?: "Request timed out"))
        } catch (e: java.io.IOException) {
            SeldaroLogger.e(TAG, "$method I/O error: ${e.message}", e)
            // Any other I/O failure, such as a dropped connection, becomes ApiError.Network with
            // code network_error and keeps the original exception as cause.
            Result.failure(ApiError.Network(code = "network_error", cause = e, message = e.message ?: "Network I/O error"))
        } catch (e: Throwable) {
            // The final catch turns anything else thrown inside the try into a Network failure.
            // Apart from the precondition and cancellation, nothing escapes the method.
            SeldaroLogger.e(TAG, "$method failed: ${e.message}", e)
            Result.failure(ApiError.Network(code = "network_error", cause = e, message = e.message ?: "Network request failed"))
        }
    }

    // ===== GET /examples - List Paginated =====
    suspend fun list(
        page: Int = 0,
        pageSize: Int = 25,
        searchQuery: String? = null,
    ): Result<List<Example>> {
        // Pages are zero-based by this check. A negative page throws before any request is made.
        require(page >= 0) { "page must be ≥ 0" }
        // pageSize is bounded by Pagination.MAX_PAGE_SIZE. A value of 0 or above the maximum
        // throws IllegalArgumentException outside the Result channel.
        require(pageSize in 1..Pagination.MAX_PAGE_SIZE) { "pageSize must be 1..100" }
        val method = "list"
        val json = AppJson.json
        return try {
            val response = client.get {
                url("/api/v1/examples")
                // page and pageSize are always sent, even at their defaults, so a default call
                // queries page=0&pageSize=25.
                parameter("page", page)
                parameter("pageSize", pageSize)
                // A null or whitespace-only query omits q entirely. For example, list(2, 10, "  ")
                // sends only page=2 and pageSize=10.
                if (!searchQuery.isNullOrBlank()) {
                    parameter("q", searchQuery)
                }
            }
            val statusCode = response.status.value
            val body = readCappedResponseBody(response, TAG, method).getOrElse { return Result.failure(it) }
            if (!response.status.isSuccess()) {
                SeldaroLogger.e(TAG, "$method: HTTP error ($statusCode)")
                return Result.failure(apiErrorForErrorBody(statusCode, body))
            }
            if (body.isBlank()) {
                SeldaroLogger.e(TAG, "$method: blank response body")
                return Result.failure(
                    ApiError.Server(
                        code = "empty_response",
                        message = "Server returned empty response",
                        httpCode = statusCode,
                    ),
                )
            }
            try {
                // The body must be a top-level JSON array. "[]" decodes to an empty list and
                // succeeds, while a top-level object fails here and yields decode_error.
                val decoded = json.decodeFromString<List<Example>>(body)
                SeldaroLogger.d(TAG, "$method: success")
                Result.success(decoded)
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                SeldaroLogger.e(TAG, "$method: 2xx body failed to decode: ${e.message}", e)
                Result.failure(
                    ApiError.Server(
                        code = "decode_error",
                        message = "Response could not be decoded: ${e.message}",
                        httpCode = statusCode,
                    ),
                )
            }
        } catch (cause: kotlinx.coroutines.CancellationException) {
            throw cause
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, TAG, method))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "$method timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(cause = e, message = e.message ?: "Request timed out"))
        } catch (e: java.io.IOException) {
            SeldaroLogger.e(TAG, "$method I/O error: ${e.message}", e)
            Result.failure(ApiError.Network(code = "network_error", cause = e, message = e.message ?: "Network I/O error"))
        } catch (e: Throwable) {
            SeldaroLogger.e(TAG, "$method failed: ${e.message}", e)
            Result.failure(ApiError.Network(code = "network_error", cause = e, message = e.message ?: "Network request failed"))
        }
    }

    // ===== POST /examples - Create =====
    suspend fun create(request: CreateExampleRequest): Result<Example> {
        // Only label is checked locally. Every other field of the request is sent as given.
        require(request.label.isNotBlank()) { "label must not be blank" }
        val method = "create"
        // The key is computed before the try, so an exception from IdempotencyKey.forRequest
        // reaches the caller directly instead of becoming a Result.failure.
        val idempotencyKey = IdempotencyKey.forRequest("createExample", request)
        val json = AppJson.json
        return try {
            val response = client.post {
                url("/api/v1/examples")
                // Ktor's content negotiation chooses its converter from this content type when
                // serializing the object passed to setBody.
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            val statusCode = response.status.value
            val body = readCappedResponseBody(response, TAG, method).getOrElse { return Result.failure(it) }
            if (!response.status.isSuccess()) {
                SeldaroLogger.e(TAG, "$method: HTTP error ($statusCode)")
                return Result.failure(apiErrorForErrorBody(statusCode, body))
            }
            if (body.isBlank()) {
                SeldaroLogger.e(TAG, "$method: blank response body")
                return Result.failure(
                    ApiError.Server(
                        code = "empty_response",
                        message = "Server returned empty response",
                        httpCode = statusCode,
                    ),
                )
            }
            try {
                // The created resource must come back as a full Example. A 201 with an empty body
                // is rejected by the blank check above rather than decoded.
                val decoded = json.decodeFromString<Example>(body)
                SeldaroLogger.d(TAG, "$method: success")
                Result.success(decoded)
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                SeldaroLogger.e(TAG, "$method: 2xx body failed to decode: ${e.message}", e)
                Result.failure(
                    ApiError.Server(
                        code = "decode_error",
                        message = "Response could not be decoded: ${e.message}",
                        httpCode = statusCode,
                    ),
                )
            }
        } catch (cause: kotlinx.coroutines.CancellationException) {
            throw cause
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, TAG, method))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "$method timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(cause = e, message = e.message ?: "Request timed out"))
        } catch (e: java.io.IOException) {
            SeldaroLogger.e(TAG, "$method I/O error: ${e.message}", e)
            Result.failure(ApiError.Network(code = "network_error", cause = e, message = e.message ?: "Network I/O error"))
        } catch (e: Throwable) {
            SeldaroLogger.e(TAG, "$method failed: ${e.message}", e)
            Result.failure(ApiError.Network(code = "network_error", cause = e, message = e.message ?: "Network request failed"))
        }
    }

    // ===== PUT /examples/{id} - Update =====
    suspend fun update(id: String, request: UpdateExampleRequest): Result<Example> {
        // Unlike create, update validates only the id here, not any field of the request body.
        require(id.isNotBlank()) { "id must not be blank" }
        val method = "update"
        // The key input pairs id with request, so identical update bodies aimed at different ids
        // give forRequest different inputs.
        val idempotencyKey = IdempotencyKey.forRequest("updateExample", id to request)
        val json = AppJson.json
        return try {
            // PUT targets the item path. Status, body and exception handling below match retrieve
            // step for step.
            val response = client.put {
                url("/api/v1/examples/$id")
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            val statusCode = response.status.value
            val body = readCappedResponseBody(response, TAG, method).getOrElse { return Result.failure(it) }
            if (!response.status.isSuccess()) {
                SeldaroLogger.e(TAG, "$method: HTTP error ($statusCode)")
                return Result.failure(apiErrorForErrorBody(statusCode, body))
            }
            if (body.isBlank()) {
                SeldaroLogger.e(TAG, "$method: blank response body")
                return Result.failure(
                    ApiError.Server(
                        code = "empty_response",
                        message = "Server returned empty response",
                        httpCode = statusCode,
                    ),
                )
            }
            try {
                val decoded = json.decodeFromString<Example>(body)
                SeldaroLogger.d(TAG, "$method: success")
                Result.success(decoded)
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                SeldaroLogger.e(TAG, "$method: 2xx body failed to decode: ${e.message}", e)
                Result.failure(
                    ApiError.Server(
                        code = "decode_error",
                        message = "Response could not be decoded: ${e.message}",
                        httpCode = statusCode,
                    ),
                )
            }
        } catch (cause: kotlinx.coroutines.CancellationException) {
            throw cause
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, TAG, method))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "$method timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(cause = e, message = e.message ?: "Request timed out"))
        } catch (e: java.io.IOException) {
            SeldaroLogger.e(TAG, "$method I/O error: ${e.message}", e)
            Result.failure(ApiError.Network(code = "network_error", cause = e, message = e.message ?: "Network I/O error"))
        } catch (e: Throwable) {
            SeldaroLogger.e(TAG, "$method failed: ${e.message}", e)
            Result.failure(ApiError.Network(code = "network_error", cause = e, message = e.message ?: "Network request failed"))
        }
    }

    // ===== POST /examples/{id}/delete - Delete =====
    suspend fun delete(id: String): Result<DeleteAck> {
        require(id.isNotBlank()) { "id must not be blank" }
        val method = "delete"
        // The key input is the id alone, so every delete of the same id supplies the same input to
        // forRequest.
        val idempotencyKey = IdempotencyKey.forRequest("deleteExample", id)
        val json = AppJson.json
        return try {
            // Deletion is a POST to a /delete sub-path, not an HTTP DELETE. It sends no body or
            // content type, only the idempotency header.
            val response = client.post {
                url("/api/v1/examples/$id/delete")
                header("Idempotency-Key", idempotencyKey)
            }
            val statusCode = response.status.value
            val body = readCappedResponseBody(response, TAG, method).getOrElse { return Result.failure(it) }
            if (!response.status.isSuccess()) {
                SeldaroLogger.e(TAG, "$method: HTTP error ($statusCode)")
                return Result.failure(apiErrorForErrorBody(statusCode, body))
            }
            if (body.isBlank()) {
                SeldaroLogger.e(TAG, "$method: blank response body")
                return Result.failure(
                    ApiError.Server(
                        code = "empty_response",
                        message = "Server returned empty response",
                        httpCode = statusCode,
                    ),
                )
            }
            try {
                // A success response must still carry a JSON DeleteAck. A 200 or 204 with no
                // content fails as empty_response, even though the server has already accepted the
                // request.
                val decoded = json.decodeFromString<DeleteAck>(body)
                SeldaroLogger.d(TAG, "$method: success")
                Result.success(decoded)
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                SeldaroLogger.e(TAG, "$method: 2xx body failed to decode: ${e.message}", e)
                Result.failure(
                    ApiError.Server(
                        code = "decode_error",
                        message = "Response could not be decoded: ${e.message}",
                        httpCode = statusCode,
                    ),
                )
            }
        } catch (cause: kotlinx.coroutines.CancellationException) {
            throw cause
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, TAG, method))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "$method timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(cause = e, message = e.message ?: "Request timed out"))
        } catch (e: java.io.IOException) {
            SeldaroLogger.e(TAG, "$method I/O error: ${e.message}", e)
            Result.failure(ApiError.Network(code = "network_error", cause = e, message = e.message ?: "Network I/O error"))
        } catch (e: Throwable) {
            SeldaroLogger.e(TAG, "$method failed: ${e.message}", e)
            Result.failure(ApiError.Network(code = "network_error", cause = e, message = e.message ?: "Network request failed"))
        }
    }

    /**
     * The private companion holds the log tag used by every method and passed to the body reader
     * and the response-exception mapper.
     */
    private companion object {
        const val TAG = "ExampleNetwork"
    }
}
