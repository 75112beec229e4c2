package com.seldaro.core.feature.wallet.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.network.rest.BaseNetwork
import org.koin.mp.KoinPlatform

@InternalSeldaroApi
class WalletNetwork : BaseNetwork(), IWalletNetwork {
    companion object {
        fun shared(): WalletNetwork {
            // Resolves from the root Koin scope on every call, so it returns whatever single
            // instance is registered there and fails if none is.
            return KoinPlatform.getKoin().scopeRegistry.rootScope.get();
        }
    }

    /**
     * Kept for callback callers. onResult runs once, inside this suspend call, after the request
     * finishes.
     */
    @Deprecated("Use getBalanceAsync", ReplaceWith("getBalanceAsync(request)"))
    override suspend fun getBalance(
        request: GetBalanceRequest,
        onResult: (balance: WalletBalanceResponse?) -> Unit
    ) {
        val result = getBalanceAsync(request)
        // Any failure from the async call, whatever its cause, reaches the callback as null, so
        // callers cannot tell an error from an empty result.
        result.fold(
            onSuccess = { onResult(it) },
            onFailure = { onResult(null) }
        )
    }

    @Deprecated("Use addFundsAsync", ReplaceWith("addFundsAsync(request)"))
    override suspend fun addFunds(
        request: AddFundsRequest,
        onResult: (response: WalletOperationResponse?) -> Unit
    ) {
        val result = addFundsAsync(request)
        result.fold(
            onSuccess = { onResult(it) },
            onFailure = { onResult(null) }
        )
    }

    @Deprecated("Use withdrawFundsAsync", ReplaceWith("withdrawFundsAsync(request)"))
    override suspend fun withdrawFunds(
        request: WithdrawFundsRequest,
        onResult: (response: WalletOperationResponse?) -> Unit
    ) {
        val result = withdrawFundsAsync(request)
        result.fold(
            onSuccess = { onResult(it) },
            onFailure = { onResult(null) }
        )
    }

    @Deprecated("Use transferFundsAsync", ReplaceWith("transferFundsAsync(request)"))
    override suspend fun transferFunds(
        request: TransferFundsRequest,
        onResult: (response: WalletOperationResponse?) -> Unit
    ) {
        val result = transferFundsAsync(request)
        result.fold(
            onSuccess = { onResult(it) },
            onFailure = { onResult(null) }
        )
    }

    /**
     * These extension properties are private to this class, so they give every response type the
     * same status and message view only inside it.
     */
    private val CreateWalletResponse.asyncStatus: String
        get() = status

    /**
     * A blank message, including one that is only whitespace, becomes null, so callers only see
     * text that has content.
     */
    private val CreateWalletResponse.asyncMessage: String?
        get() = message.takeIf { it.isNotBlank() }

    private val UpdateWalletResponse.asyncStatus: String
        get() = status

    private val UpdateWalletResponse.asyncMessage: String?
        get() = message.takeIf { it.isNotBlank() }

    private val DeleteWalletResponse.asyncStatus: String
        get() = status

    private val DeleteWalletResponse.asyncMessage: String?
        get() = message.takeIf { it.isNotBlank() }

    private val WalletBalanceResponse.asyncStatus: String
        get() = status

    private val WalletBalanceResponse.asyncMessage: String?
        get() = message.takeIf { it.isNotBlank() }

}
