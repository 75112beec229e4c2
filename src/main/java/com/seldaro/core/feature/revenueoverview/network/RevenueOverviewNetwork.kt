/*
 * Fetches the admin revenue overview over REST and decodes it into a RevenueOverviewSnapshot. A
 * non-success status, a decoding error or any other failure yields a default-constructed snapshot
 * instead of an exception. Cancellation is rethrown. Callers get the instance from Koin through
 * shared().
 */
package com.seldaro.core.feature.revenueoverview.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.di.SeldaroKoin
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.AppJson
import com.seldaro.core.network.rest.BaseNetwork
import com.seldaro.core.network.rest.getSeldaroClient

import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess

import java.util.concurrent.CancellationException

/**
 * Thin REST wrapper for revenue overview. Returns a zero-valued snapshot on any failure
 * other than cancellation.
 */
@InternalSeldaroApi
public class RevenueOverviewNetwork : BaseNetwork() {

    /** Fetch the aggregated revenue snapshot. */
    public suspend fun snapshot(): RevenueOverviewSnapshot {
        return try {
            val url = SeldaroConfig.shared().getRestApiEndPointFor("api/admin/revenue/overview")
            val resp = getSeldaroClient().get(url)
            if (!resp.status.isSuccess()) {
                SeldaroLogger.w(TAG, "snapshot() failed with ${resp.status.value}")
                return RevenueOverviewSnapshot()
            }
            // The body is decoded as a SnapshotEnvelope, and a missing or null payload also falls
            // back to the default snapshot.
            AppJson.json.decodeFromString(SnapshotEnvelope.serializer(), resp.bodyAsText()).payload
                ?: RevenueOverviewSnapshot()
        } catch (e: CancellationException) {
            // This catch must come before the Throwable catch so that cancelling the calling
            // coroutine propagates instead of being logged and swallowed.
            throw e
        } catch (t: Throwable) {
            SeldaroLogger.e(TAG, "snapshot() failed: ${t.message}", t)
            RevenueOverviewSnapshot()
        }
    }

    public companion object {
        private const val TAG = "RevenueOverviewNetwork"

        /** Shared Koin-backed instance. */
        public fun shared(): RevenueOverviewNetwork = SeldaroKoin.get<RevenueOverviewNetwork>()
    }
}
