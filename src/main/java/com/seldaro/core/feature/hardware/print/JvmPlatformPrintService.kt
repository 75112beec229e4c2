package com.seldaro.core.feature.hardware.print

import com.seldaro.core.log.SeldaroLogger
import java.awt.Desktop
import java.io.File
import java.util.concurrent.CancellationException

/**
 * Desktop JVM implementation of [PlatformPrintService].
 *
 * Writes the HTML content to a temporary file and opens it in the system's default
 * browser via [Desktop]. The temporary HTML file is flagged with [File.deleteOnExit].
 */
class JvmPlatformPrintService : PlatformPrintService {

    override val isSupported: Boolean get() = Desktop.isDesktopSupported()

    override suspend fun printHtml(htmlContent: String, jobName: String): PrintResult {
        return try {
            // The job name becomes part of the temp file prefix; createTempFile adds a random
            // suffix, so repeated jobs never collide.
            val tempFile = File.createTempFile("print_$jobName", ".html")
            tempFile.writeText(htmlContent)
            // The file must outlive this call because the browser reads it after browse returns;
            // it is removed only when the JVM exits.
            tempFile.deleteOnExit()
            if (Desktop.isDesktopSupported()) {
                Desktop.getDesktop().browse(tempFile.toURI())
                PrintResult.SUCCESS
            } else {
                PrintResult.NOT_SUPPORTED
            }
        } catch (ce: CancellationException) { throw ce }
        catch (e: Exception) {
            SeldaroLogger.e("PlatformPrint", "printHtml failed for job '$jobName'", e)
            PrintResult.ERROR
        }
    }
}
