package com.seldaro.core.feature.hosting.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * A deployment of a hosted site.
 *
 * - [env]: target environment, "prod" by default.
 * - [status]: deployment state, "pending" by default.
 * - [manifestKey]: key of the deployment's manifest.
 * - [assetCount], [totalBytes]: size of the uploaded assets.
 */
@Serializable
data class Deployment(
    val siteId: String = "",
    val env: String = "prod",
    val status: String = "pending",
    val manifestKey: String = "",
    val assetCount: Int = 0,
    val totalBytes: Long = 0L,
    val createdByUserId: String = ""
) : BaseDataClass()
