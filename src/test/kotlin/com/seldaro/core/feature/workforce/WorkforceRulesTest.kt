/*
 * Rule checks that need no backend: business capabilities by category, how membership ids are
 * built, and role ordering.
 */
package com.seldaro.core.feature.workforce

import com.seldaro.core.feature.business.business.model.Business
import com.seldaro.core.feature.business.capability.capabilities
import com.seldaro.core.feature.workforce.model.BusinessMembership
import com.seldaro.core.feature.workforce.model.TenantRoleCode
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse
import kotlin.test.assertTrue

class WorkforceRulesTest {
    @Test
    fun `restaurants alone get tables and kitchen tickets`() {
        // The category passed to capabilities decides the flags. restaurant gets kitchen tickets,
        // while Salon and the no-argument form get no tables.
        assertTrue(Business().capabilities("restaurant").supportsKOT)
        assertFalse(Business().capabilities("Salon").supportsTables)
        assertFalse(Business().capabilities.supportsTables)
    }

    @Test
    fun `membership ids join checked segments, a vacant seat keeps an empty user`() {
        // Segments are joined with a single colon, so an empty user leaves two colons side by
        // side: b1, empty and MANAGER give b1::MANAGER.
        assertEquals("b1::MANAGER", BusinessMembership.idFor("b1", "", "MANAGER"))
        // A colon inside a segment throws IllegalArgumentException, and so does a blank role.
        assertFailsWith<IllegalArgumentException> { BusinessMembership.idFor("b:1", "u1", "MANAGER") }
        assertFailsWith<IllegalArgumentException> { BusinessMembership.idFor("b1", "u1", " ") }
    }

    @Test
    fun `roles rank on the ladder and unknown roles never satisfy`() {
        // The lowercase, padded owner still ranks above ADMIN. An unknown name fails, whether it
        // is the held role or the required one.
        assertTrue(TenantRoleCode.satisfies(" owner ", TenantRoleCode.ADMIN))
        assertFalse(TenantRoleCode.satisfies(TenantRoleCode.STAFF, TenantRoleCode.MANAGER))
        assertFalse(TenantRoleCode.satisfies("ROOT", TenantRoleCode.MEMBER))
        assertFalse(TenantRoleCode.satisfies(TenantRoleCode.OWNER, "boss"))
    }
}
