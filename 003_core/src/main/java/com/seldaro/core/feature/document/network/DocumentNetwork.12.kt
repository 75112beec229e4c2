package com.seldaro.core.feature.document.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.network.rest.BaseNetwork

@InternalSeldaroApi
class DocumentNetwork : BaseNetwork() {
    // Readers for the status and message of each response type, used by the async calls.
    private fun createConfigAsyncStatus(it: DocumentConfigResponse): String =
        it.status

    private fun createConfigAsyncMessage(it: DocumentConfigResponse): String =
        it.message

    private fun updateConfigAsyncStatus(it: DocumentConfigResponse): String =
        it.status

    private fun updateConfigAsyncMessage(it: DocumentConfigResponse): String =
        it.message

    /**
     * Retrieving configs reads a DocumentConfigListResponse, while retrieving a template reads a
     * single DocumentTemplateResponse. If an endpoint's response type changes, its pair of readers
     * must change with it.
     */
    private fun retrieveConfigAsyncStatus(it: DocumentConfigListResponse): String =
        it.status

    private fun retrieveConfigAsyncMessage(it: DocumentConfigListResponse): String =
        it.message

    /**
     * Deleting a config reads the same single DocumentConfigResponse as create and update, not the
     * list type.
     */
    private fun deleteConfigAsyncStatus(it: DocumentConfigResponse): String =
        it.status

    private fun deleteConfigAsyncMessage(it: DocumentConfigResponse): String =
        it.message

    private fun createTemplateAsyncStatus(it: DocumentTemplateResponse): String =
        it.status

    private fun createTemplateAsyncMessage(it: DocumentTemplateResponse): String =
        it.message

    private fun updateTemplateAsyncStatus(it: DocumentTemplateResponse): String =
        it.status

    private fun updateTemplateAsyncMessage(it: DocumentTemplateResponse): String =
        it.message

    private fun retrieveTemplateAsyncStatus(it: DocumentTemplateResponse): String =
        it.status

    private fun retrieveTemplateAsyncMessage(it: DocumentTemplateResponse): String =
        it.message

    /**
     * Listing templates uses DocumentTemplateListResponse; fetching one template uses the single
     * type.
     */
    private fun retrieveAllTemplatesAsyncStatus(it: DocumentTemplateListResponse): String =
        it.status

    private fun retrieveAllTemplatesAsyncMessage(it: DocumentTemplateListResponse): String =
        it.message

    private fun deleteTemplateAsyncStatus(it: DocumentTemplateResponse): String =
        it.status

    private fun deleteTemplateAsyncMessage(it: DocumentTemplateResponse): String =
        it.message

    /**
     * Generated documents follow the same split: one document for generate and retrieve, a list
     * for retrieving all.
     */
    private fun generateAsyncStatus(it: GeneratedDocumentResponse): String =
        it.status

    private fun generateAsyncMessage(it: GeneratedDocumentResponse): String =
        it.message

    private fun retrieveGeneratedAsyncStatus(it: GeneratedDocumentResponse): String =
        it.status

    private fun retrieveGeneratedAsyncMessage(it: GeneratedDocumentResponse): String =
        it.message

    private fun retrieveAllGeneratedAsyncStatus(it: GeneratedDocumentListResponse): String =
        it.status

    private fun retrieveAllGeneratedAsyncMessage(it: GeneratedDocumentListResponse): String =
        it.message

    /**
     * The companion object is empty, but it lets companion extension members be declared on
     * DocumentNetwork from outside this class.
     */
    companion object
}
