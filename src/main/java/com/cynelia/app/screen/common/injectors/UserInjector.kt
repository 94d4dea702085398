/*
 * Turns user records into display text: looked-up names, agency names and a job-and-agency line,
 * falling back to empty text or "#id" when data is missing. One shared object holds the lookup use
 * cases and a public shared flow carrying UserOpenType filter events between emitters and
 * collectors.
 */
package com.cynelia.app.screen.common.injectors

import com.cynelia.app.datas.model.db.user.User
import com.cynelia.app.extensions.isNotNullOrEmpty
import com.cynelia.app.models.user.UserOpenType
import com.cynelia.app.useCases.agencies.GetAgencyNullableByIdUseCase
import com.cynelia.app.useCases.catalog.general.GetLabelUseCase
import com.cynelia.app.useCases.user.GetUserNullableByIdUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object UserInjector {
    private val getUserNullableByIdUseCase = GetUserNullableByIdUseCase()
    private val getLabelUseCase = GetLabelUseCase()
    private val getAgencyByIdUseCase = GetAgencyNullableByIdUseCase()

    fun getUserLabelById(userId: Int?): String {
        if (userId == null) return ""
        val user = getUserNullableByIdUseCase(userId)
        return user?.let { getUserLabel(it) } ?: ""
    }

    fun getUserLabel(user: User?): String {
        if (user == null) return ""
        // `or` evaluates both checks; with firstname "Ana" and lastname null the trimmed label is
        // "Ana", and with both empty it is "#42" for id 42.
        return if (user.firstname.isNotNullOrEmpty() or user.lastname.isNotNullOrEmpty()) {
            "${user.firstname.orEmpty()} ${user.lastname.orEmpty()}".trim()
        } else "#${user.id}"
    }

    fun getUserAgency(user: User?): String {
        return user?.let {
            getAgencyByIdUseCase(user.agencyId)?.name
        } ?: ""
    }

    fun getUserJobAgencyLabel(user: User): String {
        val userJob = getLabelUseCase("user_group", user.groupId)
        val userAgency =
            getAgencyByIdUseCase(user.agencyId)?.name ?: ""
        // A missing agency still leaves the separator, giving "job - ".
        return "$userJob - $userAgency"
    }

    fun hasActions(user: User) = user.mobile.isNotNullOrEmpty() || user.phone.isNotNullOrEmpty() || user.email.isNotNullOrEmpty()

    /**
     * With no replay or buffer, events emitted while nothing collects are dropped.
     */
    val mutableFilterFlow = MutableSharedFlow<UserOpenType>()
    val filterFlow: SharedFlow<UserOpenType> = mutableFilterFlow.asSharedFlow()
}
