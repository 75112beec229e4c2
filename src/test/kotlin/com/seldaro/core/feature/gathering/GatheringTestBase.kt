package com.seldaro.core.feature.gathering

import com.seldaro.core.di.SeldaroSDK
import com.seldaro.core.di.coreModule
import com.seldaro.core.feature.gathering.di.gatheringModule
import com.seldaro.stub.backend.StandInBackend
import kotlin.test.AfterTest

/** Starts the stand-in backend and the SDK with the gathering module; stops both after each test. */
abstract class GatheringTestBase {
    /**
     * Started as a property so it exists before the init block passes its baseUrl to the SDK.
     */
    protected val backend = StandInBackend.start()

    init {
        SeldaroSDK.init {
            appId = "com.example.gathering"
            brandSeedColor = 0xFF00796BUL
            apiBaseUrl = backend.baseUrl
            tokenProvider { "token" }
            modules { +coreModule; +gatheringModule }
        }
    }

    /**
     * Runs after every test in each subclass. The SDK stops first, then the backend it was using.
     */
    @AfterTest
    fun stop() {
        SeldaroSDK.stop()
        backend.stop()
    }
}
