/*
 * Declares suspending operations that record and list stock movements, each in two forms: one
 * returning a Result, and a deprecated callback one. An implementation must supply all four.
 */
package com.seldaro.core.feature.stock.network

import com.seldaro.core.feature.stock.model.StockMovement

interface IStockMovementNetwork {

    /** Record one stock movement. */
    suspend fun createAsync(request: CreateStockMovementRequest): Result<StockMovement>

    /** List the caller's movement ledger. */
    suspend fun retrieveAsync(request: RetrieveStockMovementRequest): Result<List<StockMovement>>

    /**
     * The ReplaceWith quick-fix only rewrites the call. The caller must still unwrap the returned
     * Result instead of reading it in onResult.
     */
    @Deprecated(
        message = "Callback idiom: use createAsync, whose failure is a typed ApiError instead of null.",
        replaceWith = ReplaceWith("createAsync(request)")
    )
    suspend fun create(request: CreateStockMovementRequest, onResult: (StockMovementResponse?) -> Unit)

    @Deprecated(
        message = "Callback idiom: use retrieveAsync; this one reports a failed load as an empty ledger.",
        replaceWith = ReplaceWith("retrieveAsync(request)")
    )
    suspend fun retrieve(request: RetrieveStockMovementRequest, onResult: (List<StockMovement>) -> Unit)
}
