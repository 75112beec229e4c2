/*
 * Carries an issued role invitation with its link and share text; every field has a default, so
 * decoding accepts missing keys.
 */
package com.seldaro.core.feature.gathering.network

import com.seldaro.core.feature.gathering.model.RoleInvitationView
import kotlinx.serialization.Serializable

@Serializable
data class RoleInvitationIssued(
    val invitation: RoleInvitationView = RoleInvitationView(),
    val link: String = "",
    val shareText: String = "",
)
