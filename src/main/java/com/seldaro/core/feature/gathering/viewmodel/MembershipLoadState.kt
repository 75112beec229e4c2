/*
 * Defines five states for a membership load, from Idle through Offline.
 */
package com.seldaro.core.feature.gathering.viewmodel

import kotlinx.serialization.Serializable

/**
 * Lets kotlinx.serialization encode and decode each state by its name.
 */
@Serializable
enum class MembershipLoadState { Idle, Loading, Loaded, NotMember, Offline }
