/*
 * Defines the accounting feature's Koin module, which declares no definitions.
 */
package com.seldaro.core.feature.accounting.di

import org.koin.dsl.module

val accountingModule = module {
}
