/*
 * Holds shared string constants for data import and export: an API path, three event names and
 * "jobs".
 */
package com.seldaro.core.feature.dataio.event

class DataIOEvent private constructor() {
    companion object {
        const val api = "/api/data/"
        const val exportCreate = "CREATE_EXPORT"
        const val importCreate = "CREATE_IMPORT"
        const val jobStatus = "JOB_STATUS"
        const val jobs = "jobs"
    }
}
