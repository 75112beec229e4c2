package com.seldaro.core.feature.hardware.print

/** Desktop JVM factory — opens HTML in the system default browser. */
fun createPlatformPrintService(): PlatformPrintService = JvmPlatformPrintService()
