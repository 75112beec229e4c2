/*
 * Checks conversions and decoding of commerce types without any SDK or server. The chain runs from
 * product to cart item to order line, then through order and gateway-config JSON decoded by
 * AppJson.json, carrier tracking templates and wishlist ids. Each test builds values directly or
 * decodes a literal body. A change to a mapper, a default or a serializer therefore shows up here
 * as a mismatched field.
 */
package com.seldaro.core.feature.commerce

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.order.mapper.toOrderItem
import com.seldaro.core.feature.order.network.CreateOrderResponse
import com.seldaro.core.feature.order.status.OrderStatus
import com.seldaro.core.feature.payment.config.network.PaymentGatewayConfigResponse
import com.seldaro.core.feature.payment.gateways.PaymentGateway
import com.seldaro.core.feature.payment.gateways.PaymentGatewayRegistry
import com.seldaro.core.feature.product.model.Product
import com.seldaro.core.feature.product.model.ProductPrice
import com.seldaro.core.feature.shipping.carrier.model.ShippingCarrier
import com.seldaro.core.feature.shipping.carrier.network.ShipmentTrackingResponse
import com.seldaro.core.feature.wishlist.model.Wishlist
import com.seldaro.core.network.AppJson
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNotEquals
import kotlin.test.assertTrue

/** The rules the 003 commerce types carry (cart to order, gateways, carriers, wishlists), used as an app uses them. */
class CommerceRulesTest {
    private val json = AppJson.json

    @Test
    fun productGoesToCartAndCartLineToOrderLine() {
        val product = Product(productPriceId = "price-1").apply { id = "p1" }
        // With an empty inventory id, the cart item falls back to the product id for both id and
        // inventoryId, and the product's price id becomes pricingTypeId.
        val fallback = product.toCartItem("")
        assertEquals(listOf("p1", "p1", "p1", "price-1"), listOf(fallback.id, fallback.inventoryId, fallback.productId, fallback.pricingTypeId))
        // A non-empty inventory id is used for both id and inventoryId.
        assertEquals(listOf("inv-9", "inv-9"), product.toCartItem("inv-9").let { listOf(it.id, it.inventoryId) })
        val cartItem = product.toCartItem("inv-9").copy(userId = "u1", businessId = "b1", quantity = 3)

        val price = ProductPrice(price = Money(12_000), finalPrice = Money(10_800), discount = Money(1_200), tax = 18.0)
        val line = cartItem.toOrderItem(productName = "Tea", price = price)
        assertEquals(listOf("u1", "b1", "p1", "Tea"), listOf(line.userId, line.businessId, line.productId, line.productName))
        assertEquals(3, line.quantity)
        assertEquals(Money(12_000), line.price)
        // finalPrice is the unit final price times the quantity, 10,800 × 3 = 32,400, while price
        // and discount stay per unit.
        assertEquals(Money(32_400), line.finalPrice)
        assertEquals(Money(1_200), line.discount)
        // Tax is 18% of that total: 32,400 × 0.18 = 5,832.
        assertEquals(Money(5_832), line.tax)
        // saleTime is stamped when the line is converted.
        assertTrue(line.saleTime > 0)
        // Without a price, the line's finalPrice is Money.ZERO.
        assertEquals(Money.ZERO, cartItem.toOrderItem().finalPrice)
    }

    @Test
    fun orderPayloadDecodes() {
        // The body has an extra field and a null reason, and the shared Json is expected to accept
        // both.
        val body = """{"status":"SUCCESS","payload":{"id":"o1","orderId":17,"userId":"u1","status":"CONFIRMED",
            "pendingAmount":25000,"coupon":500,"reason":null,"extra":true}}"""
        val order = json.decodeFromString<CreateOrderResponse>(body).payload!!
        assertEquals("o1", order.id)
        // The status string decodes to OrderStatus, and the plain amount numbers decode to Money.
        assertEquals(OrderStatus.CONFIRMED, order.status)
        assertEquals(Money(25_000), order.pendingAmount)
        assertEquals(Money(500), order.coupon)
    }

    @Test
    fun gatewayRegistryResetsAndUnknownGatewayFallsBack() {
        PaymentGatewayRegistry.activeGateway = PaymentGateway.STRIPE
        // reset() puts the active gateway back to PHONE_PE, whatever was set before.
        PaymentGatewayRegistry.reset()
        assertEquals(PaymentGateway.PHONE_PE, PaymentGatewayRegistry.activeGateway)

        val body = """{"status":"SUCCESS","payload":{"id":"g1","gateway":"PAYU","captureMode":"MANUAL"}}"""
        val config = json.decodeFromString<PaymentGatewayConfigResponse>(body).payload!!
        // A gateway name the enum does not list (PAYU) decodes to RAZORPAY instead of failing.
        assertEquals(PaymentGateway.RAZORPAY, config.gateway)
        assertEquals("g1", config.id)
    }

    @Test
    fun knownCarriersHaveTrackingTemplatesAndTrackingDecodes() {
        // Every code except CODE_CUSTOM needs a template containing {tracking_number}, and the
        // code itself is the failure message.
        for (code in ShippingCarrier.ALL_CODES - ShippingCarrier.CODE_CUSTOM) {
            assertTrue("{tracking_number}" in ShippingCarrier.defaultTrackingUrlTemplate(code), code)
        }
        assertEquals("", ShippingCarrier.defaultTrackingUrlTemplate(ShippingCarrier.CODE_CUSTOM))
        // An unlisted code gets an empty template, the same as custom.
        assertEquals("", ShippingCarrier.defaultTrackingUrlTemplate("delhivery"))

        val body = """{"status":"SUCCESS","payload":{"trackingNumber":"AWB1","currentStatus":"IN_TRANSIT",
            "events":[{"status":"PICKED_UP","location":"Pune","timestamp":"2026-01-02T10:00:00Z"}]}}"""
        val tracking = json.decodeFromString<ShipmentTrackingResponse>(body).payload!!
        assertEquals("Pune", tracking.events.single().location)
        assertEquals("IN_TRANSIT", tracking.currentStatus)
    }

    @Test
    fun wishlistKeepsItsSentIdElseGetsAFreshOne() {
        assertEquals("w1", json.decodeFromString<Wishlist>("""{"id":"w1","name":"Gifts"}""").id)
        // A body without an id gets a generated non-blank id, which differs from that of another
        // new Wishlist.
        val fresh = json.decodeFromString<Wishlist>("{}")
        assertTrue(fresh.id.isNotBlank())
        assertNotEquals(fresh.id, Wishlist().id)
    }
}
