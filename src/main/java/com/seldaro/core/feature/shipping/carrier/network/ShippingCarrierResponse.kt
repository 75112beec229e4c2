/*
 * Deprecated alias letting TrackingResponse references resolve to ShipmentTrackingResponse.
 */
package com.seldaro.core.feature.shipping.carrier.network

@Deprecated("Renamed to ShipmentTrackingResponse", ReplaceWith("ShipmentTrackingResponse"))
public typealias TrackingResponse = ShipmentTrackingResponse
