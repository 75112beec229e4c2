/*
 * Holds a set of on/off switches for areas of the platform as one serializable value, and each
 * flag is read from and written to a key with the same name as its property.
 */
package com.seldaro.core.feature.platform.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a payload that lacks a key still decodes. For example, an empty
 * object gives twelve flags on, among them inventory and reports, and eight flags off, such as
 * bookings, passkeys and magicLink.
 */
@Serializable
data class PlatformFeatureFlags(
    @SerialName("inventory")
    val inventory: Boolean = true,
    @SerialName("pointOfSale")
    val pointOfSale: Boolean = true,
    @SerialName("onlineStore")
    val onlineStore: Boolean = true,
    @SerialName("wallet")
    val wallet: Boolean = true,
    @SerialName("transactions")
    val transactions: Boolean = true,
    @SerialName("catalog")
    val catalog: Boolean = true,
    @SerialName("customers")
    val customers: Boolean = true,
    @SerialName("employees")
    val employees: Boolean = true,
    @SerialName("bookings")
    val bookings: Boolean = false,
    @SerialName("education")
    val education: Boolean = false,
    @SerialName("crm")
    val crm: Boolean = false,
    @SerialName("payments")
    val payments: Boolean = true,
    @SerialName("notifications")
    val notifications: Boolean = true,
    @SerialName("communication")
    val communication: Boolean = false,
    @SerialName("social")
    val social: Boolean = false,
    @SerialName("passkeys")
    val passkeys: Boolean = false,
    @SerialName("magicLink")
    val magicLink: Boolean = false,
    @SerialName("integrations")
    val integrations: Boolean = false,
    @SerialName("analytics")
    val analytics: Boolean = true,
    @SerialName("reports")
    val reports: Boolean = true
)
