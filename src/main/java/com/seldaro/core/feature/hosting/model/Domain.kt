/*
 * Serializable record of a hosted domain whose status and verification method hold the string
 * constants from DomainStatus and DomainVerifyMethod.
 */
package com.seldaro.core.feature.hosting.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a new Domain starts pending, checked by CNAME, in "prod", with
 * both Int flags at 0.
 */
@Serializable
data class Domain(
    val host: String = "",
    val siteId: String = "",
    val env: String = "prod",
    val status: String = DomainStatus.PENDING,
    val verifyToken: String = "",
    val verifyMethod: String = DomainVerifyMethod.CNAME,
    val isPrimary: Int = 0,
    val isDeleted: Int = 0
) : BaseDataClass()
