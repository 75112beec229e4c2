package com.seldaro.core.feature.hardware.print

/**
 * Platform-native HTML print interface.
 *
 * Accepts a full HTML string and delegates to the platform's print pipeline.
 * On Desktop JVM the HTML file is opened in the system default browser.
 */
interface PlatformPrintService {
    /**
     * Sends a full HTML document to the platform's print service.
     *
     * @param htmlContent Full HTML string.
     * @param jobName     Name of the print job.
     */
    suspend fun printHtml(htmlContent: String, jobName: String): PrintResult

    /** True if this platform supports native HTML printing. */
    val isSupported: Boolean
}
