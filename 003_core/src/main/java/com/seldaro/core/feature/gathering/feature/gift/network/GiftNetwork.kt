package com.seldaro.core.feature.gathering.feature.gift.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.network.AppJson
import com.seldaro.core.network.rest.getSeldaroClient
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The Async calls these bridges wrap are outside this file; the bridges only map their result to a
 * nullable value via getOrNull.
 */
@InternalSeldaroApi
class GiftNetwork(
    private val client: HttpClient = getSeldaroClient(),
) {
    /**
     * Unused by the bridges shown here.
     */
    private val json = AppJson.json

    /** Scope for the fire-and-forget bridges below. */
    private val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.Default + CoroutineExceptionHandler { _, throwable ->
            println("$TAG error: ${throwable.message}")
        },
    )

    // ------------- deprecated fire-and-forget bridges ----

    @Deprecated(
        "Collapses every failure to null; use initiateGiftAsync, which returns a typed ApiError",
    )
    fun initiateGift(request: InitiateGiftRequest, onResult: (InitiateGiftResponse?) -> Unit) {
        // onResult runs on a Dispatchers.Default thread, not the caller's, and gets null for any
        // failure; if the call itself throws, onResult is never invoked.
        scope.launch { onResult(initiateGiftAsync(request).getOrNull()) }
    }

    @Deprecated(
        "Collapses every failure to null; use retrieveGiftAsync, which returns a typed ApiError",
    )
    fun retrieveGift(id: String, onResult: (GiftResponse?) -> Unit) {
        scope.launch { onResult(retrieveGiftAsync(id).getOrNull()) }
    }

    @Deprecated(
        "Collapses every failure to null; use getMyGiftsAsync, which returns a typed ApiError",
    )
    fun getMyGifts(gatheringId: String, onResult: (GiftListResponse?) -> Unit) {
        scope.launch { onResult(getMyGiftsAsync(gatheringId).getOrNull()) }
    }

    @Deprecated(
        "Collapses every failure to null; use getGiftsForGatheringAsync, which returns a typed ApiError",
    )
    fun getGiftsForGathering(gatheringId: String, onResult: (GiftListResponse?) -> Unit) {
        scope.launch { onResult(getGiftsForGatheringAsync(gatheringId).getOrNull()) }
    }

    @Deprecated(
        "Collapses every failure to null; use getWalletAsync, which returns a typed ApiError",
    )
    fun getWallet(gatheringId: String, onResult: (GiftWalletResponse?) -> Unit) {
        scope.launch { onResult(getWalletAsync(gatheringId).getOrNull()) }
    }

    companion object {
        private const val TAG = "GiftNetwork"
    }
}
