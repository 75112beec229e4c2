/*
 * Empty interface that the Koin module binds SaleHandler under.
 */
package com.seldaro.core.feature.sale.handler

public interface ISaleHandler {
}
