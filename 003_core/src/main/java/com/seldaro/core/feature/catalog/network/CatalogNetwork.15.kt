package com.seldaro.core.feature.catalog.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.error.ApiError
import com.seldaro.core.feature.catalog.model.Catalog
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.rest.BaseNetwork
import com.seldaro.core.network.rest.apiErrorForErrorBody
import com.seldaro.core.network.rest.apiErrorForResponseException
import com.seldaro.core.network.rest.readCappedResponseBody
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.encodeURLPathPart
import io.ktor.http.isSuccess
import java.io.IOException
import java.util.concurrent.CancellationException
import org.koin.mp.KoinPlatform

/**
 * Network client for the catalog REST endpoints, including the public share-link routes.
 */
@InternalSeldaroApi
class CatalogNetwork internal constructor(
    private val client: HttpClient = HttpClient()
) : BaseNetwork(), ICatalogNetwork {

    /**
     * Posts [request] as JSON to the catalog endpoint [name] with a fresh idempotency key and
     * maps the outcome to a [Result]; [method] labels the log lines.
     */
    private suspend inline fun <reified B : Any> postEnvelope(
        method: String,
        name: String,
        request: B,
    ): Result<CatalogResponse> {
        // The key is generated once per call, before the request is built, so a retry of this same
        // request inside the client sends the same key, while each new call to postEnvelope gets a
        // new one.
        val idempotencyKey = IdempotencyKey.fresh()
        val json = getDecoder()
        return runCatching {
            // The endpoint name is appended to the /api/catalog/ base as given; escaping, if
            // needed, is the caller's job, unlike publicRouteFor, which encodes the share token.
            val response = client.post(SeldaroConfig.shared().getRestApiEndPointFor("/api/catalog/", name)) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            val code = response.status.value
            val raw = response.readCappedResponseBody("CatalogNetwork", method)
                .getOrElse { return Result.failure(it) }
            if (response.status.isSuccess()) {
                // A 2xx response with an empty or whitespace-only body is reported as a Server
                // error carrying the real status code, rather than being passed to the decoder.
                if (raw.isBlank()) {
                    SeldaroLogger.e("CatalogNetwork", "$method: blank response body")
                    return Result.failure(
                        ApiError.Server(
                            code = "empty_response",
                            message = "Server returned empty response",
                            statusCode = code,
                        )
                    )
                }
                // Only a successful status reaches decoding; a body that does not fit
                // CatalogResponse becomes decode_error with the original status code, so a caller
                // can tell it apart from an HTTP failure.
                try {
                    val decoded = json.decodeFromString<CatalogResponse>(raw)
                    SeldaroLogger.d("CatalogNetwork", "$method: success")
                    Result.success(decoded)
                } catch (e: CancellationException) {
                    throw e
                } catch (decodeError: Exception) {
                    SeldaroLogger.e("CatalogNetwork", "$method: 2xx body failed to decode: ${decodeError.message}", decodeError)
                    Result.failure(
                        ApiError.Server(
                            code = "decode_error",
                            message = "Response could not be decoded: ${decodeError.message}",
                            statusCode = code,
                        )
                    )
                }
            } else {
                SeldaroLogger.e("CatalogNetwork", "$method: HTTP error ($code)")
                // For non-2xx responses the capped body text is handed to apiErrorForErrorBody, so
                // the server's own error payload shapes the ApiError instead of a generic message.
                Result.failure(apiErrorForErrorBody(code, raw))
            }
        }.getOrElse {
            // The outer getOrElse also sees exceptions thrown inside the block, so cancellation
            // must be rethrown here too; turning it into a Result would stop the caller's
            // coroutine from being cancelled.
            when (it) {
                is CancellationException -> throw it
                is ResponseException -> Result.failure(
                    apiErrorForResponseException(it, "CatalogNetwork", method)
                )
                is HttpRequestTimeoutException -> {
                    SeldaroLogger.e("CatalogNetwork", "$method timed out: ${it.message}", it)
                    Result.failure(ApiError.Timeout(message = it.message ?: "Request timed out", cause = it))
                }
                is IOException -> {
                    SeldaroLogger.e("CatalogNetwork", "$method I/O error: ${it.message}", it)
                    Result.failure(ApiError.Network(code = "network_error", message = it.message ?: "Network I/O error", cause = it))
                }
                else -> {
                    SeldaroLogger.e("CatalogNetwork", "$method failed: ${it.message}", it)
                    Result.failure(ApiError.Network(code = "network_error", message = it.message ?: "Network request failed", cause = it))
                }
            }
        }
    }

    /**
     * shared() resolves the instance from the global Koin container, so a CatalogNetwork binding
     * must be registered before it is first called.
     */
    companion object {
        fun shared(): CatalogNetwork = KoinPlatform.getKoin().get<CatalogNetwork>()
    }

    /** REST base URL for a public (share-link) catalog by its opaque [shareToken]. */
    private fun publicRouteFor(shareToken: String): String =
        SeldaroConfig.shared().getRestApiEndPointFor("/api/public/catalog/", shareToken.encodeURLPathPart())

    /** Status accessor for the create response (`CatalogResponse` shape). */
    private fun createStatus(it: CatalogResponse): String = it.status

    /** Message accessor for the create response (`CatalogResponse` shape). */
    private fun createMessage(it: CatalogResponse): String = it.message

    /** Status accessor for the update response (`CatalogResponse` shape). */
    private fun updateStatus(it: CatalogResponse): String = it.status

    /** Message accessor for the update response (`CatalogResponse` shape). */
    private fun updateMessage(it: CatalogResponse): String = it.message

    /** Status accessor for the share response (`CatalogResponse` shape). */
    private fun shareStatus(it: CatalogResponse): String = it.status

    /** Message accessor for the share response (`CatalogResponse` shape). */
    private fun shareMessage(it: CatalogResponse): String = it.message

    /** Status accessor for the unshare response (`CatalogResponse` shape). */
    private fun unshareStatus(it: CatalogResponse): String = it.status

    /** Message accessor for the unshare response (`CatalogResponse` shape). */
    private fun unshareMessage(it: CatalogResponse): String = it.message

    /** Status accessor for the async-create response (`CatalogResponse` shape). */
    private fun createAsyncStatus(it: CatalogResponse): String = it.status

    /** Message accessor for the async-create response (`CatalogResponse` shape). */
    private fun createAsyncMessage(it: CatalogResponse): String = it.message

    /** Catalog payload accessor for the async-create response (`CatalogResponse` shape). */
    private fun createAsyncPayload(it: CatalogResponse): Catalog = it.payload

    /** Status accessor for the async-update response (`CatalogResponse` shape). */
    private fun updateAsyncStatus(it: CatalogResponse): String = it.status

    /** Message accessor for the async-update response (`CatalogResponse` shape). */
    private fun updateAsyncMessage(it: CatalogResponse): String = it.message

    /** Catalog payload accessor for the async-update response (`CatalogResponse` shape). */
    private fun updateAsyncPayload(it: CatalogResponse): Catalog = it.payload

    /** Status accessor for the async-retrieve response (`RetrieveCatalogResponse` shape). */
    private fun retrieveAsyncStatus(it: RetrieveCatalogResponse): String? = null

    /** Message accessor for the async-retrieve response (`RetrieveCatalogResponse` shape). */
    private fun retrieveAsyncMessage(it: RetrieveCatalogResponse): String? = null

    /** Catalog list payload accessor for the async-retrieve response. */
    private fun retrieveAsyncPayload(it: RetrieveCatalogResponse): List<Catalog> = it.payload

    /** Status accessor for the async-delete response (`CatalogResponse` shape). */
    private fun deleteAsyncStatus(it: CatalogResponse): String = it.status

    /** Message accessor for the async-delete response (`CatalogResponse` shape). */
    private fun deleteAsyncMessage(it: CatalogResponse): String = it.message

    /** Status accessor for the async-share response (`CatalogResponse` shape). */
    private fun shareAsyncStatus(it: CatalogResponse): String = it.status

    /** Message accessor for the async-share response (`CatalogResponse` shape). */
    private fun shareAsyncMessage(it: CatalogResponse): String = it.message

    /** Catalog payload accessor for the async-share response (`CatalogResponse` shape). */
    private fun shareAsyncPayload(it: CatalogResponse): Catalog = it.payload

    /** Status accessor for the async-unshare response (`CatalogResponse` shape). */
    private fun unshareAsyncStatus(it: CatalogResponse): String = it.status

    /** Message accessor for the async-unshare response (`CatalogResponse` shape). */
    private fun unshareAsyncMessage(it: CatalogResponse): String = it.message

    /** Catalog payload accessor for the async-unshare response (`CatalogResponse` shape). */
    private fun unshareAsyncPayload(it: CatalogResponse): Catalog = it.payload

    /** Status accessor for the async public-by-token response (`PublicCatalogResponse` shape). */
    private fun publicByTokenAsyncStatus(it: PublicCatalogResponse): String? = null

    /** Message accessor for the async public-by-token response (`PublicCatalogResponse` shape). */
    private fun publicByTokenAsyncMessage(it: PublicCatalogResponse): String? = null

    /** Public catalog payload accessor for the async public-by-token response (`PublicCatalogResponse` shape). */
    private fun publicByTokenAsyncPayload(it: PublicCatalogResponse): PublicCatalog? = it.payload
}
