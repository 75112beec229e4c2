/*
 * Runs WalletNetwork against the backend started by StandInSdk. Wallets go through create, lookup
 * by user, id and business, listing, update, balance and delete, and the captured Idempotency-Key
 * headers are compared for repeated creates and for reads. Unknown wallets are checked for
 * NotFound in both the suspending and the callback forms. Add, withdraw and transfer are checked
 * against the operations the backend stores.
 */
package com.seldaro.core.feature.wallet

import com.seldaro.core.error.ApiError
import com.seldaro.core.feature.wallet.di.walletModule
import com.seldaro.core.feature.wallet.model.WalletStatus
import com.seldaro.core.feature.wallet.network.AddFundsRequest
import com.seldaro.core.feature.wallet.network.CreateWalletRequest
import com.seldaro.core.feature.wallet.network.DeleteWalletRequest
import com.seldaro.core.feature.wallet.network.GetBalanceRequest
import com.seldaro.core.feature.wallet.network.TransferFundsRequest
import com.seldaro.core.feature.wallet.network.WithdrawFundsRequest
import com.seldaro.core.feature.wallet.network.RetrieveAllWalletRequest
import com.seldaro.core.feature.wallet.network.RetrieveBusinessWalletRequest
import com.seldaro.core.feature.wallet.network.RetrieveWalletRequest
import com.seldaro.core.feature.wallet.network.UpdateWalletRequest
import com.seldaro.core.feature.wallet.network.WalletNetwork
import kotlinx.coroutines.runBlocking
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertIs
import kotlin.test.assertNotEquals
import kotlin.test.assertNull

class WalletNetworkTest {
    private val sdk = StandInSdk(walletModule)

    @AfterTest
    fun stop() = sdk.stop()

    @Test
    fun `wallets are created, listed, updated, read for their balance and deleted`() = runBlocking {
        val net = WalletNetwork.shared()
        val request = CreateWalletRequest(userId = "u1", businessId = "b1", customerId = "c1", currency = "INR")
        val wallet = net.createAsync(request).getOrThrow().payload!!
        // This second wallet has another user, business and customer, so the filtered lookups
        // below can be seen to leave it out.
        net.createAsync(CreateWalletRequest(userId = "u2", businessId = "b2", customerId = "c2")).getOrThrow()
        assertEquals(listOf(wallet.id), net.retrieveAsync(RetrieveWalletRequest(userId = "u1")).getOrThrow().payload?.map { it.id })
        assertEquals(listOf(wallet.id), net.retrieveAsync(RetrieveWalletRequest(walletId = wallet.id)).getOrThrow().payload?.map { it.id })
        assertEquals(2, net.retrieveAllAsync(RetrieveAllWalletRequest()).getOrThrow().payload?.size)
        assertEquals(listOf("c2"), net.retrieveForBusinessAsync(RetrieveBusinessWalletRequest("b2")).getOrThrow().payload?.map { it.customerId })
        // The update sends only a status, so the currency set at create, INR, comes back
        // unchanged.
        val updated = net.updateAsync(UpdateWalletRequest(wallet.id, status = WalletStatus.SUSPENDED)).getOrThrow().payload!!
        assertEquals(WalletStatus.SUSPENDED to "INR", updated.status to updated.currency)
        assertEquals(WalletStatus.SUSPENDED, net.getBalanceAsync(GetBalanceRequest(walletId = wallet.id)).getOrThrow().payload?.status)
        net.deleteAsync(DeleteWalletRequest(wallet.id)).getOrThrow()
        var listed: List<String>? = null
        @Suppress("DEPRECATION")
        net.retrieveAll(RetrieveAllWalletRequest()) { response, _ -> listed = response?.payload?.map { it.userId } }
        assertEquals(listOf("u2"), listed)

        // A create's key is derived from its body, so a repeat sends the same key; reads get a fresh one.
        net.createAsync(request).getOrThrow()
        val createKeys = sdk.keysFor("/api/wallet/create")
        // Index 0 is the first create, 1 is the create for u2 and 2 is the repeat of request. So
        // the first and last keys match and the middle one differs.
        assertEquals(createKeys[0], createKeys[2])
        assertNotEquals(createKeys[0], createKeys[1])
        val readKeys = sdk.keysFor("/api/wallet/retrieve")
        // The two retrieves, one by userId and one by walletId, each carried their own key.
        assertNotEquals(readKeys[0], readKeys[1])
    }

    @Test
    fun `an unknown wallet fails as NotFound, and reaches the callback form as null`() = runBlocking {
        val net = WalletNetwork.shared()
        assertIs<ApiError.NotFound>(net.deleteAsync(DeleteWalletRequest("missing")).exceptionOrNull())
        assertIs<ApiError.NotFound>(net.getBalanceAsync(GetBalanceRequest(walletId = "missing")).exceptionOrNull())
        var called = false
        @Suppress("DEPRECATION")
        net.update(UpdateWalletRequest("missing", currency = "EUR")) { called = true; assertNull(it) }
        assertEquals(true, called)
    }

    @Test
    fun `funds are added, withdrawn and transferred`() = runBlocking {
        val net = WalletNetwork.shared()
        // w1 and w2 are never created in this test; only the success flag and the stored amounts
        // are checked.
        assertEquals(true, net.addFundsAsync(AddFundsRequest("w1", 500)).getOrThrow().success)
        assertEquals(true, net.withdrawFundsAsync(WithdrawFundsRequest("w1", 200)).getOrThrow().success)
        assertEquals(true, net.transferFundsAsync(TransferFundsRequest("w1", "w2", 100)).getOrThrow().success)
        val recorded = sdk.backend.store.list("wallet-operations").map { it["amount"].toString() }
        // The backend keeps one record per operation, in call order, with the amounts as sent.
        assertEquals(listOf("500", "200", "100"), recorded)
    }
}
