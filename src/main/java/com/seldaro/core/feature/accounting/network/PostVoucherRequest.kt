/*
 * Serializable payload of three required strings: id, businessId and postedBy.
 */
package com.seldaro.core.feature.accounting.network

import kotlinx.serialization.Serializable

@Serializable
data class PostVoucherRequest(val id: String, val businessId: String, val postedBy: String)
