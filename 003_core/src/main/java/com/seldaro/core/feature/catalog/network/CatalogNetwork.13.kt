package com.seldaro.core.feature.catalog.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.error.ApiError
import com.seldaro.core.feature.catalog.model.Catalog
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.unwrapEnvelope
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
import io.ktor.http.isSuccess
import java.io.IOException
import java.util.concurrent.CancellationException

@InternalSeldaroApi
public class CatalogNetwork(
  private val client: HttpClient,
) : BaseNetwork(), ICatalogNetwork {
  // Posts the unshare request, reads the capped body and maps every outcome through the envelope.
  override suspend fun unshareAsync(request: UnshareCatalogRequest): Result<Catalog> {
    val tag = "CatalogNetwork"
    val method = "unshare"
    // The key is created once per call, so the request carries one key; a new call to unshareAsync
    // always gets a new key.
    val key = IdempotencyKey.fresh()
    val outcome: Result<CatalogResponse> = run outcome@{
      try {
        val endpoint = SeldaroConfig.shared().getRestApiEndPointFor("/api/catalog/", "UNSHARE")
        val httpResponse = client.post(endpoint) {
          contentType(ContentType.Application.Json)
          header("Idempotency-Key", key)
          setBody(request)
        }
        val httpCode = httpResponse.status.value
        // The body is read before the status check so error bodies reach apiErrorForErrorBody; a
        // failed read returns that failure without looking at the status.
        val bodyResult = httpResponse.readCappedResponseBody(tag, method)
        if (bodyResult.isFailure) return@outcome Result.failure<CatalogResponse>(bodyResult.exceptionOrNull()!!)
        val body = bodyResult.getOrThrow()

        when {
          !httpResponse.status.isSuccess() -> {
            SeldaroLogger.e(tag, "$method: HTTP error ($httpCode)")
            Result.failure<CatalogResponse>(apiErrorForErrorBody(httpCode, body))
          }
          // A 2xx with a blank body becomes an empty_response Server error instead of a decode
          // failure, keeping the HTTP code.
          body.isBlank() -> {
            SeldaroLogger.e(tag, "$method: blank response body")
            Result.failure<CatalogResponse>(
              ApiError.Server(code = "empty_response", message = "Server returned empty response", statusCode = httpCode),
            )
          }
          else -> {
            try {
                val decoded: CatalogResponse = decoder.decodeFromString(body)
                SeldaroLogger.d(tag, "$method: success")
                Result.success(decoded)
            } catch (e: CancellationException) {
              throw e
            } catch (e: Exception) {
              // A 2xx body that fails to decode is reported as a Server error, not a Network one,
              // because the transport succeeded.
              SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${e.message}", e)
              Result.failure<CatalogResponse>(
                ApiError.Server(
                  code = "decode_error",
                  message = "Response could not be decoded: ${e.message}",
                  statusCode = httpCode,
                ),
              )
            }
          }
        }
      } catch (e: CancellationException) {
        // Cancellation is rethrown before the broader catches so coroutine cancellation is never
        // turned into a Network failure by the Throwable branch.
        throw e
      } catch (e: ResponseException) {
        Result.failure<CatalogResponse>(apiErrorForResponseException(e, tag, method))
      } catch (e: HttpRequestTimeoutException) {
          SeldaroLogger.e(tag, "$method timed out: ${e.message}", e)
          Result.failure<CatalogResponse>(
            ApiError.Timeout(
              message = e.message ?: "Request timed out",
              cause = e,
            ),
          )
      } catch (e: IOException) {
          SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e)
          Result.failure<CatalogResponse>(
            ApiError.Network(
              code = "network_error",
              message = e.message ?: "Network I/O error",
              cause = e,
            ),
          )
      } catch (t: Throwable) {
          SeldaroLogger.e(tag, "$method failed: ${t.message}", t)
          Result.failure<CatalogResponse>(
            ApiError.Network(
              code = "network_error",
              message = t.message ?: "Network request failed",
              cause = t,
            ),
          )
      }
    }

    // Envelope failures map to the error code, then the message, then "Operation failed"; a
    // successful envelope with a null catalog throws from projectData.
    return outcome.unwrapEnvelope(
      tag = "CatalogNetwork",
      methodName = "unshare",
      onEnvelopeSuccess = { it.message },
      onEnvelopeFailure = { it.code ?: it.message ?: "Operation failed" },
      projectData = { it.catalog!! },
    )
  }
}
