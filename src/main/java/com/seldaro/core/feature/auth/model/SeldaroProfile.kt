package com.seldaro.core.feature.auth.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * The public profile of a user, as a find-user lookup returns it; the id is the user's id.
 */
@Serializable
data class SeldaroProfile(
    val name: String = "",
    val mobile: String = "",
    val dialCode: String = "",
    val profilePicture: String? = null,
) : BaseDataClass()
