/*
 * Declares the transaction network contract in two styles for the same set of operations. Each
 * operation has a suspend form that returns a Result of its response type. Each also has a
 * deprecated suspend form that passes a nullable response to a callback instead. The deprecated
 * forms carry ReplaceWith hints, so an IDE can rewrite a call to the matching Async form with the
 * same request argument. Several lookups share one request and response pair, so those calls
 * differ only in which method is chosen.
 */
package com.seldaro.core.feature.transaction.network

import kotlin.Deprecated
import kotlin.ReplaceWith

/**
 * Implementers must supply all twenty-six members, since none has a default body here.
 */
interface ITransactionNetwork {
    /**
     * Failure travels inside the Result here, while the callback forms below can pass only a
     * response or null.
     */
    suspend fun createAsync(request: CreateTransactionRequest): Result<CreateTransactionResponse>
    suspend fun retrieveAsync(request: RetrieveTransactionRequest): Result<RetrieveTransactionResponse>
    suspend fun updateAsync(request: UpdateTransactionRequest): Result<UpdateTransactionResponse>
    suspend fun deleteAsync(request: DeleteTransactionRequest): Result<DeleteTransactionResponse>
    /**
     * The four getBy lookups and fetchPaginatedAsync all take RetrieveTransactionRequest and
     * return RetrieveTransactionResponse, the same types as retrieveAsync.
     */
    suspend fun getByWalletAsync(request: RetrieveTransactionRequest): Result<RetrieveTransactionResponse>
    suspend fun getByUserAsync(request: RetrieveTransactionRequest): Result<RetrieveTransactionResponse>
    suspend fun getByCustomerAsync(request: RetrieveTransactionRequest): Result<RetrieveTransactionResponse>
    suspend fun getByOrderAsync(request: RetrieveTransactionRequest): Result<RetrieveTransactionResponse>
    /**
     * Payment and refund each have their own request and response types, unlike the shared
     * retrieval pair.
     */
    suspend fun processPaymentAsync(request: ProcessPaymentRequest): Result<ProcessPaymentResponse>
    suspend fun processRefundAsync(request: ProcessRefundRequest): Result<ProcessRefundResponse>
    suspend fun verifyTransactionAsync(request: VerifyTransactionRequest): Result<VerifyTransactionResponse>
    /**
     * Export results arrive as ExportTransactionsResponse, whose payload may be null.
     */
    suspend fun exportTransactionsAsync(request: ExportTransactionsRequest): Result<ExportTransactionsResponse>
    suspend fun fetchPaginatedAsync(request: RetrieveTransactionRequest): Result<RetrieveTransactionResponse>

    /**
     * Callback forms are still suspend functions, so callers need a coroutine even before they
     * migrate; ReplaceWith keeps the request argument and drops onResult.
     */
    @Deprecated("Use createAsync", replaceWith = ReplaceWith("createAsync(request)"))
    suspend fun create(request: CreateTransactionRequest, onResult: (CreateTransactionResponse?) -> Unit)

    @Deprecated("Use retrieveAsync", replaceWith = ReplaceWith("retrieveAsync(request)"))
    suspend fun retrieve(request: RetrieveTransactionRequest, onResult: (RetrieveTransactionResponse?) -> Unit)

    @Deprecated("Use updateAsync", replaceWith = ReplaceWith("updateAsync(request)"))
    suspend fun update(request: UpdateTransactionRequest, onResult: (UpdateTransactionResponse?) -> Unit)

    @Deprecated("Use deleteAsync", replaceWith = ReplaceWith("deleteAsync(request)"))
    suspend fun delete(request: DeleteTransactionRequest, onResult: (DeleteTransactionResponse?) -> Unit)

    @Deprecated("Use getByWalletAsync", replaceWith = ReplaceWith("getByWalletAsync(request)"))
    suspend fun getByWallet(request: RetrieveTransactionRequest, onResult: (RetrieveTransactionResponse?) -> Unit)

    @Deprecated("Use getByUserAsync", replaceWith = ReplaceWith("getByUserAsync(request)"))
    suspend fun getByUser(request: RetrieveTransactionRequest, onResult: (RetrieveTransactionResponse?) -> Unit)

    @Deprecated("Use getByCustomerAsync", replaceWith = ReplaceWith("getByCustomerAsync(request)"))
    suspend fun getByCustomer(request: RetrieveTransactionRequest, onResult: (RetrieveTransactionResponse?) -> Unit)

    @Deprecated("Use getByOrderAsync", replaceWith = ReplaceWith("getByOrderAsync(request)"))
    suspend fun getByOrder(request: RetrieveTransactionRequest, onResult: (RetrieveTransactionResponse?) -> Unit)

    @Deprecated("Use processPaymentAsync", replaceWith = ReplaceWith("processPaymentAsync(request)"))
    suspend fun processPayment(request: ProcessPaymentRequest, onResult: (ProcessPaymentResponse?) -> Unit)

    @Deprecated("Use processRefundAsync", replaceWith = ReplaceWith("processRefundAsync(request)"))
    suspend fun processRefund(request: ProcessRefundRequest, onResult: (ProcessRefundResponse?) -> Unit)

    @Deprecated("Use verifyTransactionAsync", replaceWith = ReplaceWith("verifyTransactionAsync(request)"))
    suspend fun verifyTransaction(request: VerifyTransactionRequest, onResult: (VerifyTransactionResponse?) -> Unit)

    @Deprecated("Use exportTransactionsAsync", replaceWith = ReplaceWith("exportTransactionsAsync(request)"))
    suspend fun exportTransactions(request: ExportTransactionsRequest, onResult: (ExportTransactionsResponse?) -> Unit)

    @Deprecated("Use fetchPaginatedAsync", replaceWith = ReplaceWith("fetchPaginatedAsync(request)"))
    suspend fun fetchPaginated(request: RetrieveTransactionRequest, onResult: (RetrieveTransactionResponse?) -> Unit)
}
