/*
 * Holds metadata for one generated document as a serializable value whose fields all have
 * defaults, so decoding accepts absent keys; the companion factory builds instances from five core
 * fields.
 */
package com.seldaro.core.feature.document.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each SerialName repeats its property name, so JSON keys match the Kotlin names; type falls back
 * to INVOICE when absent.
 */
@Serializable
data class GeneratedDocument(
    @SerialName("documentId")
    val documentId: String = "",
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("type")
    val type: String = "INVOICE",
    @SerialName("url")
    val url: String = "",
    @SerialName("generatedAt")
    val generatedAt: String = "",
    @SerialName("documentNumber")
    val documentNumber: String = "",
    @SerialName("configId")
    val configId: String = "",
    @SerialName("templateId")
    val templateId: String = "",
) : BaseDataClass() {
    companion object {
        /**
         * documentNumber, configId and templateId are not parameters, so instances built here keep
         * their defaults for those three.
         */
        fun create(
            documentId: String,
            businessId: String,
            type: String,
            url: String,
            generatedAt: String
        ): GeneratedDocument {
            return GeneratedDocument(
                documentId = documentId,
                businessId = businessId,
                type = type,
                url = url,
                generatedAt = generatedAt
            )
        }
    }
}
