package com.seldaro.core.feature.hardware.printer

/** JVM actual — Bluetooth printing is not available here. Returns null. */
fun createBluetoothPrinterService(): PrinterService? = null
