package com.seldaro.core.feature.transaction.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.network.rest.BaseNetwork

@InternalSeldaroApi
internal class TransactionNetwork : BaseNetwork(), ITransactionNetwork {
    /**
     * Delegates to readTransactions, passing the "retrieve" name and its "/retrieve" path.
     */
    override suspend fun retrieveAsync(request: RetrieveTransactionRequest): Result<RetrieveTransactionResponse> = readTransactions("retrieve", "/retrieve", request)
}
