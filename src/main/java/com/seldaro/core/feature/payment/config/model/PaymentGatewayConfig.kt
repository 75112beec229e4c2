package com.seldaro.core.feature.payment.config.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.payment.gateways.PaymentGateway
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Configured payment gateway for a business or store.
 */
@Serializable
data class PaymentGatewayConfig(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("storeId")
    val storeId: String = "",
    @SerialName("gateway")
    val gateway: PaymentGateway = PaymentGateway.RAZORPAY,
    @SerialName("displayName")
    val displayName: String = "",
    @SerialName("isActive")
    val isActive: Boolean = false,
    @SerialName("isTestMode")
    val isTestMode: Boolean = true,
    @SerialName("isConfigured")
    val isConfigured: Boolean = false,
    @SerialName("supportedMethods")
    val supportedMethods: List<String> = emptyList(),
    @SerialName("captureMode")
    val captureMode: GatewayCaptureMode = GatewayCaptureMode.AUTO,
    @SerialName("ownershipType")
    val ownershipType: GatewayOwnership = GatewayOwnership.PLATFORM,
    @SerialName("priority")
    val priority: Int = 0,
    @SerialName("fallbackGateways")
    val fallbackGateways: List<PaymentGateway> = emptyList(),
    @SerialName("lastTestedAt")
    val lastTestedAt: String = ""
) : BaseDataClass()
