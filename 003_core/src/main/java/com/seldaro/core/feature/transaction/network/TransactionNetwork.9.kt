package com.seldaro.core.feature.transaction.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.error.ApiError
import com.seldaro.core.log.SeldaroLogger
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
import kotlinx.coroutines.CancellationException
import java.io.IOException

/**
 * Implementation of [ITransactionNetwork].
 *
 * - `/api/transaction/process-refund` → [ProcessRefundResponse]
 *
 * Envelope failures are translated via `failOnErrorEnvelope()`; transport and HTTP-status
 * failures are folded into the [ApiError] taxonomy via `apiErrorForErrorBody()` /
 * `apiErrorForResponseException()`. Successful 2xx bodies are decoded into the typed DTO.
 */
@InternalSeldaroApi
class TransactionNetwork(
  private val client: HttpClient,
) : BaseNetwork(), ITransactionNetwork {

  override suspend fun processRefundAsync(request: ProcessRefundRequest): Result<ProcessRefundResponse> {
    val idempotencyKey = idempotencyKeyFor(request)
    val tag = "TransactionNetwork"
    val endpoint = "processRefund"
    val json = decoder
    val result: Result<ProcessRefundResponse> = try {
      val url = SeldaroConfig.shared()
        .getRestApiEndPointFor("/api/transaction", "/process-refund")
      val response = client.post(url) {
        contentType(ContentType.Application.Json)
        // Lets the server recognise a repeated submission of the same refund.
        header("Idempotency-Key", idempotencyKey)
        setBody(request)
      }
      val httpStatus = response.status.value
      readCappedResponseBody(response, tag, endpoint).fold(
        onSuccess = { bodyText ->
          if (!response.status.isSuccess()) {
            SeldaroLogger.e(tag, "$endpoint: HTTP error ($httpStatus)")
            Result.failure(apiErrorForErrorBody(httpStatus, bodyText))
          } else if (bodyText.isBlank()) {
            // A 2xx with a blank body is a server failure, not an empty success.
            SeldaroLogger.e(tag, "$endpoint: blank response body")
            Result.failure(
              ApiError.Server(
                code = "empty_response",
                message = "Server returned empty response",
                httpStatus = httpStatus,
              )
            )
          } else {
            try {
              val parsed: ProcessRefundResponse =
                json.decodeFromString(ProcessRefundResponse.serializer(), bodyText)
              SeldaroLogger.d(tag, "$endpoint: success")
              Result.success(parsed)
            } catch (ce: CancellationException) {
              // Rethrow so coroutine cancellation propagates instead of being reported as a
              // decode_error by the Exception catch below.
              throw ce
            } catch (decode: Exception) {
              SeldaroLogger.e(tag, "$endpoint: 2xx body failed to decode: ${decode.message}", decode)
              Result.failure(
                ApiError.Server(
                  code = "decode_error",
                  message = "Response could not be decoded: ${decode.message}",
                  httpStatus = httpStatus,
                )
              )
            }
          }
        },
        // A failure while reading the body is passed on unchanged.
        onFailure = { Result.failure(it) },
      )
    } catch (ce: CancellationException) {
      // Must stay first: the Throwable catch-all would otherwise turn cancellation into an
      // ApiError.Network result.
      throw ce
    } catch (e: ResponseException) {
      Result.failure(apiErrorForResponseException(e, tag, endpoint))
    } catch (e: HttpRequestTimeoutException) {
      // Keep this catch ahead of IOException so a timeout maps to ApiError.Timeout rather than
      // ApiError.Network.
      SeldaroLogger.e(tag, "$endpoint timed out: ${e.message}", e)
      Result.failure(
        ApiError.Timeout(
          message = e.message ?: "Request timed out",
          cause = e,
        )
      )
    } catch (e: IOException) {
      SeldaroLogger.e(tag, "$endpoint I/O error: ${e.message}", e)
      Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
    } catch (t: Throwable) {
      // Any other failure also becomes a Result, so apart from cancellation this method returns
      // rather than throws.
      SeldaroLogger.e(tag, "$endpoint failed: ${t.message}", t)
      Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
    }
    // Runs on the decoded 2xx result too, so a body whose status field reports an error still
    // becomes a failure.
    return result.failOnErrorEnvelope(
      "TransactionNetwork",
      "processRefund",
      { it.status },
      { it.errorMessage },
    )
  }
}
