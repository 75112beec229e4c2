package com.seldaro.core.feature.wallet.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.failOnErrorEnvelope
import com.seldaro.core.network.rest.BaseNetwork
import io.ktor.client.HttpClient

@InternalSeldaroApi
class WalletNetwork: BaseNetwork(), IWalletNetwork {

    /**
     * Retries are enabled here; the per-call idempotency key below is what keeps a retried POST
     * from counting twice.
     */
    private val client: HttpClient = createSafeClient(
        enableRetry = true
    )

    override suspend fun getBalanceAsync(request: GetBalanceRequest): Result<WalletBalanceResponse> {
        // One key per call, created before the request is built.
        val idempotencyKey = IdempotencyKey.fresh()
        return safeApiCall<WalletBalanceResponse>("WalletNetwork", "getBalance", getDecoder()) {
            // The key is generated once outside the block, so every retry of this call sends the
            // same key and the server can treat repeats as one request.
            postJson("/balance", request, idempotencyKey)
        }.failOnErrorEnvelope(
            tag = "WalletNetwork",
            operation = "getBalance",
            description = { response -> "requestId: ${response.requestId}, hasResponseObject: ${response.responseObject != null}" },
            extractSummary = { response -> "user:${response.responseObject?.userId ?: "?"}, currency:${response.responseObject?.currency ?: "?"}, total:${response.responseObject?.totalBalance ?: "?"}"}
        )
    }

    companion object
}
