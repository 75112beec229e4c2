package com.seldaro.core.feature.transaction.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.network.rest.BaseNetwork

/**
 * @exclude
 */
@InternalSeldaroApi
class TransactionNetwork : BaseNetwork(), ITransactionNetwork {
    override suspend fun getByWalletAsync(request: RetrieveTransactionRequest): Result<RetrieveTransactionResponse> {
        // Wallet, user, customer and order lookups all share the "/search" route.
        return readTransactions("getByWallet", "/search", request)
    }

    /**
     * Differs from the wallet lookup only in its label string; route and request type match, so
     * any filtering by user comes from the request or that label.
     */
    override suspend fun getByUserAsync(request: RetrieveTransactionRequest): Result<RetrieveTransactionResponse> =
        readTransactions("getByUser", "/search", request)

    override suspend fun getByCustomerAsync(request: RetrieveTransactionRequest): Result<RetrieveTransactionResponse> =
        readTransactions("getByCustomer", "/search", request)

    override suspend fun getByOrderAsync(request: RetrieveTransactionRequest): Result<RetrieveTransactionResponse> =
        readTransactions("getByOrder", "/search", request)

}
