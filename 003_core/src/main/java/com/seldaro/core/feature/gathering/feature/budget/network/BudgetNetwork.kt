package com.seldaro.core.feature.gathering.feature.budget.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.network.AppJson
import com.seldaro.core.network.rest.seldaroClient
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * Internal network layer for budget operations.
 *
 * Exposes callback-style methods that collapse every failure, alongside the
 * coroutine entry points returning `Result<T>` so callers can branch on typed
 * `ApiError` codes.
 */
@InternalSeldaroApi
class BudgetNetwork(
    private val client: HttpClient = seldaroClient
) {

    /**
     * Uses the shared AppJson configuration so that requests and responses here decode under the
     * same rules as the rest of the network layer.
     */
    private val json: Json = AppJson.json

    // The handler keeps uncaught failures in launched callbacks from crashing the process.
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default + CoroutineExceptionHandler { _, _ -> })

    @Deprecated("Collapses every failure to null; use setBudgetAsync, which returns a typed ApiError", level = DeprecationLevel.WARNING)
    fun setBudget(request: SetBudgetRequest, onResult: (BudgetResponse?) -> Unit) {
        // The callback runs on a Dispatchers.Default thread, not the caller's thread; UI callers
        // must switch threads themselves before touching views.
        scope.launch {
            setBudgetAsync(request).onSuccess {
                // If onResult itself throws, the exception is swallowed by the scope's empty
                // handler and the callback is never retried or re-invoked with null.
                onResult(it)
            }.onFailure {
                // Any failure, including a network error, an HTTP error or a parse failure,
                // arrives here as null, so a null result never distinguishes "not found" from
                // "unreachable".
                onResult(null)
            }
        }
    }

    @Deprecated("Collapses every failure to null; use getSummaryAsync, which returns a typed ApiError", level = DeprecationLevel.WARNING)
    fun getSummary(gatheringId: String, onResult: (BudgetResponse?) -> Unit) {
        scope.launch {
            getSummaryAsync(gatheringId).onSuccess {
                onResult(it)
            }.onFailure {
                onResult(null)
            }
        }
    }

    @Deprecated("Collapses every failure to null; use createItemAsync, which returns a typed ApiError", level = DeprecationLevel.WARNING)
    fun createItem(request: CreateBudgetItemRequest, onResult: (BudgetItemResponse?) -> Unit) {
        scope.launch {
            createItemAsync(request).onSuccess {
                onResult(it)
            }.onFailure {
                onResult(null)
            }
        }
    }

    @Deprecated("Collapses every failure to null; use updateItemAsync, which returns a typed ApiError", level = DeprecationLevel.WARNING)
    fun updateItem(request: UpdateBudgetItemRequest, onResult: (BudgetItemResponse?) -> Unit) {
        scope.launch {
            updateItemAsync(request).onSuccess {
                onResult(it)
            }.onFailure {
                onResult(null)
            }
        }
    }

    @Deprecated("Collapses every failure to false; use deleteItemAsync, which returns a typed ApiError", level = DeprecationLevel.WARNING)
    fun deleteItem(itemId: String, onResult: (Boolean) -> Unit) {
        scope.launch {
            deleteItemAsync(itemId).onSuccess {
                // The result value is discarded; only success versus failure reaches the callback,
                // so callers cannot tell which item was deleted or why it failed.
                onResult(true)
            }.onFailure {
                onResult(false)
            }
        }
    }

    @Deprecated("Collapses every failure to null; use getItemsByGatheringAsync, which returns a typed ApiError", level = DeprecationLevel.WARNING)
    fun getItemsByGathering(gatheringId: String, onResult: (BudgetItemListResponse?) -> Unit) {
        scope.launch {
            getItemsByGatheringAsync(gatheringId).onSuccess {
                onResult(it)
            }.onFailure {
                onResult(null)
            }
        }
    }

    @Deprecated("Collapses every failure to null; use markPaidAsync, which returns a typed ApiError", level = DeprecationLevel.WARNING)
    fun markPaid(request: MarkPaidRequest, onResult: (BudgetItemResponse?) -> Unit) {
        scope.launch {
            markPaidAsync(request).onSuccess {
                onResult(it)
            }.onFailure {
                onResult(null)
            }
        }
    }

    companion object {
        /**
         * Kept for log output; no method in this class reads it.
         */
        private const val TAG = "BudgetNetwork"
    }

}
