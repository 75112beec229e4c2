/*
 * Models the serialized body for reporting a release's new status, identified by releaseId, with
 * optional download and store URLs, error text and a CI key.
 */
package com.seldaro.core.feature.appbuild.network

import com.seldaro.core.feature.appbuild.model.AppReleaseStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Optional fields default to empty strings instead of null, so callers can leave them unset.
 */
@Serializable
data class UpdateBuildStatusRequest(
    @SerialName("releaseId")
    val releaseId: String,
    @SerialName("status")
    val status: AppReleaseStatus,
    @SerialName("downloadUrl")
    val downloadUrl: String = "",
    @SerialName("storeUrl")
    val storeUrl: String = "",
    @SerialName("errorMessage")
    val errorMessage: String = "",
    @SerialName("ciApiKey")
    val ciApiKey: String = "",
)
