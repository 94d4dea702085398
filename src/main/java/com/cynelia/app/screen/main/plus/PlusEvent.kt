/*
 * Sealed hierarchy of events whose subtypes carry only the arguments each case needs: an open
 * type, plus a tab scope for users, requests and leads. Cases without arguments are data objects.
 * Because the class is sealed, a when over PlusEvent can be exhaustive without an else.
 */
package com.cynelia.app.screen.main.plus

import com.cynelia.app.models.agency.AgencyOpenType
import com.cynelia.app.models.book.BooksOpenType
import com.cynelia.app.models.general.TabScope
import com.cynelia.app.models.leads.LeadOpenType
import com.cynelia.app.models.request.RequestListType
import com.cynelia.app.models.residence.ResidenceOpenType
import com.cynelia.app.models.user.UserOpenType

sealed class PlusEvent {

    data class GotoResidences(
        val openType : ResidenceOpenType
    ) : PlusEvent()

    data class GotoAgencies(
        val openType : AgencyOpenType
    ) : PlusEvent()

    data class GotoUsers(
        val openType : UserOpenType,
        val tabScope : TabScope
    ) : PlusEvent()

    data class GotoRequests(
        val openType : RequestListType,
        val tabScope : TabScope
    ) : PlusEvent()

    data class GotoLeads(
        val openType : LeadOpenType,
        val tabScope : TabScope
    ) : PlusEvent()

    data class GotoBooks(
        val openType : BooksOpenType
    ) : PlusEvent()

    /**
     * As data objects, these singletons get a readable toString and value equality.
     */
    data object GotoCalendars : PlusEvent()

    data object GotoBookmarks : PlusEvent()

    data object GotoAccounts : PlusEvent()

    data object GotoAppearance : PlusEvent()

    data object Restart : PlusEvent()

}
