/*
 * Sends currency create, update, delete, find and list requests as JSON POSTs and turns each reply
 * into a Result holding either the typed response or an ApiError. Each public method passes a
 * route and a log name to callCurrency. callCurrency sends the request through postJson with a
 * fresh idempotency key, reads the capped body, and maps success, blank, undecodable, HTTP-error
 * and thrown cases to separate outcomes. The deprecated callback methods call the Result-based
 * ones and pass the callback the value or null. Coroutine cancellation is rethrown rather than
 * turned into a failure.
 */
package com.seldaro.core.feature.currency.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.di.SeldaroKoin
import com.seldaro.core.error.ApiError
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.rest.BaseNetwork
import com.seldaro.core.network.rest.apiErrorForErrorBody
import com.seldaro.core.network.rest.apiErrorForResponseException
import com.seldaro.core.network.rest.getSeldaroClient
import com.seldaro.core.network.rest.readCappedResponseBody
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * The HTTP client is a constructor parameter, so another instance can be passed in; without one,
 * getSeldaroClient() supplies it.
 */
@InternalSeldaroApi
class CurrencyNetwork(
    private val client: HttpClient = getSeldaroClient(),
) : BaseNetwork(), ICurrencyNetwork {

    companion object {
        /**
         * Resolves the instance registered in SeldaroKoin, so its client comes from that
         * registration and not from the default argument.
         */
        fun shared(): CurrencyNetwork = SeldaroKoin.get()
    }
    /** POST JSON with an `Idempotency-Key` header; the response body is read via [readCappedResponseBody]. */
    private suspend inline fun <reified B : Any> postJson(
        route: String,
        body: B,
        idempotencyKey: String,
    ): HttpResponse {
        // SeldaroConfig combines the "/api/currency/" prefix with the route, so every operation
        // shares one base path and differs only in its route.
        val urlString = SeldaroConfig.shared().getRestApiEndPointFor("/api/currency/", route)
        return client.post(urlString) {
            contentType(ContentType.Application.Json)
            header("Idempotency-Key", idempotencyKey)
            setBody(body)
        }
    }

    /**
     * Both type parameters are reified because the inline body needs them at runtime: Req for
     * setBody in postJson and Res for decodeFromString.
     */
    private suspend inline fun <reified Req : Any, reified Res : Any> callCurrency(
        route: String,
        request: Req,
        method: String,
    ): Result<Res> {
        val tag = "CurrencyNetwork"
        // A new key is made on every callCurrency invocation, so calling the same operation twice
        // sends two different Idempotency-Key values.
        val idempotencyKey = IdempotencyKey.fresh()
        // The decoder is inherited from BaseNetwork, so its JSON settings decide how strictly
        // responses are parsed.
        val json = decoder
        return try {
            val response = postJson(route, request, idempotencyKey)
            val httpCode = response.status.value
            // If reading the capped body fails, the non-local return exits callCurrency with that
            // failure before any status check, so a 2xx whose body cannot be read is never
            // reported as success.
            val body = response.readCappedResponseBody(tag, method).getOrElse { return Result.failure(it) }
            when {
                response.status.isSuccess() -> when {
                    // A 2xx with an empty or whitespace-only body, for example a 204, becomes an
                    // "empty_response" server error carrying that status code, and no decode is
                    // attempted.
                    body.isBlank() -> {
                        SeldaroLogger.e(tag, "$method: blank response body")
                        Result.failure(ApiError.Server("empty_response", "Server returned empty response", httpCode))
                    }
                    else -> try {
                        val decoded = json.decodeFromString<Res>(body)
                        SeldaroLogger.d(tag, "$method: success")
                        Result.success(decoded)
                    } catch (e: CancellationException) {
                        // Rethrown here so that the broad Exception catch below does not turn a
                        // cancelled coroutine into a decode_error.
                        throw e
                    } catch (e: Exception) {
                        SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${e.message}", e)
                        // The error keeps the 2xx status code, so a 200 carrying malformed JSON
                        // yields decode_error with code 200.
                        Result.failure(
                            ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", httpCode),
                        )
                    }
                }
                else -> {
                    SeldaroLogger.e(tag, "$method: HTTP error ($httpCode)")
                    // The status code and raw body text are both handed to apiErrorForErrorBody,
                    // which builds the ApiError for this non-2xx reply.
                    Result.failure(apiErrorForErrorBody(httpCode, body))
                }
            }
        }
        catch (e: CancellationException) { throw e }
        catch (e: ResponseException) { Result.failure(apiErrorForResponseException(e, tag, method)) }
        catch (e: HttpRequestTimeoutException) {
            // This handler is reached because it comes before the IOException catch; Ktor's
            // HttpRequestTimeoutException is an IOException, so swapping the order would report
            // timeouts as network errors.
            SeldaroLogger.e(tag, "$method timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(cause = e, message = e.message ?: "Request timed out"))
        }
        catch (e: IOException) {
            SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        }
        catch (t: Throwable) {
            // Any throwable not matched above is reported as a generic network_error that carries
            // the original throwable as its cause.
            SeldaroLogger.e(tag, "$method failed: ${t.message}", t)
            Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
        }
    }

    // --- Result-based API ---------------------------------------------------------------------

    override suspend fun createAsync(request: CreateCurrencyRequest): Result<CreateCurrencyResponse> =
        callCurrency("create", request, "create")

    /**
     * The route and log name are the same string for every operation; the first selects the
     * endpoint and the second only labels log lines.
     */
    override suspend fun updateAsync(request: UpdateCurrencyRequest): Result<UpdateCurrencyResponse> =
        callCurrency("update", request, "update")

    override suspend fun deleteAsync(request: DeleteCurrencyRequest): Result<DeleteCurrencyResponse> =
        callCurrency("delete", request, "delete")

    override suspend fun findAsync(request: FindCurrencyRequest): Result<FindCurrencyResponse> =
        callCurrency("find", request, "find")

    override suspend fun listAsync(request: FetchAllCurrencyRequest): Result<FetchAllCurrencyResponse> =
        callCurrency("list", request, "list")

    // --- Legacy lambda API (deprecated) ------------------------------------------------------

    @Suppress("DEPRECATION")
    @Deprecated("Use createAsync", ReplaceWith("createAsync(request)"))
    override suspend fun create(request: CreateCurrencyRequest, onResult: (CreateCurrencyResponse?) -> Unit) {
        // getOrNull discards the ApiError, so callback users see null for every kind of failure.
        // Cancellation still propagates as an exception, and in that case the callback is not
        // invoked.
        onResult(createAsync(request).getOrNull())
    }

    @Suppress("DEPRECATION")
    @Deprecated("Use updateAsync", ReplaceWith("updateAsync(request)"))
    override suspend fun update(request: UpdateCurrencyRequest, onResult: (UpdateCurrencyResponse?) -> Unit) {
        onResult(updateAsync(request).getOrNull())
    }

    @Suppress("DEPRECATION")
    @Deprecated("Use deleteAsync", ReplaceWith("deleteAsync(request)"))
    override suspend fun delete(request: DeleteCurrencyRequest, onResult: (DeleteCurrencyResponse?) -> Unit) {
        onResult(deleteAsync(request).getOrNull())
    }

    @Suppress("DEPRECATION")
    @Deprecated("Use findAsync", ReplaceWith("findAsync(request)"))
    override suspend fun find(request: FindCurrencyRequest, onResult: (FindCurrencyResponse?) -> Unit) {
        onResult(findAsync(request).getOrNull())
    }

    @Suppress("DEPRECATION")
    @Deprecated("Use listAsync", ReplaceWith("listAsync(request)"))
    override suspend fun list(request: FetchAllCurrencyRequest, onResult: (FetchAllCurrencyResponse?) -> Unit) {
        onResult(listAsync(request).getOrNull())
    }
}
