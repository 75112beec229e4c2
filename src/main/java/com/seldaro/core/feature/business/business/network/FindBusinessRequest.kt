/*
 * Serializable request whose user id, mobile and dial code have no defaults, so each must be
 * supplied.
 */
package com.seldaro.core.feature.business.business.network

import kotlinx.serialization.Serializable

@Serializable
data class FindBusinessRequest(val userId: String, val mobile: String, val dialCode: String)
