/*
 * Serializable body of user, business, store and order ids, each an empty string unless set.
 */
package com.seldaro.core.feature.returns.network

import kotlinx.serialization.Serializable

@Serializable
data class RetrieveReturnRequestBody(
    val userId: String = "",
    val businessId: String = "",
    val storeId: String = "",
    val orderId: String = ""
)
