/*
 * Builds navigation directions for five list screens, each pairing a fixed action id with a Bundle
 * of its arguments. Callers get these only through the companion factories, which return the
 * NavDirections interface; the concrete classes stay private. Each arguments getter builds a new
 * Bundle on every read. It stores the type value under the key "type", trying Parcelable first and
 * then Serializable, so the reading side must use the same key and the matching getter. Only the
 * contact direction carries a second value, an Int that defaults to -1.
 */
package com.cynelia.app.android.screen.common.historic.edition

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cynelia.app.android.R
import com.cynelia.app.models.agency.AgencyOpenType
import com.cynelia.app.models.contact.ContactOpenType
import com.cynelia.app.models.product.list.ProductOpenType
import com.cynelia.app.models.residence.ResidenceOpenType
import com.cynelia.app.models.user.UserOpenType
import java.io.Serializable

/**
 * The private constructor means there are no instances; the only entry points are the companion
 * functions.
 */
class HistoricEditionFragmentDirections private constructor() {
    /**
     * As a data class it compares by type, so two directions built with the same type are equal.
     */
    private data class GoToProductList(
        val type: ProductOpenType,
    ) : NavDirections {
        /**
         * The NavController looks this id up from the current destination, so it must name an
         * action reachable from the edition screen.
         */
        override val actionId: Int = R.id.go_to_product_list

        override val arguments: Bundle
            /**
             * The casts below run only after the isAssignableFrom check on the same class passes,
             * so the warning that they can never succeed is silenced.
             */
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val __result = Bundle()
                // Parcelable wins when a type implements both interfaces; a plain Kotlin enum is
                // Serializable through java.lang.Enum, so it takes the second branch.
                if (Parcelable::class.java.isAssignableFrom(ProductOpenType::class.java)) {
                    __result.putParcelable("type", this.type as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ProductOpenType::class.java)) {
                    __result.putSerializable("type", this.type as Serializable)
                } else {
                    // The checks depend only on ProductOpenType, not on the value, so this throws
                    // for every call or for none.
                    throw UnsupportedOperationException(ProductOpenType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return __result
            }
    }

    private data class GoToContactList(
        val type: ContactOpenType,
        val linkContactId: Int = -1,
    ) : NavDirections {
        override val actionId: Int = R.id.go_to_contact_list

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val __result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(ContactOpenType::class.java)) {
                    __result.putParcelable("type", this.type as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ContactOpenType::class.java)) {
                    __result.putSerializable("type", this.type as Serializable)
                } else {
                    throw UnsupportedOperationException(ContactOpenType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // This key is always written, so goToContactList(type) with no id puts -1 in the
                // bundle.
                __result.putInt("link_contact_id", this.linkContactId)
                return __result
            }
    }

    private data class GoToUserList(
        val type: UserOpenType = UserOpenType.DEFAULT,
    ) : NavDirections {
        /**
         * The type defaults to UserOpenType.DEFAULT, so goToUserList() needs no argument.
         */
        override val actionId: Int = R.id.go_to_user_list

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val __result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(UserOpenType::class.java)) {
                    __result.putParcelable("type", this.type as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(UserOpenType::class.java)) {
                    __result.putSerializable("type", this.type as Serializable)
                }
                return __result
            }
    }

    private data class GoToAgencyList(
        val type: AgencyOpenType = AgencyOpenType.DEFAULT,
    ) : NavDirections {
        /**
         * The type defaults to AgencyOpenType.DEFAULT, mirroring the default on goToAgencyList.
         */
        override val actionId: Int = R.id.go_to_agency_list

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val __result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(AgencyOpenType::class.java)) {
                    __result.putParcelable("type", this.type as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AgencyOpenType::class.java)) {
                    __result.putSerializable("type", this.type as Serializable)
                }
                return __result
            }
    }

    private data class GoToResidenceList(
        val type: ResidenceOpenType,
    ) : NavDirections {
        override val actionId: Int = R.id.go_to_residence_list

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val __result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(ResidenceOpenType::class.java)) {
                    __result.putParcelable("type", this.type as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ResidenceOpenType::class.java)) {
                    __result.putSerializable("type", this.type as Serializable)
                } else {
                    throw UnsupportedOperationException(ResidenceOpenType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return __result
            }
    }

    companion object {
        /**
         * The return type is the NavDirections interface, so callers can pass it to navigate
         * without seeing the private class.
         */
        fun goToProductList(type: ProductOpenType): NavDirections = GoToProductList(type)

        /**
         * linkContactId defaults to -1 here and in the data class, so both ways of building the
         * direction produce the same bundle.
         */
        fun goToContactList(type: ContactOpenType, linkContactId: Int = -1): NavDirections =
                GoToContactList(type, linkContactId)

        fun goToUserList(type: UserOpenType = UserOpenType.DEFAULT): NavDirections =
                GoToUserList(type)

        fun goToAgencyList(type: AgencyOpenType = AgencyOpenType.DEFAULT): NavDirections =
                GoToAgencyList(type)

        fun goToResidenceList(type: ResidenceOpenType): NavDirections = GoToResidenceList(type)
    }
}
