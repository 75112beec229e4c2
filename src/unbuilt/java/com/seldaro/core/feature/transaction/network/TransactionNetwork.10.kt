/*
 * Sends transaction verify and retrieve requests as JSON POSTs through the injected Ktor
 * HttpClient and returns each outcome as a Kotlin Result. Both calls decode a
 * RetrieveTransactionResponse and pass it to failOnErrorEnvelope with the companion's errorCodeOf
 * and errorMessageOf selectors, so an error envelope becomes a failure carrying a code and a
 * message. Verify then reshapes a successful response, keeping only the first payload item.
 */
package com.seldaro.core.feature.transaction.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.error.ApiError
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.failOnErrorEnvelope
import com.seldaro.core.network.rest.BaseNetwork
import com.seldaro.core.network.rest.safeApiCall

import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

@InternalSeldaroApi
class TransactionNetwork(
    private val client: HttpClient
) : BaseNetwork(), ITransactionNetwork {

    override suspend fun verifyTransactionAsync(
        request: VerifyTransactionRequest
    ): Result<VerifyTransactionResponse> {
        // A fresh key per call, sent as the Idempotency-Key header.
        val idempotencyKey = IdempotencyKey.fresh()
        // Unlike retrieve, verify builds the POST itself inside safeApiCall, and that request
        // block is where the Idempotency-Key header is attached.
        val result = safeApiCall<RetrieveTransactionResponse>(
            TAG,
            "verifyTransaction",
            decoder
        ) {
            client.post(SeldaroConfig.shared().getRestApiEndPointFor("/api/transaction", "/retrieve")) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
        }.failOnErrorEnvelope(
            TAG,
            "verifyTransaction",
            selectStatusCode = { it.errorCodeOf() },
            selectStatusMessage = { it.errorMessageOf() }
        )

        // The mapping runs only on success. A null or empty payload gives data = null, and a
        // payload of two items keeps just the first.
        return result.map { network ->
            VerifyTransactionResponse(
                status = network.status,
                message = network.message,
                data = network.payload?.firstOrNull()
            )
        }
    }

    override suspend fun retrieveTransactionAsync(
        request: RetrieveTransactionRequest
    ): Result<RetrieveTransactionResponse> =
        postAndDecode<RetrieveTransactionRequest, RetrieveTransactionResponse>(
            path = SeldaroConfig.shared().getRestApiEndPointFor(
                SELDARO_TRANSACTION_ENDPOINT,
                TRANSACTION_RETRIEVE_PATH
            ),
            methodName = "retrieveTransaction"
        ) {
            // Only the body is set here, so retrieve sends no Idempotency-Key header.
            setBody(request)
        }.failOnErrorEnvelope(
            TAG,
            "retrieveTransaction",
            selectStatusCode = { it.errorCodeOf() },
            selectStatusMessage = { it.errorMessageOf() }
        )

    companion object {
        private const val TAG = "TransactionNetwork"

        /**
         * Derives a stable business status code from an error envelope. Prefers an
         * explicitly provided code; otherwise reuses the shared slug of an interpreted
         * error, and finally falls back to the HTTP status code as a defensive default.
         */
        private fun RetrieveTransactionResponse.errorCodeOf(): String =
            if (!code.isNullOrBlank()) {
                // The isNullOrBlank check lets code be returned directly as a non-null String.
                code
            } else {
                val interpreted = ApiError.interpret(StringPart(_message))
                // For example, a blank code, a message that ApiError does not interpret and a
                // statusCode of 404 yield "404".
                if (interpreted.isInterpreted && interpreted.code.isNotBlank()) {
                    interpreted.code
                } else {
                    statusCode.toString()
                }
            }

        /** Reuses the shared, user-facing message interpretation; never exposes a raw string. */
        private fun RetrieveTransactionResponse.errorMessageOf(): String =
            ApiError.interpretedMessage(StringPart(_message))
    }
}
