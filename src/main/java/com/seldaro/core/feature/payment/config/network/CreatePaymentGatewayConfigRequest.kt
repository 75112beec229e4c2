/*
 * Serializable request body for creating a payment gateway configuration, carrying the business,
 * gateway choice, capture mode and gateway credentials.
 */
package com.seldaro.core.feature.payment.config.network

import com.seldaro.core.feature.payment.config.model.GatewayCaptureMode
import com.seldaro.core.feature.payment.gateways.PaymentGateway
import kotlinx.serialization.Serializable

/**
 * Only businessId and gateway lack defaults and must be supplied; unless set, the config starts in
 * test mode with automatic capture and empty store, name and credential fields.
 */
@Serializable
data class CreatePaymentGatewayConfigRequest(
    val businessId: String,
    val storeId: String = "",
    val gateway: PaymentGateway,
    val displayName: String = "",
    val isTestMode: Boolean = true,
    val captureMode: GatewayCaptureMode = GatewayCaptureMode.AUTO,
    val supportedMethods: List<String> = emptyList(),
    val keyId: String = "",
    val keySecret: String = "",
    val webhookSecret: String = "",
)
