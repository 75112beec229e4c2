/*
 * Serializable payload that starts a sync job for one integration configuration and business, with
 * each property written under a key of the same name.
 */
package com.seldaro.core.feature.integration.network

import com.seldaro.core.feature.integration.model.SyncDataType
import com.seldaro.core.feature.integration.model.SyncJobType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When only the two ids are given, the job is incremental, covers every SyncDataType entry, and
 * has empty date strings.
 */
@Serializable
data class TriggerSyncRequest(
    @SerialName("integrationConfigId")
    val integrationConfigId: String,
    @SerialName("businessId")
    val businessId: String,
    @SerialName("jobType")
    val jobType: SyncJobType = SyncJobType.INCREMENTAL,
    @SerialName("dataTypes")
    val dataTypes: List<SyncDataType> = SyncDataType.entries,
    @SerialName("fromDate")
    val fromDate: String = "",
    @SerialName("toDate")
    val toDate: String = "",
)
