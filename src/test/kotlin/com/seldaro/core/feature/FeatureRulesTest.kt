/*
 * Checks identity, profile and locale model rules through their public calls and through
 * AppJson.json: permission key mapping, per-app gate flags, id building and validation, token
 * masking, decode defaults, language list handling, credential type tags and localization
 * fallbacks.
 */
package com.seldaro.core.feature

import com.seldaro.core.feature.auth.model.Permission
import com.seldaro.core.feature.auth.model.SeldaroUser
import com.seldaro.core.feature.auth.model.UserProfile
import com.seldaro.core.feature.auth.model.UserRole
import com.seldaro.core.feature.auth.network.AuthCredentials
import com.seldaro.core.feature.auth.network.LanguageResponse
import com.seldaro.core.feature.auth.network.LinkRequest
import com.seldaro.core.feature.employee.permission.EmployeePermissions
import com.seldaro.core.feature.person.model.PersonCredential
import com.seldaro.core.feature.person.model.PersonProfile
import com.seldaro.core.feature.profile.model.Profile
import com.seldaro.core.feature.userplatformprofile.flags.ProfileGateFlags
import com.seldaro.core.network.AppJson
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertTrue

/** The rules the 004 identity, profile and locale types carry, used as an app uses them. */
class FeatureRulesTest {
    private val json = AppJson.json

    @Test
    fun employeePermissionKeysMapBothWays() {
        // Round trip over every listed key: key to permission and back must give the same key, and
        // the !! fails the test if a key has no permission.
        for (key in EmployeePermissions.allPermissions) {
            assertEquals(key, EmployeePermissions.storageKeyFor(EmployeePermissions.permissionFor(key)!!))
        }
        assertEquals(Permission.PROCESS_REFUND, EmployeePermissions.permissionFor("canProcessRefund"))
        // An unlisted key maps to null, and ADMIN_ALL has no storage key, so not every Permission
        // has one.
        assertNull(EmployeePermissions.permissionFor("canRefund"))
        assertNull(EmployeePermissions.storageKeyFor(Permission.ADMIN_ALL))
    }

    @Test
    fun profileGateIsOnOnlyForListedApps() {
        assertTrue(ProfileGateFlags.isEnabled("com.seldaro.mandee-business"))
        // An id not on the list reads false.
        assertFalse(ProfileGateFlags.isEnabled("com.seldaro.other"))
    }

    @Test
    fun personIdsAreBuiltFromCheckedSegmentsAndNumbersShowLast4() {
        assertEquals("u1", PersonProfile.idFor("u1"))
        // Without a number the credential id still ends in a separator, leaving an empty last
        // segment.
        assertEquals("u1:PASSPORT:", PersonCredential.idFor("u1", "PASSPORT"))
        assertEquals("u1:PASSPORT:ab12", PersonCredential.idFor("u1", "PASSPORT", "ab12"))
        // A blank user id, or a colon inside the type or the number, throws
        // IllegalArgumentException, since a colon separates the segments.
        assertFailsWith<IllegalArgumentException> { PersonCredential.idFor(" ", "PASSPORT") }
        assertFailsWith<IllegalArgumentException> { PersonCredential.idFor("u1", "PASS:PORT") }
        assertFailsWith<IllegalArgumentException> { PersonCredential.idFor("u1", "PASSPORT", "a:b") }

        val credential = PersonCredential(credentialNumber = "K8812345")
        assertTrue(credential.hasCredentialNumber)
        // The last four of K8812345 is 2345; a number shorter than four, such as 123, comes back
        // whole.
        assertEquals("2345", credential.credentialNumberLast4)
        assertEquals("123", PersonCredential(credentialNumber = "123").credentialNumberLast4)
        assertFalse(PersonCredential().hasCredentialNumber)
    }

    @Test
    fun userProfileToStringMasksTokens() {
        val text = UserProfile(appId = "a1", accessToken = "secret-token", refreshToken = "").toString()
        // The mask shows the token's length, 12 for secret-token, and an empty token as <empty>;
        // the word secret must not appear anywhere.
        assertTrue("accessToken=<redacted:12>" in text, text)
        assertTrue("refreshToken=<empty>" in text, text)
        assertFalse("secret" in text)
    }

    @Test
    fun userIdFallsBackToAFreshIdAndAdminRolesGrantAdminAll() {
        val decoded = json.decodeFromString<SeldaroUser>("""{"id":"u-7","roleType":"ADMIN","name":"Asha"}""")
        assertEquals("u-7", decoded.id)
        assertTrue(decoded.isAdmin())
        // An empty object still decodes with a non-blank id, so a missing id is filled with a
        // generated one.
        assertTrue(json.decodeFromString<SeldaroUser>("{}").id.isNotBlank())
        // ADMIN counts as admin; OWNER and USER do not.
        assertFalse(SeldaroUser(roleType = UserRole.OWNER).isAdmin())
        assertFalse(SeldaroUser(roleType = UserRole.USER).isAdmin())
    }

    @Test
    fun knownLanguagesSplitAndJoin() {
        // id is set after construction; withKnownLanguages must carry it over, as checked below.
        val profile = Profile(knownLanguages = " en, ,fr ").apply { id = "p1" }
        // Entries are trimmed and blank ones dropped: " en, ,fr " gives en and fr.
        assertEquals(listOf("en", "fr"), profile.knownLanguagesAsList())
        val updated = profile.withKnownLanguages(listOf("hi", "ta"))
        assertEquals("hi,ta", updated.knownLanguages)
        assertEquals("p1", updated.id)
        assertEquals(emptyList(), Profile().knownLanguagesAsList())
    }

    @Test
    fun authCredentialsCarryTheirTypeTag() {
        // Encoding writes a lower-case type tag, and decoding picks the subtype by that tag.
        val body = json.encodeToString(LinkRequest("u1", AuthCredentials.GitHub("gh-token")))
        assertTrue(""""type":"github"""" in body, body)
        val facebook = json.decodeFromString<AuthCredentials>("""{"type":"facebook","accessToken":"fb"}""")
        assertEquals(AuthCredentials.Facebook("fb"), facebook)
        val mobile = json.decodeFromString<AuthCredentials>("""{"type":"mobile","mobile":"98765","dialCode":"+91"}""")
        assertEquals(AuthCredentials.Mobile("98765", "+91"), mobile)
    }

    @Test
    fun localizationBundleForALocaleKeepsDefaultsForMissingStrings() {
        // Only three strings are sent; every other string, including the whole absent address
        // section, keeps its default text.
        val hindi = json.decodeFromString<LanguageResponse>(
            """{"status":"SUCCESS","payload":{"inventory":{"inventoryTitle":"इन्वेंटरी"},
               "order":{"orderTitle":"ऑर्डर"},"stockList":{"stockListTitle":"स्टॉक"}}}""",
        ).payload!!
        assertEquals("इन्वेंटरी", hindi.inventory.inventoryTitle)
        assertEquals("ऑर्डर", hindi.order.orderTitle)
        assertEquals("स्टॉक", hindi.stockList.stockListTitle)
        assertEquals("Create Inventory", hindi.inventory.inventoryCreate)
        assertEquals("Address", hindi.address.addressTitle)
    }
}
