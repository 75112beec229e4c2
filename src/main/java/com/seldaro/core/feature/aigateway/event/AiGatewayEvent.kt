/*
 * Constant path segments, one base prefix and four endpoint suffixes, each beginning with a slash.
 */
package com.seldaro.core.feature.aigateway.event

/**
 * AI gateway endpoint paths.
 */
object AiGatewayEvent {
	const val api = "/api/ai"
	const val models = "/models"
	const val chat = "/chat"
	const val usage = "/usage"
	const val policy = "/policy"
}
