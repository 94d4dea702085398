/*
 * Holds the single required LoginOpenType argument for the login screen and converts it to and
 * from a Bundle or a SavedStateHandle under the key "type". When writing, a runtime check on which
 * interface LoginOpenType implements picks how the value is stored, trying Parcelable first. When
 * reading, the key must be present and its value non-null, or an IllegalArgumentException is
 * thrown. If the type implements neither Parcelable nor Serializable, every conversion path throws
 * UnsupportedOperationException.
 */
package com.cynelia.app.android.screen.authentification.login

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.cynelia.app.models.authentification.LoginOpenType
import java.io.Serializable

public data class LoginFragmentArgs(
  public val type: LoginOpenType,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // If LoginOpenType implements both interfaces, Parcelable is used; the readers call a plain
    // get, so they accept either stored form.
    if (Parcelable::class.java.isAssignableFrom(LoginOpenType::class.java)) {
      result.putParcelable("type", this.type as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(LoginOpenType::class.java)) {
      result.putSerializable("type", this.type as Serializable)
    } else {
      throw UnsupportedOperationException(LoginOpenType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(LoginOpenType::class.java)) {
      result.set("type", this.type as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(LoginOpenType::class.java)) {
      result.set("type", this.type as Serializable)
    } else {
      throw UnsupportedOperationException(LoginOpenType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): LoginFragmentArgs {
      // The class loader is set before reading, so a Parcelable value is unmarshalled with this
      // app's classes.
      bundle.classLoader = LoginFragmentArgs::class.java.classLoader
      val __type : LoginOpenType?
      if (bundle.containsKey("type")) {
        if (Parcelable::class.java.isAssignableFrom(LoginOpenType::class.java) ||
            Serializable::class.java.isAssignableFrom(LoginOpenType::class.java)) {
          __type = bundle.get("type") as LoginOpenType?
        } else {
          throw UnsupportedOperationException(LoginOpenType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected separately from a missing key, so the
        // message shows which case failed.
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      return LoginFragmentArgs(__type)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LoginFragmentArgs {
      val __type : LoginOpenType?
      if (savedStateHandle.contains("type")) {
        if (Parcelable::class.java.isAssignableFrom(LoginOpenType::class.java) ||
            Serializable::class.java.isAssignableFrom(LoginOpenType::class.java)) {
          __type = savedStateHandle.get<LoginOpenType?>("type")
        } else {
          throw UnsupportedOperationException(LoginOpenType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      // Both checks have passed by this point, so the type is known to be non-null when the
      // constructor receives it.
      return LoginFragmentArgs(__type)
    }
  }
}
