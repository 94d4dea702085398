/*
 * Carries one integer lead id between a navigation destination and its callers, converting it to
 * and from a Bundle or a SavedStateHandle under the key "lead_id". Both readers fall back to -1
 * when the key is absent, so a missing argument gives the same value as the default constructor.
 */
package com.cynelia.app.android.screen.common.leads.detail.information.associate

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class LeadAssociateFragmentArgs(
  val leadId: Int = -1
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("lead_id", this.leadId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("lead_id", this.leadId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LeadAssociateFragmentArgs {
      bundle.classLoader = LeadAssociateFragmentArgs::class.java.classLoader
      val __leadId : Int
      if (bundle.containsKey("lead_id")) {
        __leadId = bundle.getInt("lead_id")
      } else {
        __leadId = -1
      }
      return LeadAssociateFragmentArgs(__leadId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LeadAssociateFragmentArgs {
      val __leadId : Int?
      if (savedStateHandle.contains("lead_id")) {
        // A key that is present but holds null fails with IllegalArgumentException, unlike the
        // absent-key case, which defaults to -1.
        __leadId = savedStateHandle["lead_id"]
        if (__leadId == null) {
          throw IllegalArgumentException("Argument \"lead_id\" of type integer does not support null values")
        }
      } else {
        __leadId = -1
      }
      return LeadAssociateFragmentArgs(__leadId)
    }
  }
}
