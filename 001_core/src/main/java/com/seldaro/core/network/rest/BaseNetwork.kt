package com.seldaro.core.network.rest

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.network.AppJson
import kotlinx.serialization.json.Json

/** @suppress */
@InternalSeldaroApi
open class BaseNetwork {
    /**
     * Every client built on this base shares the one AppJson instance, so decoding settings change
     * for all of them at once.
     */
    val decoder: Json = AppJson.json

    /**
     * The cap is 10 * 1024 * 1024 = 10,485,760 bytes.
     */
    companion object {
        /** 10 MB cap */
        const val MAX_RESPONSE_BYTES: Long = 10 * 1024 * 1024
    }
}
