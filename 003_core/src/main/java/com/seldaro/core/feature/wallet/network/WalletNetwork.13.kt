package com.seldaro.core.feature.wallet.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.network.rest.BaseNetwork

@InternalSeldaroApi
internal class WalletNetwork : BaseNetwork(), IWalletNetwork {

    @Deprecated(
        message = "Use createAsync",
        replaceWith = ReplaceWith(expression = "createAsync(request)")
    )
    override suspend fun create(
        request: CreateWalletRequest,
        onResult: (CreateWalletResponse?) -> Unit
    ) {
        // Failure is reported as a null response and its cause is dropped; callers that need the
        // error must use createAsync and inspect the Result.
        createAsync(request).fold(
            onSuccess = onResult,
            onFailure = { onResult(null) }
        )
    }

    @Deprecated(
        message = "Use retrieveAsync",
        replaceWith = ReplaceWith(expression = "retrieveAsync(request)")
    )
    override suspend fun retrieve(
        request: RetrieveWalletRequest,
        onResult: (RetrieveWalletResponse?) -> Unit
    ) {
        retrieveAsync(request).fold(
            onSuccess = onResult,
            onFailure = { onResult(null) }
        )
    }

    @Deprecated(
        message = "Use retrieveAllAsync",
        replaceWith = ReplaceWith(expression = "retrieveAllAsync(request)")
    )
    override suspend fun retrieveAll(
        request: RetrieveAllWalletRequest,
        onResult: (RetrieveWalletResponse?, String?) -> Unit
    ) {
        // Unlike create, retrieve, update and delete, this callback gets the failure's message as
        // a second argument, so callers can tell why the result is null; the message itself may
        // still be null.
        retrieveAllAsync(request).fold(
            onSuccess = { onResult(it, null) },
            onFailure = { onResult(null, it.message) }
        )
    }

    @Deprecated(
        message = "Use retrieveForBusinessAsync",
        replaceWith = ReplaceWith(expression = "retrieveForBusinessAsync(request)")
    )
    override suspend fun retrieveForBusiness(
        request: RetrieveBusinessWalletRequest,
        onResult: (RetrieveWalletResponse?, String?) -> Unit
    ) {
        // Exactly one argument is non-null on success: the response with a null message.
        retrieveForBusinessAsync(request).fold(
            onSuccess = { onResult(it, null) },
            onFailure = { onResult(null, it.message) }
        )
    }

    @Deprecated(
        message = "Use updateAsync",
        replaceWith = ReplaceWith(expression = "updateAsync(request)")
    )
    override suspend fun update(
        request: UpdateWalletRequest,
        onResult: (UpdateWalletResponse?) -> Unit
    ) {
        updateAsync(request).fold(
            onSuccess = onResult,
            onFailure = { onResult(null) }
        )
    }

    @Deprecated(
        message = "Use deleteAsync",
        replaceWith = ReplaceWith(expression = "deleteAsync(request)")
    )
    override suspend fun delete(
        request: DeleteWalletRequest,
        onResult: (DeleteWalletResponse?) -> Unit
    ) {
        deleteAsync(request).fold(
            onSuccess = onResult,
            onFailure = { onResult(null) }
        )
    }
}
