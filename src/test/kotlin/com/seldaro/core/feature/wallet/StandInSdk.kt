package com.seldaro.core.feature.wallet

import com.seldaro.core.di.SeldaroSDK
import com.seldaro.core.di.coreModule
import com.seldaro.core.network.rest.SeldaroClientConfig
import com.seldaro.stub.backend.StandInBackend
import io.ktor.client.plugins.api.createClientPlugin
import java.util.concurrent.CopyOnWriteArrayList
import org.koin.core.module.Module

/**
 * The stand-in backend in-process and the SDK started against it with [modules], as an app starts it;
 * [keys] records the `Idempotency-Key` each request carried, by path. [stop] tears both down.
 */
class StandInSdk(vararg modules: Module) {
    /**
     * The backend starts first so its base URL exists when the SDK is configured in init.
     */
    val backend = StandInBackend.start()
    /**
     * Copy-on-write because the spy may record from whichever thread sends the request, while
     * tests read it from their own.
     */
    val keys = CopyOnWriteArrayList<Pair<String, String?>>()

    init {
        // Set before init so the client the SDK builds carries the spy.
        SeldaroClientConfig.extraPluginInstaller = {
            install(createClientPlugin("IdempotencyKeySpy") {
                onRequest { request, _ -> keys += request.url.build().encodedPath to request.headers["Idempotency-Key"] }
            })
        }
        SeldaroSDK.init {
            appId = "com.example.shop"
            brandSeedColor = 0xFF00796BUL
            apiBaseUrl = backend.baseUrl
            tokenProvider { "token" }
            modules { +coreModule; modules.forEach { +it } }
        }
    }

    fun keysFor(path: String): List<String?> = keys.filter { it.first == path }.map { it.second }

    fun stop() {
        SeldaroSDK.stop()
        // Reset so an SDK started later does not inherit this spy.
        SeldaroClientConfig.extraPluginInstaller = {}
        backend.stop()
    }
}
