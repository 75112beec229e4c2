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
        route = "createWallet",
        request = request,
        hashHex = Hashing.sha256Hex(decoder.encodeToString(CreateWalletRequest.serializer(), request)),
        sequence = request.userId.takeIf { it.isNotBlank() },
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
        // The full URL is resolved from the shared configuration, combining the wallet base path
        // with the route.
        url(SeldaroConfig.shared().getRestApiEndPointFor("/api/wallet", route))
        contentType(ContentType.Application.Json)
        header("Idempotency-Key", idempotencyKey)
        setBody(body)
    }

    /**
     * Returns a Result and never throws, except on cancellation; every failure is an ApiError
     * inside the Result.
     */
    private suspend inline fun <reified B : Any> readWallets(method: String, route: String, request: B): Result<RetrieveWalletResponse> {
        // Every read gets a fresh key.
        val key = IdempotencyKey.fresh()
        return runCatching {
            val response = postJson(route, request, key)
            val statusCode = response.status.value

            // Bounded read of the response body; a read failure is returned as is.
            val bodyText = response.readCappedResponseBody("WalletNetwork", method)
                .getOrElse { return@runCatching Result.failure<RetrieveWalletResponse>(it) }

            // A non-2xx status is turned into a typed error built from the body already read, so
            // the server's error details are kept.
            if (!response.status.isSuccess()) {
                SeldaroLogger.e("WalletNetwork", "$method: HTTP error ($statusCode)")
                return@runCatching Result.failure<RetrieveWalletResponse>(
                    apiErrorForErrorBody(statusCode, bodyText),
                )
            }
            // A blank 2xx body would not decode into a response, so it gets its own error code
            // instead of a decode error.
            if (bodyText.isBlank()) {
                SeldaroLogger.e("WalletNetwork", "$method: blank response body")
                return@runCatching Result.failure<RetrieveWalletResponse>(
                    ApiError.Server(
                        code = "empty_response",
                        message = "Server returned empty response",
                        statusCode = statusCode,
                    ),
                )
            }
            // Only a 2xx, non-blank body reaches decoding; earlier returns inside runCatching
            // yield the failure directly as this block's Result.
            return@runCatching try {
                val decoded = decoder.decodeFromString<RetrieveWalletResponse>(bodyText)
                SeldaroLogger.d("WalletNetwork", "$method: success")
                Result.success(decoded)
            } catch (cancel: CancellationException) {
                // Rethrown ahead of the generic catch below so a cancelled coroutine still cancels
                // instead of being reported as a decode error.
                throw cancel
            } catch (decodeErr: Exception) {
                // 2xx body we couldn't decode — typed error, not a crash.
                SeldaroLogger.e("WalletNetwork", "$method: 2xx body failed to decode: ${decodeErr.message}", decodeErr)
                Result.failure<RetrieveWalletResponse>(
                    ApiError.Server(
                        code = "decode_error",
                        message = "Response could not be decoded: ${decodeErr.message}",
                        statusCode = statusCode,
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
        }.failOnErrorEnvelope("WalletNetwork", method, { it.success }, { it.message })
    }

}
