package com.seldaro.core.feature.gathering.feature.gift.network

import com.seldaro.core.annotation.InternalSeldaroApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

// Deprecated callback-style gift calls (templates, withdrawals and payout accounts).
// Each launches the matching suspend call in the network scope and passes the
// outcome to a callback, with any failure reported as null.
@InternalSeldaroApi
class GiftNetwork internal constructor(
    private val sdk: Seldaro,
    private val gatheringId: String?,
    private val scope: CoroutineScope
) {

    /**
     * Unknown fields in responses are ignored, so extra server keys don't fail decoding.
     */
    private val json = Json { ignoreUnknownKeys = true }

    // ── Catalog ───────────────────────────────────────────────────────────────

    @Deprecated("Collapses every failure to null; use getTemplatesAsync, which returns a typed ApiError")
    fun getTemplates(category: String? = null, onResult: (GiftTemplateListResponse?) -> Unit) {
        // Fire-and-forget: the Job isn't returned, so the caller can't cancel or await it; the
        // callback runs on whatever dispatcher the network scope uses, not necessarily the
        // caller's thread.
        scope.launch {
            // Success and failure each call onResult exactly once, so a null result means a
            // failure, not an empty list; the ApiError detail is dropped.
            getTemplatesAsync(category).onSuccess { onResult(it) }
                .onFailure { onResult(null) }
        }
    }

    // ── Withdrawal ────────────────────────────────────────────────────────────

    @Deprecated("Collapses every failure to null; use requestWithdrawalAsync, which returns a typed ApiError")
    fun requestWithdrawal(request: WithdrawalRequest, onResult: (WithdrawalResponse?) -> Unit) {
        scope.launch {
            requestWithdrawalAsync(request).onSuccess { onResult(it) }
                .onFailure { onResult(null) }
        }
    }

    @Deprecated("Collapses every failure to null; use listWithdrawalsAsync, which returns a typed ApiError")
    fun listWithdrawals(gatheringId: String, onResult: (WithdrawalListResponse?) -> Unit) {
        // Uses the gatheringId argument, not the constructor's gatheringId property, which the
        // parameter shadows here.
        scope.launch {
            listWithdrawalsAsync(gatheringId).onSuccess { onResult(it) }
                .onFailure { onResult(null) }
        }
    }

    // ── Payout Accounts ───────────────────────────────────────────────────────

    @Deprecated("Collapses every failure to null; use addPayoutAccountAsync, which returns a typed ApiError")
    fun addPayoutAccount(request: AddPayoutAccountRequest, onResult: (GiftPayoutAccountListResponse?) -> Unit) {
        // On success the callback gets the full payout account list rather than only the added
        // account.
        scope.launch {
            addPayoutAccountAsync(request).onSuccess { onResult(it) }
                .onFailure { onResult(null) }
        }
    }

    @Deprecated("Collapses every failure to null; use listPayoutAccountsAsync, which returns a typed ApiError")
    fun listPayoutAccounts(onResult: (GiftPayoutAccountListResponse?) -> Unit) {
        scope.launch {
            listPayoutAccountsAsync().onSuccess { onResult(it) }
                .onFailure { onResult(null) }
        }
    }

}
