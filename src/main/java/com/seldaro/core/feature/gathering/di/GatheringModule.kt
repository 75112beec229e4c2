/*
 * Declares a Koin module that gives the app one shared instance of each gathering network class,
 * from lifecycle and guests through communication to planning. Koin builds each instance lazily
 * the first time it is resolved, then returns that same object. No constructor takes arguments, so
 * no definition depends on another and their order is free.
 */
package com.seldaro.core.feature.gathering.di

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.feature.gathering.feature.budget.network.BudgetNetwork
import com.seldaro.core.feature.gathering.feature.checklist.network.ChecklistNetwork
import com.seldaro.core.feature.gathering.feature.gift.network.GiftNetwork
import com.seldaro.core.feature.gathering.feature.seating.network.SeatingNetwork
import com.seldaro.core.feature.gathering.network.AttendeeGroupNetwork
import com.seldaro.core.feature.gathering.network.AttendeeNetwork
import com.seldaro.core.feature.gathering.network.CheckInNetwork
import com.seldaro.core.feature.gathering.network.FeedNetwork
import com.seldaro.core.feature.gathering.network.GatheringEventNetwork
import com.seldaro.core.feature.gathering.network.GatheringNetwork
import com.seldaro.core.feature.gathering.network.GatheringRoleNetwork
import com.seldaro.core.feature.gathering.network.InvitationNetwork
import com.seldaro.core.feature.gathering.network.LiveUpdateNetwork
import com.seldaro.core.feature.gathering.network.RSVPNetwork
import org.koin.dsl.module

/**
 * Gathering domain DI module.
 *
 * Network classes are registered as singletons and constructed directly in Koin's lambda.
 */
@InternalSeldaroApi
val gatheringModule = module {
    // ── Lifecycle ─────────────────────────────────────────────────────────────
    single { GatheringNetwork() }
    single { GatheringRoleNetwork() }
    // Each definition is keyed by its concrete class alone, so callers must ask for that exact
    // type.
    single { GatheringEventNetwork() }

    // ── Guest management ──────────────────────────────────────────────────────
    single { AttendeeNetwork() }
    single { AttendeeGroupNetwork() }
    single { RSVPNetwork() }
    single { InvitationNetwork() }

    // ── Communication ─────────────────────────────────────────────────────────
    single { FeedNetwork() }
    single { CheckInNetwork() }
    // The section headings only group definitions for reading; Koin resolves by type, not by
    // position in the block.
    single { LiveUpdateNetwork() }

    // ── Planning ──────────────────────────────────────────────────────────────
    single { BudgetNetwork() }
    single { SeatingNetwork() }
    single { ChecklistNetwork() }
    single { GiftNetwork() }
}
