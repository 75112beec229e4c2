/*
 * Models the reply to a color update; every field has a default, so kotlinx decoding accepts JSON
 * that omits any of them.
 */
package com.seldaro.core.feature.inventory.color.network

import com.seldaro.core.feature.inventory.color.model.ProductColor
import kotlinx.serialization.Serializable

@Serializable
data class UpdateColorResponse(val status : String = "", val message : String = "", val payload : ProductColor? = null)
