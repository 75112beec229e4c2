package com.seldaro.core.feature.education.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.error.ApiError
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.failOnErrorEnvelope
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
class EducationNetwork(private val client: HttpClient) : BaseNetwork(), IEducationNetwork {

  companion object {
    private const val TAG: String = "EducationNetwork"
  }

  override suspend fun getSchoolInfoAsync(request: SchoolRequest): Result<SchoolInfoResponse> {
    // Fresh idempotency key for this call.
    val idempotencyKey = IdempotencyKey.fresh()
    val tag = TAG
    val method = "getSchoolInfo"
    val json = getDecoder()
    val result: Result<SchoolInfoResponse> = try {
      val response = client.post("${SeldaroConfig.shared().getRestApiEndPointFor("/api/school/", "info")}") {
        contentType(ContentType.Application.Json)
        header("Idempotency-Key", idempotencyKey)
        setBody(request)
      }
      val httpCode = response.status.value
      // Body reading is capped; a read failure passes straight through as the call's failure
      // without further mapping.
      readCappedResponseBody(response, tag, method).fold(
          onSuccess = { body ->
            when {
              // Status is checked after the body is read so error responses can still yield a
              // server-supplied error from the body.
              !response.status.isSuccess() -> {
                SeldaroLogger.e(tag, "$method: HTTP error ($httpCode)")
                Result.failure(apiErrorForErrorBody(httpCode, body))
              }
              // A 2xx with an empty or whitespace-only body is a server failure, not a decode
              // failure, so it gets its own error code.
              body.isBlank() -> {
                SeldaroLogger.e(tag, "$method: blank response body")
                Result.failure(
                    ApiError.Server("empty_response", "Server returned empty response", httpCode))
              }
              else -> {
                try {
                  val decoded = json.decodeFromString<SchoolInfoResponse>(body)
                  SeldaroLogger.d(tag, "$method: success")
                  Result.success(decoded)
                } catch (e: CancellationException) {
                  // Rethrown so coroutine cancellation keeps propagating instead of being turned
                  // into a decode failure by the generic catch below.
                  throw e
                } catch (e: Exception) {
                  SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${e.message}", e)
                  Result.failure(
                      ApiError.Server(
                          "decode_error",
                          "Response could not be decoded: ${e.message}",
                          httpCode,
                      ))
                }
              }
            }
          },
          onFailure = { Result.failure(it) },
      )
    } catch (e: CancellationException) {
      // Cancellation must escape; the Throwable catch at the end would otherwise swallow it and
      // report a network error.
      throw e
    } catch (e: ResponseException) {
      Result.failure(apiErrorForResponseException(e, tag, method))
    } catch (e: HttpRequestTimeoutException) {
      SeldaroLogger.e(tag, "$method timed out: ${e.message}", e)
      Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
    } catch (e: IOException) {
      SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e)
      Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
    } catch (t: Throwable) {
      SeldaroLogger.e(tag, "$method failed: ${t.message}", t)
      Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
    }
    // A 2xx body can still carry an error envelope; surface it as a failure.
    return result.failOnErrorEnvelope(TAG, "getSchoolInfo", { it.status }, { it.message })
  }

}
