/*
 * Converts the residence detail screen's single integer argument between a typed object and either
 * a Bundle or a SavedStateHandle, always under the key "residence_id". Both readers fall back to
 * -1 when the key is absent, matching the constructor default.
 */
package com.cynelia.app.android.screen.common.residences.detail

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ResidenceDetailFragmentArgs(
	val residenceId: Int = -1,
) : NavArgs {
	@Suppress("CAST_NEVER_SUCCEEDS")
	fun toBundle(): Bundle = Bundle().apply {
		putInt("residence_id", this@ResidenceDetailFragmentArgs.residenceId)
	}

	@Suppress("CAST_NEVER_SUCCEEDS")
	fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().apply {
		this["residence_id"] = this@ResidenceDetailFragmentArgs.residenceId
	}

	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): ResidenceDetailFragmentArgs {
			// Points the bundle at this class's loader before any value is read from it.
			bundle.classLoader = ResidenceDetailFragmentArgs::class.java.classLoader
			val __residenceId : Int
			if (bundle.containsKey("residence_id")) {
				__residenceId = bundle.getInt("residence_id")
			} else {
				__residenceId = -1
			}
			return ResidenceDetailFragmentArgs(__residenceId)
		}

		@JvmStatic
		fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ResidenceDetailFragmentArgs {
			val __residenceId : Int
			if (savedStateHandle.contains("residence_id")) {
				// A SavedStateHandle can hold the key with a null value, which a non-null Int
				// cannot take, so that case throws instead of falling back to -1.
				__residenceId = savedStateHandle["residence_id"]
					?: throw IllegalArgumentException("Argument \"residence_id\" of type integer does not support null values")
			} else {
				__residenceId = -1
			}
			return ResidenceDetailFragmentArgs(__residenceId)
		}
	}
}
