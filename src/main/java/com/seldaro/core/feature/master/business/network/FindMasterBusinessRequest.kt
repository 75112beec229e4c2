/*
 * Serializable lookup request; all three fields lack defaults, so each must be present when
 * decoding.
 */
package com.seldaro.core.feature.master.business.network

import kotlinx.serialization.Serializable

@Serializable
data class FindMasterBusinessRequest(val userId: String, val mobile: String, val dialCode: String)
