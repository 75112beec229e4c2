/*
 * Builds one line of display text from the non-empty parts of an Address.
 */
package com.seldaro.core.feature.address.util

import com.seldaro.core.feature.address.model.Address

class AddressUtil {

	fun getAddressToDisplayInSingleLine(address: Address?): String {
		var toReturn = ""

		// Parts go in house, landmark, area, city, state order, each followed by one space, so any
		// non-empty result ends with a space.
		if (!address?.house.isNullOrEmpty()) toReturn += address?.house + " "
		if (!address?.landMark.isNullOrEmpty()) toReturn += address?.landMark + " "
		if (!address?.area.isNullOrEmpty()) toReturn += address?.area + " "
		if (!address?.city.isNullOrEmpty()) toReturn += address?.city + " "
		if (!address?.state.isNullOrEmpty()) toReturn += address?.state + " "

		return toReturn
	}
}
