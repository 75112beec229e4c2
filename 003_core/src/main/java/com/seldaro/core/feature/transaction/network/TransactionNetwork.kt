package com.seldaro.core.feature.transaction.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.rest.BaseNetwork
import com.seldaro.core.network.rest.seldaroClient
import com.seldaro.core.security.Hashing
import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.KSerializer

@InternalSeldaroApi
class TransactionNetwork(
    private val client: HttpClient = seldaroClient
) : BaseNetwork(), ITransactionNetwork {

    /**
     * Payments pass the request's userId as the actor. Refunds pass none, so their key rests on
     * the body alone.
     */
    internal fun idempotencyKeyFor(request: ProcessPaymentRequest): String =
        moneyIdempotencyKey("processPayment", request, ProcessPaymentRequest.serializer(), request.userId)

    internal fun idempotencyKeyFor(request: ProcessRefundRequest): String =
        moneyIdempotencyKey("processRefund", request, ProcessRefundRequest.serializer())

    /**
     * Deterministic key for a money request, seeded with the SHA-256 of the request's JSON
     * and the `userId` where the request carries a non-blank one.
     */
    private fun <T> moneyIdempotencyKey(
        operation: String,
        request: T,
        serializer: KSerializer<T>,
        userId: String? = null
    ): String {
        // The key follows from this JSON, so repeating an identical request yields the same key,
        // while any changed field yields a new one.
        val body = decoder.encodeToString(serializer, request)
        val clientSeed = Hashing.sha256Hex(body)
        // A null userId and a blank one both become no actor.
        val actorId = userId?.takeIf { it.isNotBlank() }
        return IdempotencyKey.forRequest(
            operation = operation,
            body    = request,
            clientSeed  = clientSeed,
            actorId = actorId
        )
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Internal HTTP helpers
    // ─────────────────────────────────────────────────────────────────────────

    private suspend inline fun <reified B> postJson(
        route: String,
        body: B,
        idempotencyKey: String
    ): HttpResponse {
        var endpoint = SeldaroConfig.shared().getRestApiEndPointFor("/api/transaction", route)
        return client.post(endpoint) {
            contentType(ContentType.Application.Json)
            // Identical requests send the same value here, because the key is derived rather than
            // random.
            header("Idempotency-Key", idempotencyKey)
            setBody(body)
        }
    }
}
