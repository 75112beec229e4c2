/*
 * Holds the gift screen state for a gathering: the gift feeds, wallet, withdrawals, card
 * templates, payout accounts, a pending checkout and the last error. Each public method calls the
 * shared GiftNetwork with a callback. That callback pushes the response payload into a private
 * mutable flow through scope.launch, and the UI reads it back as a read-only StateFlow. Every flow
 * is built from savedState under its own "gift." key, with an empty or null default. Only the
 * write actions (initiate, withdraw, add account) call startLoading and stopLoading.
 */
package com.seldaro.core.feature.gathering.feature.gift.viewmodel

import com.seldaro.core.app.AppViewModel
import com.seldaro.core.feature.gathering.feature.gift.model.Gift
import com.seldaro.core.feature.gathering.feature.gift.model.GiftCardTemplate
import com.seldaro.core.feature.gathering.feature.gift.model.GiftWallet
import com.seldaro.core.feature.gathering.feature.gift.model.GiftWithdrawal
import com.seldaro.core.feature.gathering.feature.gift.model.PayoutAccountView
import com.seldaro.core.feature.gathering.feature.gift.network.AddPayoutAccountRequest
import com.seldaro.core.feature.gathering.feature.gift.network.GiftNetwork
import com.seldaro.core.feature.gathering.feature.gift.network.InitiateGiftRequest
import com.seldaro.core.feature.gathering.feature.gift.network.InitiateGiftResponse
import com.seldaro.core.feature.gathering.feature.gift.network.WithdrawalRequest
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.state.SeldaroSavedState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

class GiftViewModel(savedState: SeldaroSavedState = SeldaroSavedState.inMemory()) : AppViewModel(savedState) {

    private val _gifts = savedState.asMutableStateFlow("gift.feed", ListSerializer(Gift.serializer()), emptyList<Gift>())
    val gifts: StateFlow<List<Gift>> = _gifts

    private val _myGifts = savedState.asMutableStateFlow("gift.mine", ListSerializer(Gift.serializer()), emptyList<Gift>())
    val myGifts: StateFlow<List<Gift>> = _myGifts

    private val _wallet = savedState.asMutableStateFlowNullable("gift.wallet", GiftWallet.serializer(), null)
    val wallet: StateFlow<GiftWallet?> = _wallet

    private val _withdrawals = savedState.asMutableStateFlow("gift.withdrawals", ListSerializer(GiftWithdrawal.serializer()), emptyList<GiftWithdrawal>())
    val withdrawals: StateFlow<List<GiftWithdrawal>> = _withdrawals

    private val _templates = savedState.asMutableStateFlow("gift.templates", ListSerializer(GiftCardTemplate.serializer()), emptyList<GiftCardTemplate>())
    val templates: StateFlow<List<GiftCardTemplate>> = _templates

    private val _payoutAccounts = savedState.asMutableStateFlow("gift.payouts", ListSerializer(PayoutAccountView.serializer()), emptyList<PayoutAccountView>())
    val payoutAccounts: StateFlow<List<PayoutAccountView>> = _payoutAccounts

    private val _checkout = savedState.asMutableStateFlowNullable("gift.checkout", InitiateGiftResponse.serializer(), null)
    val checkout: StateFlow<InitiateGiftResponse?> = _checkout

    /**
     * Written only by initiateGift failures and held until clearError, because load failures never
     * set it.
     */
    private val _error = savedState.asMutableStateFlowNullable("gift.error", String.serializer(), null)
    val error: StateFlow<String?> = _error

    fun clearCheckout() {
        scope.launch { _checkout.emit(null) }
    }

    fun clearError() {
        scope.launch { _error.emit(null) }
    }

    /* ---------- Initiate a gift ---------- */
    fun initiateGift(request: InitiateGiftRequest, onResult: (InitiateGiftResponse?) -> Unit = {}) {
        startLoading()
        GiftNetwork.shared().initiateGift(request) { response ->
            stopLoading()
            scope.launch {
                // Success needs a non-null response whose status is exactly "SUCCESS". Any other
                // status, or a null response, goes to the error branch.
                if (response != null && response.status == "SUCCESS") {
                    _checkout.emit(response)
                } else {
                    // For example, a null response, or one with status "FAILED" and no message,
                    // sets the error to "Could not start the gift".
                    _error.emit(response?.message ?: "Could not start the gift")
                }
                // onResult gets the raw response, possibly null, after the checkout or error flow
                // has been updated in the same coroutine.
                onResult(response)
            }
        }
    }

    /* ---------- Loads ---------- */
    fun refreshGifts(gatheringId: String) {
        GiftNetwork.shared().getGiftsForGathering(gatheringId) { response ->
            if (response?.payload != null) {
                scope.launch { _gifts.emit(response.payload) }
            } else {
                SeldaroLogger.e("GiftViewModel", "refreshGifts: null response")
            }
        }
    }

    fun refreshMyGifts(gatheringId: String) {
        GiftNetwork.shared().getMyGifts(gatheringId) { response ->
            if (response?.payload != null) scope.launch { _myGifts.emit(response.payload) }
        }
    }

    fun refreshWallet(gatheringId: String) {
        GiftNetwork.shared().getWallet(gatheringId) { response ->
            scope.launch { _wallet.emit(response?.payload) }
        }
    }

    fun loadTemplates(category: String? = null) {
        GiftNetwork.shared().getTemplates(category) { response ->
            if (response?.payload != null) scope.launch { _templates.emit(response.payload) }
        }
    }

    /* ---------- Withdrawals ---------- */
    fun requestWithdrawal(request: WithdrawalRequest, onResult: (ok: Boolean, message: String) -> Unit = { _, _ -> }) {
        startLoading()
        GiftNetwork.shared().requestWithdrawal(request) { response ->
            stopLoading()
            // A null response gives ok = false, since null == "SUCCESS" is false.
            val ok = response?.status == "SUCCESS"
            // On success the wallet is reloaded for the same gathering. The withdrawals list is
            // not refreshed here.
            if (ok) refreshWallet(request.gatheringId)
            // The server message wins when present. Otherwise success with no message gives
            // "Requested", and a null response gives "Withdrawal failed".
            scope.launch { onResult(ok, response?.message ?: if (ok) "Requested" else "Withdrawal failed") }
        }
    }

    fun loadWithdrawals(gatheringId: String) {
        GiftNetwork.shared().listWithdrawals(gatheringId) { response ->
            if (response?.payload != null) scope.launch { _withdrawals.emit(response.payload) }
        }
    }

    /* ---------- Payout accounts ---------- */
    fun addPayoutAccount(request: AddPayoutAccountRequest, onResult: (ok: Boolean) -> Unit = {}) {
        startLoading()
        GiftNetwork.shared().addPayoutAccount(request) { response ->
            stopLoading()
            // The payload replaces the whole account list; it is not appended.
            if (response?.payload != null) scope.launch { _payoutAccounts.emit(response.payload) }
            // The result comes from status alone, so a SUCCESS with no payload still reports true
            // and leaves the list unchanged.
            scope.launch { onResult(response?.status == "SUCCESS") }
        }
    }

    fun loadPayoutAccounts() {
        GiftNetwork.shared().listPayoutAccounts { response ->
            if (response?.payload != null) scope.launch { _payoutAccounts.emit(response.payload) }
        }
    }
}
