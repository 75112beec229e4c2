/*
 * Serializable document template holding its owning business, HTML and CSS content and page
 * settings, with a companion of paper and orientation values and a factory.
 */
package com.seldaro.core.feature.document.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

@Serializable
data class DocumentTemplate(
    val businessId: String = "",
    val name: String = "",
    val type: String = "INVOICE",
    val htmlTemplate: String = "",
    val cssStyles: String = "",
    val isDefault: Boolean = false,
    val paperSize: String = "A4",     // A4, LETTER, THERMAL_80MM
    val orientation: String = "PORTRAIT"
) : BaseDataClass() {
    /**
     * These match the field defaults, but the fields are plain strings and accept any value.
     */
    companion object {
        const val PAPER_A4 = "A4"
        const val PAPER_LETTER = "LETTER"
        const val PAPER_THERMAL_80MM = "THERMAL_80MM"
        const val ORIENTATION_PORTRAIT = "PORTRAIT"
        const val ORIENTATION_LANDSCAPE = "LANDSCAPE"

        /**
         * For example, create("b1", "Receipt") yields type INVOICE and paper A4, with empty CSS,
         * isDefault false and PORTRAIT orientation.
         */
        fun create(
            businessId: String, name: String, type: String = "INVOICE",
            htmlTemplate: String = "", paperSize: String = "A4"
        ) = DocumentTemplate(
            businessId = businessId, name = name, type = type,
            htmlTemplate = htmlTemplate, paperSize = paperSize
        )
    }
}
