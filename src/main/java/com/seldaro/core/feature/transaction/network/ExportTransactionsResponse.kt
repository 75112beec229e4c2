/*
 * Serializable export reply whose defaults let it decode when keys are absent.
 */
package com.seldaro.core.feature.transaction.network

import kotlinx.serialization.Serializable

@Serializable
data class ExportTransactionsResponse(
  val status: String = "",
  val message: String = "",
  val payload: String? = null,
)
