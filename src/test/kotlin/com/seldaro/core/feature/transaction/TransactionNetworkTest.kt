/*
 * Drives TransactionNetwork against the backend started by StandInSdk. One test runs records
 * through create, each lookup, pagination, verify, update, delete and export. One compares the
 * Idempotency-Key headers captured for repeated and changed payment and refund requests. One
 * checks the ApiError each failure maps to, and what the deprecated callback form receives.
 */
package com.seldaro.core.feature.transaction

import com.seldaro.core.error.ApiError
import com.seldaro.core.feature.transaction.di.transactionModule
import com.seldaro.core.feature.transaction.model.TransactionStatus
import com.seldaro.core.feature.transaction.model.TransactionType
import com.seldaro.core.feature.transaction.network.CreateTransactionRequest
import com.seldaro.core.feature.transaction.network.DeleteTransactionRequest
import com.seldaro.core.feature.transaction.network.ExportTransactionsRequest
import com.seldaro.core.feature.transaction.network.ProcessPaymentRequest
import com.seldaro.core.feature.transaction.network.ProcessRefundRequest
import com.seldaro.core.feature.transaction.network.RetrieveTransactionRequest
import com.seldaro.core.feature.transaction.network.TransactionNetwork
import com.seldaro.core.feature.transaction.network.UpdateTransactionRequest
import com.seldaro.core.feature.transaction.network.VerifyTransactionRequest
import com.seldaro.core.feature.wallet.StandInSdk
import kotlinx.coroutines.runBlocking
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertIs
import kotlin.test.assertNotEquals
import kotlin.test.assertNull

class TransactionNetworkTest {
    private val sdk = StandInSdk(transactionModule)

    @AfterTest
    fun stop() = sdk.stop()

    @Test
    fun `transactions are recorded, found by wallet, user, customer and order, updated, verified and deleted`() = runBlocking {
        val net = TransactionNetwork.shared()
        // sale and credit differ in wallet and in which of user, customer and order they name, so
        // each lookup below matches only one of them.
        val sale = net.createAsync(CreateTransactionRequest(amount = 500, type = TransactionType.SALE, walletId = "w1", userId = "u1"))
            .getOrThrow().payload!!
        val credit = net.createAsync(CreateTransactionRequest(amount = 90, type = TransactionType.CREDIT, walletId = "w2", customerId = "c2", orderId = "o2"))
            .getOrThrow().payload!!
        assertEquals(listOf(sale.id), net.getByWalletAsync(RetrieveTransactionRequest(walletId = "w1")).getOrThrow().payload?.map { it.id })
        assertEquals(listOf(500L), net.getByUserAsync(RetrieveTransactionRequest(userId = "u1")).getOrThrow().payload?.map { it.amount })
        assertEquals(listOf("w2"), net.getByCustomerAsync(RetrieveTransactionRequest(customerId = "c2")).getOrThrow().payload?.map { it.walletId })
        assertEquals(listOf("w2"), net.getByOrderAsync(RetrieveTransactionRequest(orderId = "o2")).getOrThrow().payload?.map { it.walletId })
        // Page 1 with a limit of 10 covers both stored records, so the count is 2.
        assertEquals(2, net.fetchPaginatedAsync(RetrieveTransactionRequest(page = 1, limit = 10)).getOrThrow().payload?.size)
        assertEquals(listOf(90L), net.retrieveAsync(RetrieveTransactionRequest(transactionId = credit.id)).getOrThrow().payload?.map { it.amount })
        assertEquals(credit.id, net.verifyTransactionAsync(VerifyTransactionRequest(credit.id)).getOrThrow().data?.id)
        // An unknown id does not fail here: the call succeeds and data is null. Delete of a
        // missing id in the last test fails instead.
        assertNull(net.verifyTransactionAsync(VerifyTransactionRequest("missing")).getOrThrow().data)
        val done = net.updateAsync(UpdateTransactionRequest(sale.id, status = TransactionStatus.COMPLETED)).getOrThrow().payload!!
        // The update sends only a status, so the amount of 500 is kept.
        assertEquals(TransactionStatus.COMPLETED to 500L, done.status to done.amount)
        net.deleteAsync(DeleteTransactionRequest(sale.id)).getOrThrow()
        // A request with no filter returns what remains after the delete, which is only the credit
        // of 90.
        assertEquals(listOf(90L), net.retrieveAsync(RetrieveTransactionRequest()).getOrThrow().payload?.map { it.amount })
        assertEquals("SUCCESS", net.exportTransactionsAsync(ExportTransactionsRequest(businessId = "b1")).getOrThrow().status)
        // The export leaves exactly one record in the transaction-exports collection of the
        // backend store.
        assertEquals(1, sdk.backend.store.list("transaction-exports").size)
    }

    @Test
    fun `payments and refunds carry a key derived from their body, so a retry repeats it`() = runBlocking {
        val net = TransactionNetwork.shared()
        val payment = ProcessPaymentRequest(walletId = "w1", orderId = "o1", amount = 1200, paymentMethod = "CARD", userId = "u1")
        val paid = net.processPaymentAsync(payment).getOrThrow().payload!!
        assertEquals("o1" to 1200L, paid.orderId to paid.amount)
        // The keys list below is in call order. Index 0 is the first payment, 1 is this repeat of
        // the same body, and 2 is the copy that differs only in userId.
        net.processPaymentAsync(payment).getOrThrow()
        net.processPaymentAsync(payment.copy(userId = "u2")).getOrThrow()
        val refund = ProcessRefundRequest(transactionId = paid.id, amount = 200)
        assertEquals(200L, net.processRefundAsync(refund).getOrThrow().payload?.amount)
        net.processRefundAsync(refund).getOrThrow()

        val payKeys = sdk.keysFor("/api/transaction/process-payment")
        // Identical bodies yield identical keys and a changed userId yields a different key. The
        // refund's key differs from the payment's.
        assertEquals(payKeys[0], payKeys[1])
        assertNotEquals(payKeys[0], payKeys[2])
        val refundKeys = sdk.keysFor("/api/transaction/process-refund")
        assertEquals(refundKeys[0], refundKeys[1])
        assertNotEquals(payKeys[0], refundKeys[0])
    }

    @Test
    fun `an unknown or unnamed transaction fails with its ApiError, and the callback form gets null`() = runBlocking {
        val net = TransactionNetwork.shared()
        assertIs<ApiError.NotFound>(net.deleteAsync(DeleteTransactionRequest("missing")).exceptionOrNull())
        // An empty transaction id maps to Validation, while a missing one on delete maps to
        // NotFound.
        assertIs<ApiError.Validation>(net.updateAsync(UpdateTransactionRequest("")).exceptionOrNull())
        var called = false
        @Suppress("DEPRECATION")
        net.update(UpdateTransactionRequest("missing", description = "x")) { called = true; assertNull(it) }
        // called proves the callback ran; otherwise the assertNull inside it would be skipped
        // without any failure.
        assertEquals(true, called)
    }
}
