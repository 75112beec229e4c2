/*
 * Serializable holder for optional h1, h2, p and br strings under matching JSON keys, each null
 * when absent.
 */
package com.seldaro.core.feature.web

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Html(@SerialName("h1") val h1:String? = null,@SerialName("h2") val h2: String? = null,@SerialName("p") val p:String? = null,@SerialName("br") val br:String? = null)
