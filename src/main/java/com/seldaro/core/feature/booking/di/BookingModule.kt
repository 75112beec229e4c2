/*
 * Registers the booking network and handler with Koin as single instances, each also resolvable
 * through its interface.
 */
package com.seldaro.core.feature.booking.di

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.feature.booking.handler.BookingHandler
import com.seldaro.core.feature.booking.handler.IBookingHandler
import com.seldaro.core.feature.booking.network.BookingNetwork
import com.seldaro.core.feature.booking.network.IBookingNetwork
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Koin DI module for the booking feature.
 */
@InternalSeldaroApi
val bookingModule = module {
    // Because this is a single definition, one BookingNetwork is created lazily and reused by
    // every lookup.
    single { BookingNetwork() } bind IBookingNetwork::class
    single { BookingHandler() } bind IBookingHandler::class
}
