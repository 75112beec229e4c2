/*
 * Serializable record of one site environment; absent fields decode to their defaults, name to
 * "prod".
 */
package com.seldaro.core.feature.hosting.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

@Serializable
data class Environment(
    val siteId: String = "",
    val name: String = "prod",
    val host: String = "",
    val currentDeploymentId: String = "",
    val isDeleted: Int = 0,
) : BaseDataClass()
