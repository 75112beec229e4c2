/*
 * Tests the admin feature networks against a StandInBackend that each test instance starts for
 * itself. Each test seeds the backend store with JSON records, calls a feature's shared() object
 * and checks what comes back. The init block points SeldaroSDK at that backend's baseUrl with the
 * admin feature modules before any test body runs. stop() then shuts down the SDK and the server
 * after every test. The tests cover the live event stream, preferences with defaults, cohort and
 * revenue reads that fall back to default objects, and updates to compliance entries and feature
 * flags.
 */
package com.seldaro.core.feature.admin

import com.seldaro.core.di.SeldaroSDK
import com.seldaro.core.di.coreModule
import com.seldaro.core.feature.admindashboard.di.adminDashboardLiveModule
import com.seldaro.core.feature.admindashboard.network.AdminDashboardLiveNetwork
import com.seldaro.core.feature.admindashboard.network.AdminLiveEvent
import com.seldaro.core.feature.adminpreferences.di.adminPreferenceModule
import com.seldaro.core.feature.adminpreferences.network.AdminPreferenceNetwork
import com.seldaro.core.feature.cohort.di.cohortModule
import com.seldaro.core.feature.cohort.network.CohortNetwork
import com.seldaro.core.feature.cohort.network.CohortSummary
import com.seldaro.core.feature.compliancecatalog.di.complianceCatalogModule
import com.seldaro.core.feature.compliancecatalog.network.ComplianceCatalogNetwork
import com.seldaro.core.feature.featurecatalog.di.featureCatalogModule
import com.seldaro.core.feature.featurecatalog.network.FeatureCatalogNetwork
import com.seldaro.core.feature.revenueoverview.di.revenueOverviewModule
import com.seldaro.core.feature.revenueoverview.network.RevenueOverviewNetwork
import com.seldaro.core.feature.revenueoverview.network.RevenueOverviewSnapshot
import com.seldaro.stub.backend.StandInBackend
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull
import kotlin.test.assertTrue

class AdminJobsTest {
    /**
     * This is a field so the init block below can read its baseUrl while the instance is being
     * built.
     */
    private val backend = StandInBackend.start()

    init {
        // This runs in the constructor, so the SDK is configured before any test body calls a
        // feature's shared() instance.
        SeldaroSDK.init {
            appId = "com.example.admin"
            brandSeedColor = 0xFF00796BUL
            apiBaseUrl = backend.baseUrl
            tokenProvider { "token" }
            // coreModule comes first, then the module of each admin feature that the tests below
            // call.
            modules {
                +coreModule; +adminDashboardLiveModule; +adminPreferenceModule; +cohortModule
                +complianceCatalogModule; +featureCatalogModule; +revenueOverviewModule
            }
        }
    }

    @AfterTest
    fun stop() {
        // The SDK is stopped first and the server second, so each test leaves neither running.
        SeldaroSDK.stop()
        backend.stop()
    }

    @Test
    fun `live feed yields the events that writes on the server cause`() = runBlocking {
        // The writer keeps putting the same record every 200 ms. A single write could happen
        // before stream() subscribes, and repeating it means an event still arrives once the
        // subscription is live.
        val writer = launch {
            while (true) {
                backend.store.put("signups", """{"type":"user_signed_up","userId":"u1","platform":"web"}""")
                delay(200)
            }
        }
        // first() returns on the first event and ends the collection. The 15-second timeout makes
        // the test fail instead of hanging when no event ever arrives.
        val event = withTimeout(15_000) { AdminDashboardLiveNetwork.shared().stream().first() }
        // The writer loops forever and is a child of runBlocking, so runBlocking would never
        // return unless it is cancelled.
        writer.cancel()
        // The JSON type user_signed_up is expected to arrive as UserSignedUp, with userId and
        // platform copied across.
        assertEquals(AdminLiveEvent.UserSignedUp(userId = "u1", platform = "web"), event)
    }

    @Test
    fun `admin preferences are set, listed and read with a default`() = runBlocking {
        val prefs = AdminPreferenceNetwork.shared()
        // Nothing is stored yet, so getValue returns the passed default "on".
        assertEquals("on", prefs.getValue(AdminPreferenceNetwork.KEY_MAINTENANCE_MODE, "on"))
        // set returns the stored record, or null, and its value is the new string.
        assertEquals("false", prefs.set(AdminPreferenceNetwork.KEY_MAINTENANCE_MODE, "false")?.value)
        // After the single set, listAll holds exactly that one key.
        assertEquals(listOf(AdminPreferenceNetwork.KEY_MAINTENANCE_MODE), prefs.listAll().map { it.key })
        // The stored "false" now wins over the default "on".
        assertEquals("false", prefs.getValue(AdminPreferenceNetwork.KEY_MAINTENANCE_MODE, "on"))
    }

    @Test
    fun `cohort summary and revenue snapshot come from the server, empty when it fails`() = runBlocking {
        // With nothing stored for these collections, the summary holds only the requested cohort
        // name and the snapshot is a default RevenueOverviewSnapshot.
        assertEquals(CohortSummary("May 2025"), CohortNetwork.shared().summary("May 2025"))
        assertEquals(RevenueOverviewSnapshot(), RevenueOverviewNetwork.shared().snapshot())
        // Seeding the collections makes the same calls return the stored figures, for example
        // total 12 and retentionDay7 0.5 for May 2025.
        backend.store.put("cohort-summaries", """{"cohort":"May 2025","total":12,"retentionDay7":0.5}""")
        backend.store.put("revenue-overview", """{"totalGmvPaise":15025,"activeMerchants":3}""")
        assertEquals(CohortSummary("May 2025", total = 12, retentionDay7 = 0.5), CohortNetwork.shared().summary("May 2025"))
        assertEquals(RevenueOverviewSnapshot(totalGmvPaise = 15025, activeMerchants = 3), RevenueOverviewNetwork.shared().snapshot())
    }

    @Test
    fun `compliance entries are listed and updated, an unknown key gives null`() = runBlocking {
        backend.store.put("compliance-catalog", """{"key":"kyc","suspensionStatus":"ACTIVE","retentionRule":"1y"}""")
        val catalog = ComplianceCatalogNetwork.shared()
        assertEquals(listOf("kyc"), catalog.listAll().map { it.key })
        // update takes the key plus the fields to change, and it returns the changed entry.
        val updated = catalog.update("kyc", status = "SUSPENDED", retention = "7y")
        assertEquals("SUSPENDED" to "7y", updated?.suspensionStatus to updated?.retentionRule)
        // An unknown key yields null rather than a thrown error.
        assertNull(catalog.update("nope", status = "SUSPENDED"))
    }

    @Test
    fun `feature flags are listed and switched`() = runBlocking {
        backend.store.put("feature-catalog", """{"key":"bookings","label":"Bookings","enabled":false}""")
        val features = FeatureCatalogNetwork.shared()
        // setEnabled returns the changed flag. The listAll check then shows that the change
        // reached the store.
        assertEquals(true, features.setEnabled("bookings", true)?.enabled)
        assertTrue(features.listAll().single { it.key == "bookings" }.enabled)
    }
}
