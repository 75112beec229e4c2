/*
 * Lets older code that uses the TaxConfig name keep compiling as AccountingTaxConfig.
 */
package com.seldaro.core.feature.accounting.model

@Deprecated("Use AccountingTaxConfig instead", ReplaceWith("AccountingTaxConfig"))
typealias TaxConfig = AccountingTaxConfig
