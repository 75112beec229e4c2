package com.seldaro.core.feature.transaction.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.network.rest.BaseNetwork

/**
 * Each deprecated callback method only adapts its Async counterpart and adds no network logic of
 * its own, so request behaviour changes belong in the Async functions.
 */
@InternalSeldaroApi
class TransactionNetwork : BaseNetwork(), ITransactionNetwork {

    /**
     * Paging goes through the "/retrieve" path, and the request object carries the paging
     * parameters.
     */
    override suspend fun fetchPaginatedAsync(request: RetrieveTransactionRequest): Result<RetrieveTransactionResponse> {
        return readTransactions("fetchPaginated", "/retrieve", request)
    }

    @Deprecated("Use createAsync", ReplaceWith("createAsync(request)"))
    override suspend fun create(
        request: CreateTransactionRequest,
        onResult: (CreateTransactionResponse?) -> Unit
    ) {
        // A Result is exactly one of success or failure, so onResult runs once, inside the
        // caller's coroutine. Any failure becomes null and its exception is dropped, so callers
        // cannot tell one error from another.
        createAsync(request)
            .onSuccess { onResult(it) }
            .onFailure { onResult(null) }
    }

    @Deprecated("Use retrieveAsync", ReplaceWith("retrieveAsync(request)"))
    override suspend fun retrieve(
        request: RetrieveTransactionRequest,
        onResult: (RetrieveTransactionResponse?) -> Unit
    ) {
        // Same adapter as create: null means the call failed.
        retrieveAsync(request)
            .onSuccess { onResult(it) }
            .onFailure { onResult(null) }
    }

    @Deprecated("Use updateAsync", ReplaceWith("updateAsync(request)"))
    override suspend fun update(
        request: UpdateTransactionRequest,
        onResult: (UpdateTransactionResponse?) -> Unit
    ) {
        updateAsync(request)
            .onSuccess { onResult(it) }
            .onFailure { onResult(null) }
    }

    @Deprecated("Use deleteAsync", ReplaceWith("deleteAsync(request)"))
    override suspend fun delete(
        request: DeleteTransactionRequest,
        onResult: (DeleteTransactionResponse?) -> Unit
    ) {
        deleteAsync(request)
            .onSuccess { onResult(it) }
            .onFailure { onResult(null) }
    }

    @Deprecated("Use getByWalletAsync", ReplaceWith("getByWalletAsync(request)"))
    override suspend fun getByWallet(
        request: RetrieveTransactionRequest,
        onResult: (RetrieveTransactionResponse?) -> Unit
    ) {
        getByWalletAsync(request)
            .onSuccess { onResult(it) }
            .onFailure { onResult(null) }
    }

    @Deprecated("Use getByUserAsync", ReplaceWith("getByUserAsync(request)"))
    override suspend fun getByUser(
        request: RetrieveTransactionRequest,
        onResult: (RetrieveTransactionResponse?) -> Unit
    ) {
        getByUserAsync(request)
            .onSuccess { onResult(it) }
            .onFailure { onResult(null) }
    }

    @Deprecated("Use getByCustomerAsync", ReplaceWith("getByCustomerAsync(request)"))
    override suspend fun getByCustomer(
        request: RetrieveTransactionRequest,
        onResult: (RetrieveTransactionResponse?) -> Unit
    ) {
        getByCustomerAsync(request)
            .onSuccess { onResult(it) }
            .onFailure { onResult(null) }
    }

}
