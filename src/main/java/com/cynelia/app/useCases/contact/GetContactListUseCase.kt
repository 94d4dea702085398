/*
 * Turns a paged request's search parameters into contact filters and reads the matching page of
 * contacts from local storage, converting each row with ContactLocal.toContact.
 */
package com.cynelia.app.useCases.contact

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.ContactLocal
import com.cynelia.app.datas.model.entity.ApiEntity
import com.cynelia.app.datas.model.entity.RequestEntity
import com.cynelia.app.db.DbContactFilters

class GetContactListUseCase()  {
    operator fun invoke(entityRequest: RequestEntity): List<ApiEntity> {
        // The keyword falls back to search[id] when search[keyword] is absent, so an id search
        // goes through the keyword argument.
        val keywordSearch = entityRequest.getParamValue("search[keyword]") ?: entityRequest.getParamValue("search[id]")
        // Pages hold 100 rows: page 0 starts at offset 0 and page 3 at offset 300, matching the
        // limit below.
        val offset = entityRequest.page * 100L
        // Absent boolean flags stay null and absent numeric ids become -1. toBoolean gives true
        // only for "true" in any letter case, and toInt throws on non-numeric text.
        val filters = DbContactFilters(
            activity = entityRequest.getParamJson("search[activity]"),
            email = entityRequest.getParamValue("search[has_email]")?.toBoolean(),
            phone = entityRequest.getParamValue("search[has_phone]")?.toBoolean(),
            mobile = entityRequest.getParamValue("search[has_mobile]")?.toBoolean(),
            extranet = entityRequest.getParamValue("search[extranet]")?.toBoolean(),
            mailing = entityRequest.getParamJson("search[mailing_subscription]"),
            emailing = entityRequest.getParamJson("search[emailing_subscription]"),
            magazine = entityRequest.getParamJson("search[magazine_subscription]"),
            matrimonialStatus = entityRequest.getParamValue("search[relationship]")?.toInt() ?: -1,
            maritalStatus = entityRequest.getParamValue("search[civil_status]")?.toInt() ?: -1,
            user = entityRequest.getParamValue("search[user]")?.toInt() ?: -1,
            agency = entityRequest.getParamValue("search[agency]")?.toInt() ?: -1,
            company = entityRequest.getParamValue("search[company]")?.toInt() ?: -1,
            brand = entityRequest.getParamValue("search[brand]")?.toInt() ?: -1
        )
        val result = Injector.Storage.userStorage.provideContactLocalStorage().getContacts(
            filters = filters,
            keyword = keywordSearch,
            offset = offset,
            limit = 100L
        )
        return result.map { ContactLocal.toContact(it) }
    }
}
