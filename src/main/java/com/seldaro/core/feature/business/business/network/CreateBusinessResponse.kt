/*
 * Models the reply to creating a business for kotlinx serialization; since every field has a
 * default, missing keys still decode, leaving payload null.
 */
package com.seldaro.core.feature.business.business.network

import com.seldaro.core.feature.business.business.model.Business
import kotlinx.serialization.Serializable

@Serializable
data class CreateBusinessResponse(
    val status: String = "",
    val message: String = "",
    val payload: Business? = null
)
