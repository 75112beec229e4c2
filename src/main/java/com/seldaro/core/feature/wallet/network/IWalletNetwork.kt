/*
 * Declares the wallet network contract as ten suspend operations, each returning a Kotlin Result,
 * plus one deprecated callback wrapper per operation. The wrappers hand the callback a nullable
 * response instead of a Result. Each ReplaceWith points to the matching Async method.
 * Implementations must supply both sets, since the interface gives no default bodies.
 */
package com.seldaro.core.feature.wallet.network

interface IWalletNetwork {
    // New suspend APIs
    suspend fun createAsync(request: CreateWalletRequest): Result<CreateWalletResponse>
    /**
     * Single, all and business lookups return the same RetrieveWalletResponse type, so callers can
     * parse all three results the same way.
     */
    suspend fun retrieveAsync(request: RetrieveWalletRequest): Result<RetrieveWalletResponse>
    suspend fun retrieveAllAsync(request: RetrieveAllWalletRequest): Result<RetrieveWalletResponse>
    suspend fun retrieveForBusinessAsync(request: RetrieveBusinessWalletRequest): Result<RetrieveWalletResponse>
    suspend fun updateAsync(request: UpdateWalletRequest): Result<UpdateWalletResponse>
    suspend fun deleteAsync(request: DeleteWalletRequest): Result<DeleteWalletResponse>
    suspend fun getBalanceAsync(request: GetBalanceRequest): Result<WalletBalanceResponse>
    /**
     * Add, withdraw and transfer share WalletOperationResponse, while balance queries use
     * WalletBalanceResponse.
     */
    suspend fun addFundsAsync(request: AddFundsRequest): Result<WalletOperationResponse>
    suspend fun withdrawFundsAsync(request: WithdrawFundsRequest): Result<WalletOperationResponse>
    suspend fun transferFundsAsync(request: TransferFundsRequest): Result<WalletOperationResponse>

    // Backward-compatible callback wrappers
    @Deprecated("Use createAsync", ReplaceWith("createAsync(request)"))
    suspend fun create(request: CreateWalletRequest, onResult: (CreateWalletResponse?) -> Unit)
    /**
     * The wrappers are still suspend functions, so they can only be called from a coroutine. The
     * ReplaceWith expression drops onResult, so a migrated caller must unpack the returned Result
     * instead.
     */
    @Deprecated("Use retrieveAsync", ReplaceWith("retrieveAsync(request)"))
    suspend fun retrieve(request: RetrieveWalletRequest, onResult: (RetrieveWalletResponse?) -> Unit)
    /**
     * Unlike the other wrappers, this callback also receives a second nullable String.
     */
    @Deprecated("Use retrieveAllAsync", ReplaceWith("retrieveAllAsync(request)"))
    suspend fun retrieveAll(request: RetrieveAllWalletRequest, onResult: (RetrieveWalletResponse?, String?) -> Unit)
    /**
     * This callback uses the same two-argument shape as retrieveAll.
     */
    @Deprecated("Use retrieveForBusinessAsync", ReplaceWith("retrieveForBusinessAsync(request)"))
    suspend fun retrieveForBusiness(request: RetrieveBusinessWalletRequest, onResult: (RetrieveWalletResponse?, String?) -> Unit)
    @Deprecated("Use updateAsync", ReplaceWith("updateAsync(request)"))
    suspend fun update(request: UpdateWalletRequest, onResult: (UpdateWalletResponse?) -> Unit)
    @Deprecated("Use deleteAsync", ReplaceWith("deleteAsync(request)"))
    suspend fun delete(request: DeleteWalletRequest, onResult: (DeleteWalletResponse?) -> Unit)
    @Deprecated("Use getBalanceAsync", ReplaceWith("getBalanceAsync(request)"))
    suspend fun getBalance(request: GetBalanceRequest, onResult: (WalletBalanceResponse?) -> Unit)
    @Deprecated("Use addFundsAsync", ReplaceWith("addFundsAsync(request)"))
    suspend fun addFunds(request: AddFundsRequest, onResult: (WalletOperationResponse?) -> Unit)
    @Deprecated("Use withdrawFundsAsync", ReplaceWith("withdrawFundsAsync(request)"))
    suspend fun withdrawFunds(request: WithdrawFundsRequest, onResult: (WalletOperationResponse?) -> Unit)
    @Deprecated("Use transferFundsAsync", ReplaceWith("transferFundsAsync(request)"))
    suspend fun transferFunds(request: TransferFundsRequest, onResult: (WalletOperationResponse?) -> Unit)
}
