/*
 * Tests CatalogNetwork through StandInSdk, which is built with catalogModule and whose backend
 * field is used to seed records. stop() shuts it down after each test. The first test takes a
 * catalog through its whole lifecycle with Result-returning *Async calls and ends with the
 * deprecated callback form of retrieve. The second reads a shared catalog by its token, once with
 * a match and once without.
 */
package com.seldaro.core.feature.catalog

import com.seldaro.core.error.ApiError
import com.seldaro.core.feature.catalog.di.catalogModule
import com.seldaro.core.feature.catalog.model.CatalogItem
import com.seldaro.core.feature.catalog.model.CatalogPricing
import com.seldaro.core.feature.catalog.network.CatalogNetwork
import com.seldaro.core.feature.catalog.network.CreateCatalogRequest
import com.seldaro.core.feature.catalog.network.DeleteCatalogRequest
import com.seldaro.core.feature.catalog.network.RetrieveCatalogRequest
import com.seldaro.core.feature.catalog.network.ShareCatalogRequest
import com.seldaro.core.feature.catalog.network.UnshareCatalogRequest
import com.seldaro.core.feature.catalog.network.UpdateCatalogRequest
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.wallet.StandInSdk
import kotlinx.coroutines.runBlocking
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertIs
import kotlin.test.assertNull

class CatalogNetworkTest {
    private val sdk = StandInSdk(catalogModule)

    @AfterTest
    fun stop() = sdk.stop()

    @Test
    fun `catalogs are created, listed, updated, shared, unshared and deleted`() = runBlocking {
        val net = CatalogNetwork.shared()
        // The quoted price must come back unchanged after the update.
        val item = CatalogItem(productId = "p1", productName = "Tea", quotedPrice = Money(1250))
        val created = net.createAsync(CreateCatalogRequest("b1", "Spring", items = listOf(item))).getOrThrow()
        // A catalog for a second business shows that retrieve for b1 filters by businessId.
        net.createAsync(CreateCatalogRequest("b2", "Other")).getOrThrow()
        assertEquals(listOf(created.id), net.retrieveAsync(RetrieveCatalogRequest("b1")).getOrThrow().map { it.id })
        val edit = UpdateCatalogRequest(created.id, "b1", pricing = CatalogPricing.QUOTED, name = "Summer", items = listOf(item))
        val updated = net.updateAsync(edit).getOrThrow()
        assertEquals(listOf(Money(1250)), updated.items.map { it.quotedPrice })
        assertEquals("Summer" to CatalogPricing.QUOTED, updated.name to updated.pricing)
        // Only pricing changes here, and the switch from QUOTED to LIVE is read back.
        assertEquals(CatalogPricing.LIVE, net.updateAsync(edit.copy(pricing = CatalogPricing.LIVE)).getOrThrow().pricing)
        assertEquals(created.id, net.shareAsync(ShareCatalogRequest(created.id, "b1")).getOrThrow().id)
        assertEquals("Summer", net.unshareAsync(UnshareCatalogRequest(created.id, "b1")).getOrThrow().name)
        // delete returns a response wrapper whose payload is the deleted catalog.
        assertEquals(created.id, net.deleteAsync(DeleteCatalogRequest(created.id, "b1")).getOrThrow().payload?.id)
        // An empty request lists catalogs of both businesses, so only b2's Other remains once b1's
        // catalog is deleted.
        var left: List<String>? = null
        @Suppress("DEPRECATION")
        net.retrieve(RetrieveCatalogRequest()) { catalogs -> left = catalogs.map { it.name } }
        assertEquals(listOf("Other"), left)
    }

    @Test
    fun `a shared catalog is read by its token without a login, an unknown token is NotFound`() = runBlocking {
        val net = CatalogNetwork.shared()
        // The token contains a slash and a space, and the lookup must keep it intact to match.
        sdk.backend.store.put("catalogs", """{"id":"c1","name":"Spring","shareToken":"t/1 x","items":[{"productId":"p1","productName":"Tea"}]}""")
        val public = net.publicByTokenAsync("t/1 x").getOrThrow()
        assertEquals("Spring" to listOf("p1"), public.name to public.items.map { it.productId })
        assertIs<ApiError.NotFound>(net.publicByTokenAsync("nope").exceptionOrNull())
        var called = false
        // In the callback form, a missing token arrives as null rather than as an error.
        @Suppress("DEPRECATION")
        net.publicByToken("nope") { called = true; assertNull(it) }
        assertEquals(true, called)
    }
}
