/*
 * Holds app-wide settings as mutable properties: branding, currency, tenant identity, platform and
 * domain. Version, branding and appType are open, so a subclass can override them, and shared()
 * returns the instance registered in SeldaroKoin.
 */
package com.seldaro.core.app

import com.seldaro.core.di.SeldaroKoin
import com.seldaro.core.handler.SeldaroScope
import com.seldaro.core.network.AppJson
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json

open class AppConfig {
    open val version: String = "0.0.41"

    protected val decoder: Json = AppJson.json
    /**
     * Each AppConfig instance creates its own scope from SeldaroScope.
     */
    val scope: CoroutineScope = SeldaroScope.create()

    companion object {
        // Resolves the instance registered in SeldaroKoin rather than constructing a new one.
        fun shared(): AppConfig = SeldaroKoin.get()
    }

    open var appName: String = ""
    open var tagline: String = "Your All-in-One Commerce Platform"
    open var logoUrl: String = ""
    /**
     * Unlike the other settings, this is a non-open val, so every instance keeps this country
     * code.
     */
    val countryCode: String = "IN"
    var currency: String = ""
    var currencySymbol: String = ""
    var business: Any? = null

    var businessId: String = ""
    open var appType: AppType = AppType.E_COMMERCE
    var platformType: PlatformType = PlatformType.Mobile
    var platform: PlatformType = PlatformType.Android

    var domainUrl: String = "https://sdk-vendor.example"

    /**
     * Resets only tenant identity; branding, currency, platform and domain settings keep their
     * values.
     */
    fun clearTenantState() {
        business = null
        businessId = ""
    }
}
