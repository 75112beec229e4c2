package com.seldaro.core.di

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.app.AppConfig
import com.seldaro.core.app.AppRepository
import com.seldaro.core.app.AppStateHandler
import com.seldaro.core.app.IAppRepository
import com.seldaro.core.app.IAppStateHandler
import com.seldaro.core.constant.ISeldaroConfig
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.forceupdate.ForceUpdateNetwork
import com.seldaro.core.network.socket.ISeldaroSocketClient
import com.seldaro.core.network.socket.SeldaroSocketClient
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Core wiring: app state, hosted config, app repository, socket client,
 * force-update network.
 */
@InternalSeldaroApi
val coreModule = module {
    // Each single is built lazily on first resolve unless Koin loads the modules eagerly, and
    // every caller shares that one instance.
    single { AppConfig() }
    single { AppRepository() } bind IAppRepository::class
    // The bind makes the instance reachable through the interface as well, so lookups by
    // ISeldaroConfig and SeldaroConfig return the same object.
    single { SeldaroConfig() } bind ISeldaroConfig::class
    single { AppStateHandler() } bind IAppStateHandler::class
    single { SeldaroSocketClient() } bind ISeldaroSocketClient::class
    single { ForceUpdateNetwork() }
}
