package com.seldaro.core.feature.coupon.network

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
import kotlinx.serialization.decodeFromString

@InternalSeldaroApi
public class CouponCodeNetwork(
    private val client: HttpClient,
) : BaseNetwork(), ICouponCodeNetwork {

  @OptIn(InternalSeldaroApi::class)
  public override suspend fun retrieveAllAsync(
      request: RetrieveAllCouponCodesRequest,
      ): Result<CouponCodeListResponse> {
      // One key per call, sent as the Idempotency-Key header.
      val idempotencyKey = IdempotencyKey.fresh()
      val tag = "CouponCodeNetwork"
      val method = "retrieveAll"
      val json = decoder
      // Every failure is mapped to an ApiError result; only cancellation propagates.
      val result: Result<CouponCodeListResponse> = try {
          val response = client.post(
              SeldaroConfig.shared().getRestApiEndPointFor("/api/coupon", "/retrieve_all"),
          ) {
              contentType(ContentType.Application.Json)
              header("Idempotency-Key", idempotencyKey)
              setBody(request)
          }
          val httpCode = response.status.value
          // A failure from the capped body read is passed through as is.
          readCappedResponseBody(response, tag, method).fold(
              onSuccess = { body ->
                  when {
                      // Status is checked before blankness, so an error status with an empty body
                      // still goes through apiErrorForErrorBody rather than empty_response.
                      !response.status.isSuccess() -> {
                          SeldaroLogger.e(tag, "$method: HTTP error ($httpCode)")
                          Result.failure(apiErrorForErrorBody(httpCode, body))
                      }
                      // A successful status with a blank body is a failure, not an attempt to
                      // decode an empty string.
                      body.isBlank() -> {
                          SeldaroLogger.e(tag, "$method: blank response body")
                          Result.failure(
                              ApiError.Server("empty_response", "Server returned empty response", httpCode),
                          )
                      }
                      else -> try {
                          val decoded = json.decodeFromString<CouponCodeListResponse>(body)
                          SeldaroLogger.d(tag, "$method: success")
                          Result.success(decoded)
                      } catch (e: CancellationException) {
                          // Without this, the Exception catch below would turn cancellation during
                          // decoding into a decode_error.
                          throw e
                      } catch (e: Exception) {
                          SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${e.message}", e)
                          Result.failure(
                              ApiError.Server(
                                  "decode_error",
                                  "Response could not be decoded: ${e.message}",
                                  httpCode,
                              ),
                          )
                      }
                  }
              },
              onFailure = { Result.failure(it) },
          )
      } catch (e: CancellationException) {
          // Rethrown ahead of the Throwable catch so coroutine cancellation reaches the caller
          // instead of becoming a failure result.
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
      // Runs on the mapped result; a decoded success can still be turned into a failure from its
      // code and message.
      return result.failOnErrorEnvelope(
          tag = "CouponCodeNetwork",
          method = "retrieveAll",
          code = { it.code },
          message = { it.message },
      )
  }
}
