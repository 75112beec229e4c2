package com.seldaro.core.feature.wallet.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.error.ApiError
import com.seldaro.core.log.SeldaroLogger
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

/**
 * Wallet REST client. Creating a wallet sends the request with an
 * idempotency key, reads and decodes the reply, and turns every failure
 * into a result for the envelope handling.
 */
@InternalSeldaroApi
class WalletNetwork(private val client: HttpClient) : BaseNetwork(), IWalletNetwork {

    override suspend fun createAsync(request: CreateWalletRequest): Result<CreateWalletResponse> {
        // The key comes from the request itself, so a retry of the same request sends the same key
        // and is not mistaken for a second create.
        val idempotencyKey = idempotencyKeyFor(request)
        val tag = "WalletNetwork"
        val method = "create"
        val json = decoder
        val result: Result<CreateWalletResponse> = try {
            val response = client.post(SeldaroConfig.shared().getRestApiEndPointFor("/api/wallet", "/create")) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            val httpCode = response.status.value
            // The body is read with a size cap before the status is checked, so error bodies are
            // bounded too; a failed read is passed on as the result.
            readCappedResponseBody(response, tag, method).fold(
                onSuccess = { body ->
                    if (!response.status.isSuccess()) {
                        SeldaroLogger.e(tag, "$method: HTTP error ($httpCode)")
                        // A non-2xx status is a failure even when the body is empty, and the body
                        // is handed over to build the error.
                        Result.failure(apiErrorForErrorBody(httpCode, body))
                    } else if (body.isBlank()) {
                        SeldaroLogger.e(tag, "$method: blank response body")
                        // A blank 2xx body is reported as a server error with the HTTP code, not
                        // left to the decoder.
                        Result.failure(
                            ApiError.Server("empty_response", "Server returned empty response", httpCode)
                        )
                    } else {
                        try {
                            val decoded = json.decodeFromString(CreateWalletResponse.serializer(), body)
                            SeldaroLogger.d(tag, "$method: success")
                            Result.success(decoded)
                        } catch (e: CancellationException) {
                            // The decode catch below catches every Exception, so cancellation has
                            // to be rethrown before it reaches that catch.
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
            // Cancellation is rethrown rather than turned into a failure, so a cancelled caller
            // stops instead of receiving an error result.
            throw e
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, tag, method))
        } catch (e: HttpRequestTimeoutException) {
            // Caught before IOException, which it extends
            SeldaroLogger.e(tag, "$method timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (t: Throwable) {
            SeldaroLogger.e(tag, "$method failed: ${t.message}", t)
            Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
        }
        // Even a decoded 2xx reply goes through the envelope check, so a body that carries an
        // error status and message still ends up as a failure.
        return failOnErrorEnvelope(result, "WalletNetwork", "create", { it.status }, { it.message })
    }

}
