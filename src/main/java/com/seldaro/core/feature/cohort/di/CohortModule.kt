package com.seldaro.core.feature.cohort.di

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.feature.cohort.network.CohortNetwork
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Declared single, so one CohortNetwork is built on first lookup and then reused.
 */
@InternalSeldaroApi
val cohortModule: Module = module {
    // CohortNetwork's constructor is internal, so this module is how CohortNetwork.shared() finds it.
    single { CohortNetwork() }
}
