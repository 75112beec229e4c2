/*
 * One setup checklist entry with id, title, route and a completion flag.
 */
package com.seldaro.core.feature.business.business.network

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent keys decode to empty or false.
 */
@Serializable
data class SetupChecklistItem(
    val id: String = "",
    val title: String = "",
    val completed: Boolean = false,
    val route: String = "",
)
