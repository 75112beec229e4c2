/*
 * Fetches a cohort's summary from the admin REST endpoint through the shared HTTP client and
 * decodes it from a JSON envelope. A non-success status, a missing payload, a decoding error or a
 * request error is logged, and the caller gets a CohortSummary built only from the cohort name,
 * while coroutine cancellation is rethrown.
 */
package com.seldaro.core.feature.cohort.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.di.SeldaroKoin
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.AppJson
import com.seldaro.core.network.rest.BaseNetwork
import com.seldaro.core.network.rest.seldaroClient
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import java.util.concurrent.CancellationException

@InternalSeldaroApi
class CohortNetwork internal constructor() : BaseNetwork() {

    companion object {
        private const val TAG = "CohortNetwork"
        fun shared(): CohortNetwork = SeldaroKoin.get()
    }

    suspend fun summary(cohort: String): CohortSummary {
        return try {
            // Only spaces are escaped; for example, "beta users" becomes "beta%20users".
            val encoded = cohort.replace(" ", "%20")
            val url = SeldaroConfig.shared().getRestApiEndPointFor("api/admin/cohort/summary?cohort=$encoded")
            val response: HttpResponse = seldaroClient.get(url)
            if (!response.status.isSuccess()) {
                SeldaroLogger.w(TAG, "summary($cohort) failed with ${response.status.value}")
                return CohortSummary(cohort)
            }
            AppJson.json.decodeFromString<SummaryEnvelope>(response.bodyAsText()).payload
                ?: CohortSummary(cohort)
        } catch (c: CancellationException) { throw c }
          catch (t: Throwable) {
            SeldaroLogger.e(TAG, "summary($cohort) failed: ${t.message}", t)
            CohortSummary(cohort)
        }
    }
}
