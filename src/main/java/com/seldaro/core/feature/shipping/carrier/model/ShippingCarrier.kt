package com.seldaro.core.feature.shipping.carrier.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * Configurable shipping carrier.
 *
 * The [trackingUrlTemplate] is used to generate tracking links --
 * it should contain the literal "{tracking_number}" placeholder.
 *
 * Known carrier codes are defined as constants for convenience, but the field
 * is stored as a plain String so custom carriers are possible.
 */
@Serializable
data class ShippingCarrier(
    val businessId: String = "",
    val name: String = "",
    val code: String = CODE_CUSTOM,
    val trackingUrlTemplate: String = "",   // e.g. "https://www.delhivery.com/track/package/{tracking_number}"
    val isActive: Boolean = true
) : BaseDataClass() {

    /**
     * Every code except CODE_CUSTOM has a default template below; CODE_CUSTOM and unknown codes
     * fall through to the empty string.
     */
    companion object {
        // ── Well-known carrier codes ──────────────────────────────────────────
        const val CODE_DELHIVERY      = "DELHIVERY"
        const val CODE_BLUEDART       = "BLUEDART"
        const val CODE_DTDC           = "DTDC"
        const val CODE_ECOM_EXPRESS   = "ECOM_EXPRESS"
        const val CODE_INDIA_POST     = "INDIA_POST"
        const val CODE_FEDEX          = "FEDEX"
        const val CODE_DHL            = "DHL"
        /**
         * Also the default for code, so a carrier built without one counts as custom and gets an
         * empty default template.
         */
        const val CODE_CUSTOM         = "CUSTOM"

        /**
         * A code outside this set is still a valid value for code, since the field is a plain
         * String; this set lists only the codes that have named constants.
         */
        val ALL_CODES = setOf(
            CODE_DELHIVERY, CODE_BLUEDART, CODE_DTDC, CODE_ECOM_EXPRESS,
            CODE_INDIA_POST, CODE_FEDEX, CODE_DHL, CODE_CUSTOM
        )

        /** Creates a carrier; the tracking URL template defaults to empty. */
        fun create(
            businessId: String,
            name: String,
            code: String,
            trackingUrlTemplate: String = "",
            isActive: Boolean = true
        ) = ShippingCarrier(
            businessId          = businessId,
            name                = name,
            code                = code,
            trackingUrlTemplate = trackingUrlTemplate,
            isActive            = isActive
        )

        /**
         * Returns the default tracking URL template for a well-known carrier code,
         * or an empty string for any other code.
         */
        fun defaultTrackingUrlTemplate(code: String): String = when (code) {
            // Each URL here keeps the literal "{tracking_number}" placeholder required by
            // trackingUrlTemplate, so a caller can fill any of them the same way.
            CODE_DELHIVERY    -> "https://www.delhivery.com/track/package/{tracking_number}"
            CODE_BLUEDART     -> "https://www.bluedart.com/tracking?tracknumbers={tracking_number}"
            CODE_DTDC         -> "https://www.dtdc.in/tracking.asp?strCnno={tracking_number}"
            CODE_ECOM_EXPRESS -> "https://ecomexpress.in/tracking/?awb_field={tracking_number}"
            // The query parameter name differs per carrier, so each template carries its own full
            // query rather than a shared suffix.
            CODE_INDIA_POST   -> "https://www.indiapost.gov.in/_layouts/15/dop.portal.tracking/trackconsignment.aspx?id={tracking_number}"
            CODE_FEDEX        -> "https://www.fedex.com/fedextrack/?trknbr={tracking_number}"
            CODE_DHL          -> "https://www.dhl.com/en/express/tracking.html?AWB={tracking_number}"
            else              -> ""
        }
    }
}
