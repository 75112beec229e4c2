/*
 * Serializable record of one import failure, giving its row, account code and error message; any
 * absent field decodes to 0 or an empty string.
 */
package com.seldaro.core.feature.accounting.network

import kotlinx.serialization.Serializable

@Serializable
data class ImportError(
    val row: Int = 0,
    val accountCode: String = "",
    val error: String = ""
)
