/*
 * Unit tests for small core helpers. They cover version gating, config and API key parsing,
 * dial-code search, one-line addresses, cart-to-order mapping, vocabulary keys, the payment
 * gateway registry, Html decoding and tenant-scoped view-model state. Only the tenant test starts
 * SeldaroSDK, and it stops the SDK in `finally` so that global state does not outlive it.
 */
package com.seldaro.core.feature.local

import com.seldaro.core.config.ApiKeyParser
import com.seldaro.core.config.SeldaroConfigFile
import com.seldaro.core.country.ALL_COUNTRIES
import com.seldaro.core.country.DialCodeHelper
import com.seldaro.core.di.SeldaroSDK
import com.seldaro.core.di.coreModule
import com.seldaro.core.feature.address.model.Address
import com.seldaro.core.feature.address.util.AddressUtil
import com.seldaro.core.feature.cart.model.CartItem
import com.seldaro.core.feature.localization.VocabularyKeys
import com.seldaro.core.feature.localization.model.VocabularyBundle
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.order.mapper.toOrderItem
import com.seldaro.core.feature.payment.gateways.PaymentGateway
import com.seldaro.core.feature.payment.gateways.PaymentGatewayRegistry
import com.seldaro.core.feature.product.model.ProductPrice
import com.seldaro.core.feature.version.GateResult
import com.seldaro.core.feature.version.VersionGate
import com.seldaro.core.feature.web.Html
import com.seldaro.core.network.AppJson
import com.seldaro.core.network.rest.SeldaroClientConfig
import com.seldaro.core.viewModel.TenantKey
import com.seldaro.core.viewModel.TenantScopedViewModel
import kotlinx.coroutines.runBlocking
import java.lang.reflect.Modifier
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertTrue

class HelpersTest {
    @Test
    fun `version gate requires, recommends or allows`() = runBlocking {
        // "1.2.0" passes a minimum of "1.2", so the missing patch part counts as equal.
        assertEquals(GateResult.Allowed, VersionGate.check("1.2.0", "1.2"))
        assertEquals(GateResult.UpdateRequired, VersionGate.check("1.1.9", "1.2"))
        // "1.4.2-rc1+7" is accepted despite its pre-release and build suffixes. It meets the
        // minimum 1.0 but is below the recommended 1.5, so an update is recommended.
        assertEquals(GateResult.UpdateRecommended, VersionGate.check("1.4.2-rc1+7", "1.0", "1.5"))
        assertFailsWith<IllegalArgumentException> { VersionGate.check(" ", "1.0") }
        // The explicit `Unit` makes `runBlocking` return `Unit`, which a test function needs.
        Unit
    }

    @Test
    fun `config file takes defaults and API keys tell test and publishable apart`() {
        val file = AppJson.json.decodeFromString(SeldaroConfigFile.serializer(), """{"apiKey":"pk_test_1","modules":["wallet"]}""")
        // Fields missing from the JSON take the constructor defaults, so the decoded file equals
        // one built from only `apiKey` and `modules`.
        assertEquals(SeldaroConfigFile("pk_test_1", modules = listOf("wallet")), file)
        val key = ApiKeyParser.parse(file.apiKey)
        assertTrue(key.isTest && key.isPublic)
        // For "sk_live_9" both flags are false and the raw key is kept as given.
        assertEquals(ApiKeyParser.ApiKeyInfo(isTest = false, isPublic = false, raw = "sk_live_9"), ApiKeyParser.parse("sk_live_9"))
        assertFailsWith<IllegalArgumentException> { ApiKeyParser.parse(" ") }
    }

    @Test
    fun `dial codes are searched by country name`() {
        val helper = DialCodeHelper()
        // The expected codes fix both which countries match "IND" and their order.
        assertEquals(listOf("+246", "+91", "+62"), helper.findCountryCode("IND").map { it.countryPhoneCode })
        // A fragment with no match gives an empty list rather than failing.
        assertEquals(emptyList(), helper.findCountryCode("zzz"))
        assertEquals(ALL_COUNTRIES, helper.getListOfCountries())
        assertEquals("+91", helper.getPreferredCountryCode().countryPhoneCode)
    }

    @Test
    fun `address prints its present parts on one line, a cart line maps to an order line`() {
        // Each present part is followed by one space, so three parts give "12 MG Road Pune " with
        // a trailing space. A null address gives "".
        assertEquals("12 MG Road Pune ", AddressUtil().getAddressToDisplayInSingleLine(Address(house = "12", area = "MG Road", city = "Pune")))
        assertEquals("", AddressUtil().getAddressToDisplayInSingleLine(null))
        val line = CartItem(productId = "p1", quantity = 3).toOrderItem("Tea", ProductPrice(price = Money(1000), finalPrice = Money(900)))
        // `price` keeps the unit list price of 1000, while `finalPrice` is the unit final price
        // times quantity: 900 × 3 = 2700.
        assertEquals(Triple("Tea", Money(1000), Money(2700)), Triple(line.productName, line.price, line.finalPrice))
        // Without a name or a price, `finalPrice` is `Money.ZERO`.
        assertEquals(Money.ZERO, CartItem(quantity = 3).toOrderItem().finalPrice)
    }

    @Test
    fun `every vocabulary key is in ALL and bundles sign their scope`() {
        // Reflection gathers every static String field except MODULE. Any key constant missing
        // from ALL, or any entry of ALL with no constant, then fails the equality below.
        val keys = VocabularyKeys::class.java.declaredFields
            .filter { Modifier.isStatic(it.modifiers) && it.type == String::class.java && it.name != "MODULE" }
            .map { it.get(null) as String }.toSet()
        assertEquals(keys, VocabularyKeys.ALL)
        assertTrue(VocabularyKeys.ALL.containsAll(VocabularyKeys.COMPLIANCE_SENSITIVE))
        // The signature lowercases the locale ("EN" becomes "en"), uppercases the scope ("menu"
        // becomes "MENU"), keeps the last two parts unchanged and joins all four with "|".
        assertEquals("en|MENU|Cafe|42", VocabularyBundle.signatureOf("EN", "menu", "Cafe", "42"))
    }

    @Test
    fun `gateway registry resets to PhonePe and Html takes the tags it is given`() {
        PaymentGatewayRegistry.activeGateway = PaymentGateway.STRIPE
        // The registry is global, so `reset()` is checked to undo the switch made on the line
        // above.
        PaymentGatewayRegistry.reset()
        assertEquals(PaymentGateway.PHONE_PE, PaymentGatewayRegistry.activeGateway)
        // JSON that sets only h1 decodes to an Html that sets only h1, with every other field at
        // its default.
        assertEquals(Html(h1 = "Hi"), AppJson.json.decodeFromString(Html.serializer(), """{"h1":"Hi"}"""))
    }

    /**
     * A minimal tenant-scoped view model. Its `lines` map is keyed by TenantKey, and every
     * tenant's entries are cleared whenever the appId changes.
     */
    class CartViewModel : TenantScopedViewModel() {
        val lines = scoped<List<String>>()
        override fun onAppIdChanged(oldAppId: String, newAppId: String) = clearAllTenants()
    }

    @Test
    fun `switching tenant clears the scoped state`() {
        SeldaroSDK.init { appId = "tenant-a"; brandSeedColor = 0xFF00796BUL; modules { +coreModule } }
        try {
            val vm = CartViewModel()
            vm.lines[vm.currentTenantKey()] = listOf("tea")
            assertEquals(listOf("tea"), vm.lines[TenantKey("tenant-a")])
            // Changing `SeldaroClientConfig.appId` alone moves the current key to "tenant-b" and
            // empties `lines`, so the change reaches `onAppIdChanged`.
            SeldaroClientConfig.appId = "tenant-b"
            assertEquals(TenantKey("tenant-b"), vm.currentTenantKey())
            assertTrue(vm.lines.isEmpty())
        } finally {
            SeldaroSDK.stop()
        }
    }
}
