/*
 * Drives DocumentNetwork through round trips against a StandInBackend, covering document configs,
 * templates and generated documents. Each test creates records and then reads them back through
 * other calls, so the effect of one call shows only in the answer of a later one. Setup follows
 * the other network tests: the backend starts as a field, init registers the core and document
 * modules, and both stop after every test.
 */
package com.seldaro.core.feature.document

import com.seldaro.core.di.SeldaroSDK
import com.seldaro.core.di.coreModule
import com.seldaro.core.error.ApiError
import com.seldaro.core.feature.document.di.documentModule
import com.seldaro.core.feature.document.model.DocumentConfig
import com.seldaro.core.feature.document.model.DocumentTemplate
import com.seldaro.core.feature.document.network.AnalysisDocumentConfigRequest
import com.seldaro.core.feature.document.network.AnalysisDocumentConfigResponse
import com.seldaro.core.feature.document.network.CreateDocumentConfigRequest
import com.seldaro.core.feature.document.network.CreateDocumentTemplateRequest
import com.seldaro.core.feature.document.network.DeleteDocumentConfigRequest
import com.seldaro.core.feature.document.network.DeleteDocumentTemplateRequest
import com.seldaro.core.feature.document.network.DocumentExtensionsConfigRequest
import com.seldaro.core.feature.document.network.DocumentExtensionsConfigResponse
import com.seldaro.core.feature.document.network.DocumentNetwork
import com.seldaro.core.feature.document.network.GenerateDocumentRequest
import com.seldaro.core.feature.document.network.RetrieveAllDocumentTemplatesRequest
import com.seldaro.core.feature.document.network.RetrieveAllGeneratedDocumentsRequest
import com.seldaro.core.feature.document.network.RetrieveDocumentConfigRequest
import com.seldaro.core.feature.document.network.RetrieveDocumentTemplateRequest
import com.seldaro.core.feature.document.network.RetrieveGeneratedDocumentRequest
import com.seldaro.core.feature.document.network.UpdateDocumentConfigRequest
import com.seldaro.core.feature.document.network.UpdateDocumentTemplateRequest
import com.seldaro.stub.backend.StandInBackend
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertIs

class DocumentNetworkTest {
    private val backend = StandInBackend.start()

    init {
        SeldaroSDK.init {
            appId = "com.example.shop"
            brandSeedColor = 0xFF00796BUL
            apiBaseUrl = backend.baseUrl
            tokenProvider { "token" }
            modules { +coreModule; +documentModule }
        }
    }

    @AfterTest
    fun stop() {
        SeldaroSDK.stop()
        backend.stop()
    }

    @Test
    fun `document configs are created, updated, listed, analysed and deleted`() = runBlocking {
        val net = DocumentNetwork.shared()
        // A second config for b2 is created next, so the b1 lookup below has to filter by
        // business.
        val config = DocumentConfig.create("b1", DocumentConfig.TYPE_RECEIPT, numberPrefix = "RCT")
        val id = net.createConfigAsync(CreateDocumentConfigRequest(config)).getOrThrow().payload!!.id
        net.createConfigAsync(CreateDocumentConfigRequest(DocumentConfig.create("b2", DocumentConfig.TYPE_RECEIPT))).getOrThrow()
        // The update sends the id returned by create alongside a copy of the local config with a
        // footer added.
        net.updateConfigAsync(UpdateDocumentConfigRequest(id, config.copy(footerNote = "Thank you"))).getOrThrow()
        // single() fails if the b2 config shows up under b1 or if the update added a second record
        // instead of replacing the first.
        val stored = net.retrieveConfigAsync(RetrieveDocumentConfigRequest("b1")).getOrThrow().payload.single()
        // The stored record must keep the created id, business and prefix while gaining the
        // footer.
        assertEquals(listOf(id, "b1", "RCT", "Thank you"), listOf(stored.id, stored.businessId, stored.numberPrefix, stored.footerNote))
        // The response type is given as a type argument; the analysis payload is raw JSON, so
        // businessId is reached through jsonObject rather than a typed field.
        val analysis = net.analysisConfigAsync<AnalysisDocumentConfigResponse>(AnalysisDocumentConfigRequest("b1")).getOrThrow()
        assertEquals("b1", analysis.payload!!.jsonObject["businessId"]!!.jsonPrimitive.content)
        // Only success is required of the extensions call; its payload is not inspected.
        net.extensionsConfigAsync<DocumentExtensionsConfigResponse>(DocumentExtensionsConfigRequest("b1")).getOrThrow()
        net.deleteConfigAsync(DeleteDocumentConfigRequest(id)).getOrThrow()
        // After the delete, the b1 lookup returns an empty list rather than a failure.
        assertEquals(emptyList(), net.retrieveConfigAsync(RetrieveDocumentConfigRequest("b1")).getOrThrow().payload)
    }

    @Test
    fun `templates are created, updated, fetched, listed and deleted`() = runBlocking<Unit> {
        val net = DocumentNetwork.shared()
        val template = DocumentTemplate.create("b1", "Plain invoice", htmlTemplate = "<h1>{{number}}</h1>")
        val id = net.createTemplateAsync(CreateDocumentTemplateRequest(template)).getOrThrow().payload!!.id
        net.updateTemplateAsync(UpdateDocumentTemplateRequest(id, template.copy(name = "Bold invoice"))).getOrThrow()
        assertEquals("Bold invoice", net.retrieveTemplateAsync(RetrieveDocumentTemplateRequest(templateId = id)).getOrThrow().payload?.name)
        // Exactly one template exists for b1, so the update replaced the record instead of adding
        // one.
        assertEquals(1, net.retrieveAllTemplatesAsync(RetrieveAllDocumentTemplatesRequest("b1")).getOrThrow().payload.size)
        net.deleteTemplateAsync(DeleteDocumentTemplateRequest(id)).getOrThrow()
        // A retrieve after the delete must fail with ApiError.NotFound specifically, not just any
        // error.
        assertIs<ApiError.NotFound>(net.retrieveTemplateAsync(RetrieveDocumentTemplateRequest(templateId = id)).exceptionOrNull())
    }

    @Test
    fun `generated documents are created, fetched and listed`() = runBlocking {
        val net = DocumentNetwork.shared()
        // referenceId and referenceType are sent as given; nothing with that reference is seeded
        // first, and the call still returns a document with a new id.
        val doc = net.generateAsync(GenerateDocumentRequest(businessId = "b1", type = "INVOICE", referenceId = "o-17", referenceType = "ORDER"))
            .getOrThrow().payload!!
        assertEquals("b1", net.retrieveGeneratedAsync(RetrieveGeneratedDocumentRequest(doc.id)).getOrThrow().payload?.businessId)
        // The b1 list holds exactly the one document generated above.
        assertEquals(listOf(doc.id), net.retrieveAllGeneratedAsync(RetrieveAllGeneratedDocumentsRequest("b1")).getOrThrow().payload.map { it.id })
    }
}
