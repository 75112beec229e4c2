package com.seldaro.core.feature.transaction.network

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
 * Every failure is returned as a Result with an ApiError; only cancellation, or an exception from
 * idempotencyKeyFor, escapes to the caller.
 */
@InternalSeldaroApi
class TransactionNetwork(
    private val client: HttpClient
) : BaseNetwork(), ITransactionNetwork {

    override suspend fun processPaymentAsync(request: ProcessPaymentRequest): Result<ProcessPaymentResponse> {
        /**
         * Sent as the `Idempotency-Key` header.
         */
        val idempotencyKey = idempotencyKeyFor(request)

        val result: Result<ProcessPaymentResponse> = try {
            // run lets the early return@run exits produce a value while staying inside the outer
            // try and its catches.
            run {
                val endpoint = SeldaroConfig.shared().getRestApiEndPointFor(
                    "/api/transaction",
                    API_ENDPOINT_PROCESS_PAYMENT,
                )

                val response = client.post(endpoint) {
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", idempotencyKey)
                    setBody(request)
                }

                val statusCode = response.status.value
                // Read before the status check so error bodies can be mapped too; a failed read
                // returns that failure unchanged.
                val bodyResult = response.readCappedResponseBody(TAG, "processPayment")
                val body = bodyResult.getOrElse { return@run Result.failure(it) }

                if (!response.status.isSuccess()) {
                    SeldaroLogger.e(TAG, "processPayment: HTTP error ($statusCode)")
                    return@run Result.failure(statusCode.apiErrorForErrorBody(body))
                }
                // A blank 2xx body would otherwise fail decoding and be reported as decode_error.
                if (body.isBlank()) {
                    SeldaroLogger.e(TAG, "processPayment: blank response body")
                    return@run Result.failure(
                        ApiError.Server(
                            code = "empty_response",
                            message = "Server returned empty response",
                            statusCode = statusCode,
                        ),
                    )
                }

                try {
                    val parsed = decoder.decodeFromString(ProcessPaymentResponse.serializer(), body)
                    SeldaroLogger.d(TAG, "processPayment: success")
                    Result.success(parsed)
                } catch (decodeEx: CancellationException) {
                    // Must precede the Exception catch, which would otherwise turn coroutine
                    // cancellation into decode_error.
                    throw decodeEx // Never swallow cancellation
                } catch (decodeEx: Exception) {
                    SeldaroLogger.e(TAG, "processPayment: 2xx body failed to decode: ${decodeEx.message}", decodeEx)
                    Result.failure(
                        ApiError.Server(
                            code = "decode_error",
                            message = "Response could not be decoded: ${decodeEx.message}",
                            statusCode = statusCode,
                        ),
                    )
                }
            }
        } catch (onError: CancellationException) {
            // Rethrown so cancellation is not mapped to ApiError.Network by the Throwable catch
            // below.
            throw onError
        } catch (onError: ResponseException) {
            Result.failure(onError.apiErrorForResponseException(TAG, "processPayment"))
        } catch (onError: HttpRequestTimeoutException) {
            // Must stay caught before IOException, which Ktor's timeout exception extends;
            // otherwise timeouts would be reported as Network.
            SeldaroLogger.e(TAG, "processPayment timed out: ${onError.message}", onError)
            Result.failure(
                ApiError.Timeout(
                    message = onError.message ?: "Request timed out",
                    cause = onError,
                ),
            )
        } catch (onError: IOException) {
            SeldaroLogger.e(TAG, "processPayment I/O error: ${onError.message}", onError)
            Result.failure(
                ApiError.Network(
                    code = "network_error",
                    message = onError.message ?: "Network I/O error",
                    cause = onError,
                ),
            )
        } catch (onError: Throwable) {
            // Catch-all so any other failure also comes back as a Result instead of throwing.
            SeldaroLogger.e(TAG, "processPayment failed: ${onError.message}", onError)
            Result.failure(
                ApiError.Network(
                    code = "network_error",
                    message = onError.message ?: "Network request failed",
                    cause = onError,
                ),
            )
        }

        /**
         * Turns an error envelope in a successful response into a failure.
         */
        return result.failOnErrorEnvelope(
            TAG,
            "processPayment",
            { it.status },
            { it.message },
        )
    }

    companion object {
        private const val TAG = "TransactionNetwork"
        private const val API_ENDPOINT_PROCESS_PAYMENT = "/process-payment"
    }
}
