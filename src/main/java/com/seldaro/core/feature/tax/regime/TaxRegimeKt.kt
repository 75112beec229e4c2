/*
 * Floors negative amounts at zero and returns zero or positive amounts unchanged.
 */
package com.seldaro.core.feature.tax.regime

import com.seldaro.core.feature.money.Money

internal fun Money.coerceAtLeastZero(): Money = if (isNegative) Money.ZERO else this
