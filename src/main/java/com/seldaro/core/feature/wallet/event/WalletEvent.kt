/*
 * String constants for wallet endpoint paths: one base path and separate operation suffixes.
 */
package com.seldaro.core.feature.wallet.event

internal object WalletEvent {
    /**
     * Base prefix; every other value here starts with a slash, so base plus suffix forms a full
     * path.
     */
    const val api = "/api/wallet"
    
    // Core CRUD
    const val create = "/create"
    const val retrieve = "/retrieve"
    const val retrieveForBusiness = "/retrieve_for_business"
    const val update = "/update"
    const val delete = "/delete"
    
    // Wallet operations
    const val balance = "/balance"
    const val addFunds = "/add-funds"
    const val withdrawFunds = "/withdraw-funds"
    const val transfer = "/transfer"
    
    // History & Statements
    const val history = "/history"
    const val statement = "/statement"
}
