/*
 * Sends the wallet's REST requests through the given Ktor client and returns each outcome as a
 * Result. Balance, transactions, cashout, tip and bonus calls pass a tag, caller label, path, HTTP
 * method and optional body to runApiCall. Adding funds goes through moveFunds instead. That path
 * builds its own JSON POST under the wallet endpoint with an Idempotency-Key header, then checks
 * the reply's success flag.
 */
package com.seldaro.core.feature.wallet.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.failOnErrorEnvelope
import com.seldaro.core.network.rest.BaseNetwork
import com.seldaro.core.network.rest.safeApiCall
import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.HttpMethod

@InternalSeldaroApi
class WalletNetwork(private val client: HttpClient) : BaseNetwork(), IWalletNetwork {
    /**
     * A GET with no body; this and the transactions call leave isIdempotent unset, unlike cashout,
     * tip and bonus.
     */
    override suspend fun getBalanceAsync(): Result<BalanceResponse> = runApiCall(
        tag = "WalletNetwork",
        method = "getBalance",
        callerLabel = "WalletNetwork.getBalance",
        path = "/balance",
        httpMethod = HttpMethod.Get
    )

    override suspend fun getTransactionsAsync(request: TransactionsRequest): Result<TransactionsResponse> = runApiCall(
        tag = "WalletNetwork",
        method = "getTransactions",
        callerLabel = "WalletNetwork.getTransactions",
        path = "/transactions",
        httpMethod = HttpMethod.Post,
        body = request
    )

    /**
     * Unlike the other calls, this bypasses runApiCall, so the key handling and envelope check
     * below apply to this route alone.
     */
    override suspend fun addFundsAsync(request: AddFundsRequest): Result<WalletOperationResponse> =
        moveFunds("addFunds", "/add-funds", request)

    override suspend fun cashoutAsync(request: CashoutRequest): Result<WalletOperationResponse> = runApiCall(
        tag = "WalletNetwork",
        method = "cashout",
        callerLabel = "WalletNetwork.cashout",
        path = "/cashout",
        httpMethod = HttpMethod.Post,
        body = request,
        isIdempotent = true
    )

    override suspend fun tipUserAsync(request: TipUserRequest): Result<WalletOperationResponse> = runApiCall(
        tag = "WalletNetwork",
        method = "tipUser",
        callerLabel = "WalletNetwork.tipUser",
        path = "/tip",
        httpMethod = HttpMethod.Post,
        body = request,
        isIdempotent = true
    )

    override suspend fun bonusAdjustmentAsync(request: BonusAdjustmentRequest): Result<WalletOperationResponse> = runApiCall(
        tag = "WalletNetwork",
        method = "bonusAdjustment",
        callerLabel = "WalletNetwork.bonusAdjustment",
        path = "/bonus",
        httpMethod = HttpMethod.Post,
        body = request,
        isIdempotent = true
    )

    // Posts a wallet operation with a fresh idempotency key and turns error envelopes into failures.
    private suspend inline fun <reified T> moveFunds(
        method: String,
        route: String,
        request: T
    ): Result<WalletOperationResponse> {
        // Made inside this call, so each addFundsAsync call asks IdempotencyKey.fresh for its own
        // key.
        val idempotencyKey = IdempotencyKey.fresh()
        // The reply is read as WalletOperationResponse with decoder, whatever type the request
        // body has.
        val result = safeApiCall<WalletOperationResponse>("WalletNetwork", method, decoder) {
            postJson(route, request, idempotencyKey)
        }
        // The success flag and message of a decoded reply are handed over here.
        return failOnErrorEnvelope(result, "WalletNetwork", method, { it.success }, { it.message })
    }

    /**
     * Reified T lets setBody keep the body's full type for serialization.
     */
    private suspend inline fun <reified T> postJson(
        route: String,
        body: T,
        idempotencyKey: String
    ): HttpResponse =
        client.post(SeldaroConfig.shared().getRestApiEndPointFor("/api/wallet", route)) {
            // Ktor content negotiation picks the JSON serializer for setBody from this type.
            contentType(ContentType.Application.Json)
            header("Idempotency-Key", idempotencyKey)
            setBody(body)
        }
}
