package com.seldaro.core.feature.integration.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * One sync run of an integration, as started by a TriggerSyncRequest. Every field has a default, so
 * a payload missing any key still decodes; a new job starts PENDING.
 */
@Serializable
data class IntegrationSyncJob(
    val businessId: String = "",
    val integrationConfigId: String = "",
    val platform: ChannelPlatform = ChannelPlatform.SHOPIFY,
    val jobType: SyncJobType = SyncJobType.INCREMENTAL,
    val dataTypes: List<SyncDataType> = emptyList(),
    val status: SyncJobStatus = SyncJobStatus.PENDING,
    val startedAt: String = "",
    val completedAt: String = "",
    val errorMessage: String = "",
) : BaseDataClass()
