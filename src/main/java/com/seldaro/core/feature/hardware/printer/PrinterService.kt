/*
 * Declares printer operations: find devices through a callback, connect by address, query status,
 * and print raw bytes, an order receipt or a KOT.
 */
package com.seldaro.core.feature.hardware.printer

import com.seldaro.core.feature.order.model.Order

@Deprecated("Moved to com.seldaro.printing (sdk/printing); this copy is unregistered and will be removed after apps migrate off hardwareModule", level = DeprecationLevel.WARNING)
interface PrinterService {
  fun discoverDevices(onFound: (PrinterDevice) -> Unit)
  fun stopDiscovery()
  fun connect(address: String): Boolean
  fun disconnect()
  fun checkStatus(): PrinterStatus
  /**
   * Print calls suspend and return a Boolean for success.
   */
  suspend fun printRaw(data: ByteArray): Boolean
  suspend fun printReceipt(order: Order, businessName: String): Boolean
  suspend fun printKOT(order: Order, tableName: String): Boolean
}
