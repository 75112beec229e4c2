/*
 * Defines the string codes that record how a membership came about. ALL lists the six codes in
 * declaration order.
 */
package com.seldaro.core.feature.gathering.model

/** Why a membership exists. */
object MembershipSource {
    const val CREATE = "CREATE"
    const val ROLE_INVITE = "ROLE_INVITE"
    const val JOIN = "JOIN"
    const val PROMOTE = "PROMOTE"
    const val MIGRATION = "MIGRATION"
    const val LEGACY_COHOST_INVITE = "LEGACY_COHOST_INVITE"

    val ALL: List<String> =
        listOf(CREATE, ROLE_INVITE, JOIN, PROMOTE, MIGRATION, LEGACY_COHOST_INVITE)
}
