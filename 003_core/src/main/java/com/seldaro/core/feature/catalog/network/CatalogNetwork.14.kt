package com.seldaro.core.feature.catalog.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.rest.BaseNetwork
import com.seldaro.core.network.rest.apiErrorForErrorBody
import com.seldaro.core.network.rest.apiErrorForResponseException
import com.seldaro.core.network.rest.readCappedResponseBody
import com.seldaro.core.network.unwrapEnvelope
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.get
import io.ktor.http.isSuccess
import java.io.IOException

@InternalSeldaroApi
internal class CatalogNetwork(
    private val client: HttpClient,
) : BaseNetwork(), ICatalogNetwork {

    private val logTy = "CatalogNetwork"

    /**
     * Fetch a publicly-shared catalog by its share token.
     * HTTP failures are returned as [Result.failure] carrying a typed [com.seldaro.core.error.ApiError]
     * (via [apiErrorForErrorBody] or [apiErrorForResponseException]); other transport failures map to
     * [com.seldaro.core.error.ApiError.Network] or [com.seldaro.core.error.ApiError.Timeout].
     */
    override suspend fun publicByTokenAsync(shareToken: String): Result<PublicCatalog> {
        val methodName = "publicByToken"
        val json = decoder
        // runCatching also catches CancellationException, which is why getOrElse below rethrows it
        // instead of mapping it to a network error.
        val innerResult = runCatching {
            val response = client.get(publicRouteFor(shareToken))
            val statusCode = response.status.value
            // A failure while reading the body is passed through unchanged.
            val body = response.readCappedResponseBody(logTy, methodName).getOrElse {
                // Returning the read failure as the block's value keeps it out of the getOrElse
                // mapping below, so its error type is passed through unchanged.
                return@runCatching Result.failure(it)
            }
            when {
                // Status is checked before blankness, so an empty non-2xx body still maps by
                // status code rather than to empty_response.
                !response.status.isSuccess() -> {
                    SeldaroLogger.e(logTy, "$methodName: HTTP error ($statusCode)")
                    Result.failure(apiErrorForErrorBody(statusCode, body))
                }
                // A blank 2xx body gets its own empty_response code instead of falling through to
                // a decode_error from the decoder.
                body.isBlank() -> {
                    SeldaroLogger.e(logTy, "$methodName: blank response body")
                    Result.failure(
                        com.seldaro.core.error.ApiError.Server(
                            code = "empty_response",
                            message = "Server returned empty response",
                            statusCode = statusCode,
                        ),
                    )
                }
                else -> try {
                    // Only the envelope is decoded here; unwrapEnvelope below pulls out and
                    // converts its data.
                    val decoded = json.decodeFromString(PublicCatalogResponse.serializer(), body)
                    SeldaroLogger.d(logTy, "$methodName: success")
                    Result.success(decoded)
                } catch (e: kotlin.coroutines.cancellation.CancellationException) {
                    // Rethrown before the broad Exception catch below, so coroutine cancellation
                    // propagates instead of being reported as a decode_error.
                    throw e
                } catch (e: Exception) {
                    SeldaroLogger.e(logTy, "$methodName: 2xx body failed to decode: ${e.message}", e)
                    Result.failure(
                        com.seldaro.core.error.ApiError.Server(
                            code = "decode_error",
                            message = "Response could not be decoded: ${e.message}",
                            statusCode = statusCode,
                        ),
                    )
                }
            }
        }.getOrElse { e ->
            when (e) {
                is kotlin.coroutines.cancellation.CancellationException -> throw e
                is ResponseException -> Result.failure(apiErrorForResponseException(e, logTy, methodName))
                is HttpRequestTimeoutException -> {
                    // This branch must stay before the IOException branch: Ktor's
                    // HttpRequestTimeoutException extends IOException and would otherwise be
                    // reported as a plain network_error.
                    SeldaroLogger.e(logTy, "$methodName timed out: ${e.message}", e)
                    Result.failure(
                        com.seldaro.core.error.ApiError.Timeout(
                            message = e.message ?: "Request timed out",
                            cause = e,
                        ),
                    )
                }
                is IOException -> {
                    SeldaroLogger.e(logTy, "$methodName I/O error: ${e.message}", e)
                    Result.failure(
                        com.seldaro.core.error.ApiError.Network(
                            code = "network_error",
                            message = e.message ?: "Network I/O error",
                            cause = e,
                        ),
                    )
                }
                else -> {
                    // Any other non-cancellation throwable is still reported as network_error, so
                    // callers always get an ApiError failure.
                    SeldaroLogger.e(logTy, "$methodName failed: ${e.message}", e)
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
        // Unwraps the envelope's status and data. A missing 'data' field becomes a failure with
        // the given message, and a present one is mapped to the domain model. A failure in
        // innerResult is passed on as it stands.
        return unwrapEnvelope(
            innerResult,
            logTy,
            methodName,
            { it.status },
            { "Public catalog response missing 'data'" },
            { it.toDomain() },
        )
    }
}
