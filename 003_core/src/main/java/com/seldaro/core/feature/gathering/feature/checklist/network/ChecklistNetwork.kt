package com.seldaro.core.feature.gathering.feature.checklist.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.network.AppJson
import com.seldaro.core.network.rest.getSeldaroClient
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * Network layer for the checklist feature.
 */
@InternalSeldaroApi
class ChecklistNetwork(
    private val client: HttpClient = getSeldaroClient()
) {

    /**
     * json is not read by any code in this class.
     */
    private val json: Json = AppJson.json

    /**
     * Supervised background scope used by the deprecated callback-style wrappers to run
     * the suspend calls ([listAsync], [createAsync], ...). The exception handler keeps a
     * failing launch from propagating out of the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default + CoroutineExceptionHandler { _, _ -> })

    /**
     * @deprecated Collapses every failure to null; use [listAsync], which returns a typed [ApiError].
     */
    @Deprecated("Collapses every failure to null; use listAsync, which returns a typed ApiError")
    fun list(gatheringId: String, onResult: (ChecklistListResponse?) -> Unit) {
        // Runs on Dispatchers.Default, so onResult is invoked off the caller's thread; callers
        // that touch UI state must switch threads themselves. The launched job is not returned, so
        // the call cannot be cancelled.
        scope.launch { onResult(listAsync(gatheringId).getOrNull()) }
    }

    /**
     * @deprecated Collapses every failure to null; use [createAsync], which returns a typed [ApiError].
     */
    @Deprecated("Collapses every failure to null; use createAsync, which returns a typed ApiError")
    fun create(request: CreateChecklistItemRequest, onResult: (ChecklistItemResponse?) -> Unit) {
        scope.launch { onResult(createAsync(request).getOrNull()) }
    }

    /**
     * @deprecated Collapses every failure to null; use [updateAsync], which returns a typed [ApiError].
     */
    @Deprecated("Collapses every failure to null; use updateAsync, which returns a typed ApiError")
    fun update(request: UpdateChecklistItemRequest, onResult: (ChecklistItemResponse?) -> Unit) {
        scope.launch { onResult(updateAsync(request).getOrNull()) }
    }

    /**
     * @deprecated Collapses every failure to null; use [toggleAsync], which returns a typed [ApiError].
     */
    @Deprecated("Collapses every failure to null; use toggleAsync, which returns a typed ApiError")
    fun toggle(request: ToggleChecklistItemRequest, onResult: (ChecklistItemResponse?) -> Unit) {
        scope.launch { onResult(toggleAsync(request).getOrNull()) }
    }

    /**
     * @deprecated Collapses every failure to false; use [deleteAsync], which returns a typed [ApiError].
     */
    @Deprecated("Collapses every failure to false; use deleteAsync, which returns a typed ApiError")
    fun delete(itemId: String, onResult: (Boolean) -> Unit) {
        // Reports only whether the delete succeeded; the ApiError from deleteAsync is dropped, so
        // a network failure and a server rejection both arrive as false.
        scope.launch { onResult(deleteAsync(itemId).isSuccess) }
    }

    /**
     * @deprecated Collapses every failure to null; use [seedAsync], which returns a typed [ApiError].
     */
    @Deprecated("Collapses every failure to null; use seedAsync, which returns a typed ApiError")
    fun seed(gatheringId: String, onResult: (ChecklistListResponse?) -> Unit) {
        scope.launch { onResult(seedAsync(gatheringId).getOrNull()) }
    }

    /**
     * TAG is not read by any code in this class.
     */
    companion object {
        private const val TAG = "ChecklistNetwork"
    }
}
