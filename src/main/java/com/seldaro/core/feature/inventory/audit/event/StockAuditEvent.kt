/*
 * Holds stock audit string constants, reached only through the companion because the constructor
 * is private.
 */
package com.seldaro.core.feature.inventory.audit.event

class StockAuditEvent private constructor() {
    companion object {
        /**
         * Ends in a slash, so a segment appended to it needs no leading slash.
         */
        const val api = "/api/inventory/audit/"
        const val create = "CREATE"
        const val retrieve = "RETRIEVE"
        const val delete = "DELETE"
        const val update = "UPDATE"
        const val recordCount = "record-count"
        const val complete = "complete"
        const val apply = "apply"
        const val report = "report"
    }
}
