/*
 * Sends JSON POST requests to routes under the gift API path and turns each reply into a Result,
 * so callers get either a decoded response or an ApiError instead of an exception. One reified
 * helper builds the request with a new idempotency key, reads a size-capped body, and then sorts
 * the outcome into HTTP error, empty body, decode failure or success. Transport exceptions are
 * mapped to Timeout or Network errors, while coroutine cancellation is rethrown. The HTTP client,
 * the Json instance and the shared instance all come from Koin, so Koin must be started before any
 * of them is used.
 */
package com.seldaro.core.feature.gathering.feature.gift.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.di.SeldaroKoin
import com.seldaro.core.error.ApiError
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.rest.apiErrorForErrorBody
import com.seldaro.core.network.rest.apiErrorForResponseException
import com.seldaro.core.network.rest.readCappedResponseBody
import io.ktor.client.HttpClient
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
import kotlinx.serialization.json.Json

/**
 * Network client for the gift API. Holds the shared POST-and-decode helper for
 * gift requests, small lambdas that pull the status and a non-blank message out
 * of each response type, and the companion that fetches the instance from Koin.
 */
@InternalSeldaroApi
class GiftNetwork(
    private val client: HttpClient = SeldaroKoin.get(),
) {
    /**
     * Fetched from Koin when the instance is built, so construction fails if no Json binding is
     * registered.
     */
    private val json: Json = SeldaroKoin.get()

    /**
     * Reified type parameters let setBody serialize B and let decodeFromString target E at
     * runtime. Success is returned only for a 2xx status whose body is non-blank and decodes as E.
     */
    private suspend inline fun <reified B, reified E> postEnvelope(
        route: String,
        op: String,
        body: B,
    ): Result<E> {
        // A new key is made on every call, so calling again to retry sends a different key rather
        // than reusing the earlier one.
        val key = IdempotencyKey.fresh()
        val tag = "GiftNetwork"
        return try {
            val http = client.post(
                SeldaroConfig.shared().getRestApiEndPointFor("/api/gift", route)
            ) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", key)
                setBody(body)
            }
            val code = http.status.value
            // A failed body read is passed on unchanged.
            val text = http.readCappedResponseBody(tag, op).getOrElse { e -> return Result.failure(e) }
            when {
                // The status is checked before the body, so a 404 with an empty body goes to
                // apiErrorForErrorBody with code 404 rather than becoming empty_response.
                !http.status.isSuccess() -> {
                    SeldaroLogger.e(tag, "$op: HTTP error ($code)")
                    Result.failure(apiErrorForErrorBody(code, text))
                }
                // Whitespace-only counts as blank too, so a 204 with no content fails as
                // empty_response carrying code 204.
                text.isBlank() -> {
                    SeldaroLogger.e(tag, "$op: blank response body")
                    Result.failure(ApiError.Server("empty_response", "Server returned empty response", code))
                }
                else -> {
                    try {
                        val decoded = json.decodeFromString<E>(text)
                        SeldaroLogger.d(tag, "$op: success")
                        Result.success(decoded)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        // The HTTP code is kept even though it was a 2xx, so callers can tell a
                        // bad payload apart from a transport failure.
                        SeldaroLogger.e(tag, "$op: 2xx body failed to decode: ${e.message}", e)
                        Result.failure(ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", code))
                    }
                }
            }
        } catch (e: CancellationException) {
            // This must stay ahead of the Throwable catch, or cancellation would be reported as a
            // network_error failure.
            throw e
        } catch (e: ResponseException) {
            // This is reached only when the client throws on non-2xx statuses; otherwise the
            // status branch above handles the error.
            Result.failure(apiErrorForResponseException(e, tag, op))
        } catch (e: HttpRequestTimeoutException) {
            // In Ktor this exception is an IOException subclass, so it has to be matched before
            // the IOException branch to become Timeout rather than Network.
            SeldaroLogger.e(tag, "$op timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(tag, "$op I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (e: Throwable) {
            // This catch-all includes Errors, which also come back as network_error failures
            // rather than propagating.
            SeldaroLogger.e(tag, "$op failed: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network request failed", e))
        }
    }

    // Status and non-blank message extractors for each response type.
    private val initiateGiftStatus = fun(it: InitiateGiftResponse): String? = it.status
    /**
     * ifBlank maps both "" and "   " to null, so callers see either a real message or none.
     */
    private val initiateGiftMessage = fun(it: InitiateGiftResponse): String? = it.message.ifBlank { null }
    private val retrieveGiftStatus = fun(it: GiftResponse): String? = it.status
    private val retrieveGiftMessage = fun(it: GiftResponse): String? = it.message.ifBlank { null }
    private val getMyGiftsStatus = fun(it: GiftListResponse): String? = it.status
    private val getMyGiftsMessage = fun(it: GiftListResponse): String? = it.message.ifBlank { null }
    private val getGiftsForGatheringStatus = fun(it: GiftListResponse): String? = it.status
    private val getGiftsForGatheringMessage = fun(it: GiftListResponse): String? = it.message.ifBlank { null }
    private val getWalletStatus = fun(it: GiftWalletResponse): String? = it.status
    private val getWalletMessage = fun(it: GiftWalletResponse): String? = it.message.ifBlank { null }
    private val getTemplatesStatus = fun(it: GiftTemplateListResponse): String? = it.status
    private val getTemplatesMessage = fun(it: GiftTemplateListResponse): String? = it.message.ifBlank { null }
    private val requestWithdrawalStatus = fun(it: WithdrawalResponse): String? = it.status
    private val requestWithdrawalMessage = fun(it: WithdrawalResponse): String? = it.message.ifBlank { null }
    private val listWithdrawalsStatus = fun(it: WithdrawalListResponse): String? = it.status
    private val listWithdrawalsMessage = fun(it: WithdrawalListResponse): String? = it.message.ifBlank { null }

    /**
     * Both payout-account pairs read the same list response type, so adding an account yields the
     * whole account list.
     */
    private val addPayoutAccountStatus = fun(it: GiftPayoutAccountListResponse): String? = it.status
    private val addPayoutAccountMessage = fun(it: GiftPayoutAccountListResponse): String? = it.message.ifBlank { null }
    private val listPayoutAccountsStatus = fun(it: GiftPayoutAccountListResponse): String? = it.status
    private val listPayoutAccountsMessage = fun(it: GiftPayoutAccountListResponse): String? = it.message.ifBlank { null }

    companion object {
        /**
         * No instance is cached here; whether each call returns the same object depends on how
         * Koin binds GiftNetwork.
         */
        fun shared(): GiftNetwork = SeldaroKoin.get()
    }
}
