package com.seldaro.core.feature.gathering.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.error.ApiError
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.failOnErrorEnvelope
import com.seldaro.core.network.rest.apiErrorForErrorBody
import com.seldaro.core.network.rest.apiErrorForResponseException
import com.seldaro.core.network.rest.readCappedResponseBody
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.Json

/**
 * Each call gets a client and route, and only the Json instance is held, so concurrent calls share
 * no request state.
 */
@InternalSeldaroApi
class GatheringNetwork(private val json: Json) {

  /**
   * Update Gathering
   *
   * POST to the update route
   *
   * @param request Parameters for the request
   * @return Success data as [GatheringResponse] or [ApiError]
   */
  suspend fun updateAsync(request: UpdateGatheringRequest): Result<GatheringResponse> {
    val client = getClient()
    val url = route("/update")
    // Fresh idempotency key for this request
    val idempotencyKey: String? = IdempotencyKey.fresh()
    
    // Every thrown error inside, including body serialization in setBody, is caught and mapped by
    // getOrElse into an ApiError.
    val outcome = runCatching {
      val requestBuilder =
        HttpRequestBuilder().apply {
          method = HttpMethod.Post
          url(url)
          contentType(ContentType.Application.Json)
          // The header is sent only when a key was produced; a null key means the request goes out
          // without one.
          if (idempotencyKey != null) {
            header("Idempotency-Key", idempotencyKey)
          }
          setBody(request)
        }
      val statement: HttpStatement = client.prepareRequest(requestBuilder)
      val response = statement.execute()
      val httpCode = response.status.value
      
      // Read the body with a size cap
      val bodyResult = readCappedResponseBody(response, "GatheringNetwork", "update")
      // A failed capped read passes its error through unchanged rather than being remapped by the
      // getOrElse below, since fold returns it as a value.
      bodyResult.fold(
        onSuccess = { content ->
          if (!response.status.isSuccess()) {
            SeldaroLogger.e("GatheringNetwork", "update: HTTP error ($httpCode)")
            Result.failure<GatheringResponse>(apiErrorForErrorBody(httpCode, content))
          } else if (content.isBlank()) {
            SeldaroLogger.e("GatheringNetwork", "update: blank response body")
            Result.failure<GatheringResponse>(
              ApiError.Server("empty_response", "Server returned empty response", httpCode)
            )
          } else {
            try {
              val decoded = json.decodeFromString<GatheringResponse>(content)
              SeldaroLogger.d("GatheringNetwork", "update: success")
              Result.success<GatheringResponse>(decoded)
            } catch (ce: CancellationException) {
              // Cancellation must propagate so the coroutine stops; the generic Exception catch
              // below would otherwise turn it into a decode error.
              throw ce
            } catch (e: Exception) {
              SeldaroLogger.e("GatheringNetwork", "update: 2xx body failed to decode: ${e.message}", e)
              Result.failure<GatheringResponse>(
                ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", httpCode)
              )
            }
          }
        },
        onFailure = { error ->
          Result.failure<GatheringResponse>(error)
        }
      )
    }.getOrElse { t ->
      when (t) {
        is CancellationException -> throw t
        is ResponseException -> Result.failure(apiErrorForResponseException(t, "GatheringNetwork", "update"))
        is HttpRequestTimeoutException -> {
          SeldaroLogger.e("GatheringNetwork", "update timed out: ${t.message}", t)
          Result.failure(ApiError.Timeout(cause = t, message = t.message ?: "Request timed out"))
        }
        is IOException -> {
          SeldaroLogger.e("GatheringNetwork", "update I/O error: ${t.message}", t)
          Result.failure(ApiError.Network("network_error", t.message ?: "Network I/O error", t))
        }
        else -> {
          // Anything not cancellation, response, timeout or I/O still becomes a Network failure,
          // so callers always receive a Result.
          SeldaroLogger.e("GatheringNetwork", "update failed: ${t.message}", t)
          Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
        }
      }
    }
    // A 2xx body can still carry an error envelope; errorCode and errorMessage from the decoded
    // response turn such a success into a failure here.
    return outcome.failOnErrorEnvelope(
      "GatheringNetwork",
      "update",
      { it.errorCode },
      { it.errorMessage }
    )
  }

}
