package com.seldaro.core.feature.transaction.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.network.rest.BaseNetwork
import org.koin.mp.KoinPlatform

@InternalSeldaroApi
class TransactionNetwork : BaseNetwork(), ITransactionNetwork {

    // =========================================================================
    // Legacy callback wrappers
    // =========================================================================

    @Deprecated("Use getByOrderAsync", ReplaceWith("getByOrderAsync(request)"))
    override suspend fun getByOrder(
        request: RetrieveTransactionRequest,
        onResult: (RetrieveTransactionResponse?) -> Unit
    ) {
        // Exactly one of the two branches calls onResult, so a failed request reaches the callback
        // as null and its exception is dropped. Callers needing the error should use the Async
        // variant.
        getByOrderAsync(request).onSuccess(onResult).onFailure { onResult(null) }
    }

    /**
     * The payment, refund, verify, export and paginated wrappers all follow the same shape, with
     * null standing for any failure.
     */
    @Deprecated("Use processPaymentAsync", ReplaceWith("processPaymentAsync(request)"))
    override suspend fun processPayment(
        request: ProcessPaymentRequest,
        onResult: (ProcessPaymentResponse?) -> Unit
    ) {
        processPaymentAsync(request).onSuccess(onResult).onFailure { onResult(null) }
    }

    @Deprecated("Use processRefundAsync", ReplaceWith("processRefundAsync(request)"))
    override suspend fun processRefund(
        request: ProcessRefundRequest,
        onResult: (ProcessRefundResponse?) -> Unit
    ) {
        processRefundAsync(request).onSuccess(onResult).onFailure { onResult(null) }
    }

    @Deprecated("Use verifyTransactionAsync", ReplaceWith("verifyTransactionAsync(request)"))
    override suspend fun verifyTransaction(
        request: VerifyTransactionRequest,
        onResult: (VerifyTransactionResponse?) -> Unit
    ) {
        verifyTransactionAsync(request).onSuccess(onResult).onFailure { onResult(null) }
    }

    @Deprecated("Use exportTransactionsAsync", ReplaceWith("exportTransactionsAsync(request)"))
    override suspend fun exportTransactions(
        request: ExportTransactionsRequest,
        onResult: (ExportTransactionsResponse?) -> Unit
    ) {
        exportTransactionsAsync(request).onSuccess(onResult).onFailure { onResult(null) }
    }

    @Deprecated("Use fetchPaginatedAsync", ReplaceWith("fetchPaginatedAsync(request)"))
    override suspend fun fetchPaginated(
        request: RetrieveTransactionRequest,
        onResult: (RetrieveTransactionResponse?) -> Unit
    ) {
        fetchPaginatedAsync(request).onSuccess(onResult).onFailure { onResult(null) }
    }

    // =========================================================================
    // Private helpers — status and message mappers by transaction operation
    // =========================================================================

    private fun RetrieveTransactionResponse.readTransactionsStatus(): String? =
        status
    /**
     * A blank or whitespace-only message becomes null, so callers test only for null. Status is
     * passed through unchanged, including null.
     */
    private fun RetrieveTransactionResponse.readTransactionsMessage(): String? =
        message.ifBlank { null }

    private fun CreateTransactionResponse.createTransactionStatus(): String? =
        status
    private fun CreateTransactionResponse.createTransactionMessage(): String? =
        message.ifBlank { null }

    private fun UpdateTransactionResponse.updateTransactionStatus(): String? =
        status
    private fun UpdateTransactionResponse.updateTransactionMessage(): String? =
        message.ifBlank { null }

    private fun DeleteTransactionResponse.deleteTransactionStatus(): String? =
        status
    private fun DeleteTransactionResponse.deleteTransactionMessage(): String? =
        message.ifBlank { null }

    private fun ProcessPaymentResponse.processPaymentStatus(): String? =
        status
    private fun ProcessPaymentResponse.processPaymentMessage(): String? =
        message.ifBlank { null }

    private fun ProcessRefundResponse.processRefundStatus(): String? =
        status
    private fun ProcessRefundResponse.processRefundMessage(): String? =
        message.ifBlank { null }

    private fun RetrieveTransactionResponse.verifyTransactionStatus(): String? =
        status
    private fun RetrieveTransactionResponse.verifyTransactionMessage(): String? =
        message.ifBlank { null }

    private fun ExportTransactionsResponse.exportTransactionsStatus(): String? =
        status
    private fun ExportTransactionsResponse.exportTransactionsMessage(): String? =
        message.ifBlank { null }

    /**
     * Not a lazily held singleton. Each call asks Koin, so instance lifetime follows the Koin
     * definition.
     */
    companion object {
        /**
         * Throws if Koin has not been started or TransactionNetwork has no definition.
         */
        fun shared(): TransactionNetwork =
            KoinPlatform.getKoin().get<TransactionNetwork>()
    }
}
