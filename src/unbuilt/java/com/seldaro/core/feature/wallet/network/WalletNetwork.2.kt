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

@InternalSeldaroApi
/**
 * [IWalletNetwork] implementation backed by a Ktor [HttpClient].
 *
 * Every fund move is a POST carrying a freshly minted key from
 * [IdempotencyKey] in the `Idempotency-Key` header, and the reply is decoded
 * as a `WalletOperationResponse`.
 *
 * @property client Ktor [HttpClient] used for the requests.
 */
class WalletNetwork(
    private val client: HttpClient
) : BaseNetwork(), IWalletNetwork {

    override suspend fun topUp(request: WalletTopUpRequest): Result<WalletOperationResponse> =
        moveFunds(method = "topUp", route = "top-up", request = request)

    override suspend fun debit(request: WalletDebitRequest): Result<WalletOperationResponse> =
        moveFunds(method = "debit", route = "debit", request = request)

    override suspend fun refund(request: WalletRefundRequest): Result<WalletOperationResponse> =
        moveFunds(method = "refund", route = "refund", request = request)

    /**
     * Shared pipeline for the fund-move POSTs.
     *
     * A fresh key is minted per call and sent in the `Idempotency-Key` header.
     * Decodes the [WalletOperationResponse], and maps a non-2xx
     * [ResponseException] via [apiErrorForResponseException]. Every outcome is
     * then passed through [failOnErrorEnvelope], so an error carried in a 2xx
     * body surfaces as a typed [ApiError] rather than a false success.
     *
     * @param method Store method name used in log lines (e.g. `topUp`).
     * @param route Path appended to `/api/wallet` (e.g. `top-up`).
     * @param request Request body; encoded by Ktor via content negotiation.
     * @return [Result] of the [WalletOperationResponse] or an [ApiError].
     */
    // Inline + reified so the request body's type reaches Ktor's setBody.
    private suspend inline fun <reified B> moveFunds(
        method: String,
        route: String,
        request: B
    ): Result<WalletOperationResponse> {
        // The key is minted once per moveFunds call, before the request is built, so every attempt
        // Ktor makes for this call sends the same key; calling topUp, debit or refund again mints
        // a new one and is a separate operation to the server.
        val idempotencyKey = IdempotencyKey.fresh()
        val tag = "WalletNetwork"
        val decoder = this.decoder
        // Success results are checked again by failOnErrorEnvelope using errorCode and message, so
        // an error carried in a 2xx body still becomes a failure.
        return failOnErrorEnvelope(
            try {
                run request@{
                    val endpoint = SeldaroConfig.shared().getRestApiEndPointFor(
                        basePath = "/api/wallet", path = route
                    )
                    val response = client.post(endpoint) {
                        contentType(ContentType.Application.Json)
                        header("Idempotency-Key", idempotencyKey)
                        setBody(request)
                    }
                    val httpCode = response.status.value
                    // The body is read before the status check so a non-2xx reply can still be
                    // turned into a typed error from its text; a failed read ends the call with
                    // that failure.
                    val rawText = readCappedResponseBody(response, tag, method).getOrElse {
                        return@request Result.failure(it)
                    }
                    // Non-2xx replies are handled here when the client does not throw for them; if
                    // it does throw, the ResponseException branch below maps the same case.
                    if (!response.status.isSuccess()) {
                        SeldaroLogger.e(tag, "$method: HTTP error ($httpCode)")
                        return@request Result.failure(apiErrorForErrorBody(httpCode, rawText))
                    }
                    // A 2xx reply with a blank body is reported as a server error with code
                    // empty_response rather than handed to the decoder.
                    if (rawText.isBlank()) {
                        SeldaroLogger.e(tag, "$method: blank response body")
                        return@request Result.failure(
                            ApiError.Server(code = "empty_response", message = "Server returned empty response", httpCode = httpCode)
                        )
                    }
                    try {
                        val decoded = decoder
                            .decodeFromString(WalletOperationResponse.serializer(), rawText)
                        SeldaroLogger.d(tag, "$method: success")
                        Result.success(decoded)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${e.message}", e)
                        Result.failure(
                            ApiError.Server(
                                code = "decode_error",
                                message = "Response could not be decoded: ${e.message}",
                                httpCode = httpCode
                            )
                        )
                    }
                }
            } catch (e: CancellationException) {
                throw e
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
            },
            "WalletNetwork",
            method,
            { it.errorCode },
            { it.message }
        )
    }
}
