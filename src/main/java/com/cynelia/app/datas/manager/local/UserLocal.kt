/*
 * Converts the User model to and from the DbUser row. It also copies a User into the narrower
 * DbAppUsers row and into a Guest, and creates blank users and default list filters. The languages
 * list, city, partners, stories and sectors are kept in the rows as JSON text, handled by the
 * default kotlinx Json instance. The active flag is a Boolean in the rows and an integer in the
 * model. Nulls are replaced by fixed defaults on write.
 */
package com.cynelia.app.datas.manager.local

import com.cynelia.app.datas.model.db.calendar.Guest
import com.cynelia.app.datas.model.db.location.City
import com.cynelia.app.datas.model.db.location.Sector
import com.cynelia.app.datas.model.db.user.Partner
import com.cynelia.app.datas.model.db.user.Story
import com.cynelia.app.datas.model.db.user.User
import com.cynelia.app.db.DbAppUsers
import com.cynelia.app.db.DbUser
import com.cynelia.app.db.DbUserFilters
import kotlinx.serialization.json.Json

class UserLocal {
    companion object {
        fun toUser(db: DbUser) : User = with(db) {
            // Comparing with == true gives active 1 only for a true flag; every other stored value
            // gives 0.
            User(
                id = this.id,
                agencyId = this.agency_id,
                companyId = this.company_id,
                cityId = this.city_id,
                active = if (this.active == true) 1 else 0,
                username = this.username,
                firstname = this.firstname,
                lastname = this.lastname,
                culture = this.culture,
                languages = this.languages.let { value -> Json.decodeFromString<List<String>>(value) },
                groupId = this.group_id,
                email = this.email,
                phone = this.phone,
                mobile = this.mobile,
                birthdayAt = this.birthday_at,
                createdAt = this.created_at,
                updatedAt = this.updated_at,
                picture = this.picture,
                city = this.city.let { value -> Json.decodeFromString<City>(value) },
                partners = this.partners.let { value -> Json.decodeFromString<List<Partner>>(value) },
                stories = this.stories.let { value -> Json.decodeFromString<List<Story>>(value) },
                sectors = this.sectors.let { value -> Json.decodeFromString<List<Sector>>(value) }
            )
        }

        /**
         * Only active == 1 is stored as true, so a model value such as 2 is saved as false and
         * reads back as 0. A null culture is stored as fr_FR. Sectors is the only list that falls
         * back to an empty list before encoding.
         */
        fun toDbUsers(user: User) : DbUser = with(user) {
            // isPartial is always written as false by this function.
            DbUser(
                id = this.id,
                agency_id = this.agencyId ?: -1,
                company_id = this.companyId ?: -1,
                city_id = this.cityId ?: -1,
                active = this.active == 1,
                username = this.username ?: "",
                firstname = this.firstname ?: "",
                lastname = this.lastname ?: "",
                culture = this.culture ?: "fr_FR",
                languages = Json.encodeToString(this.languages),
                group_id = this.groupId ?: -1,
                email = this.email ?: "",
                phone = this.phone ?: "",
                mobile = this.mobile ?: "",
                birthday_at = this.birthdayAt ?: "",
                created_at = this.createdAt ?: "",
                updated_at = this.updatedAt ?: "",
                picture = this.picture ?: "",
                city = Json.encodeToString(this.city ?: City()),
                partners = Json.encodeToString(this.partners),
                stories = Json.encodeToString(this.stories),
                sectors = Json.encodeToString(this.sectors ?: emptyList()),
                isPartial = false
            )
        }

        /**
         * Copies only the id and contact fields into a Guest; no other User data is carried over.
         */
        fun toGuest(user: User) : Guest = with(user) {
            Guest(
                id = this.id,
                firstname = this.firstname,
                lastname = this.lastname,
                email = this.email,
                phone = this.phone,
                mobile = this.mobile,
            )
        }

        /**
         * Gives a User with id -1, the value the converters here use for absent ids; every other
         * field takes User's own default.
         */
        fun createNewUser() : User {
            return User(
                id = -1
            )
        }

        /**
         * Active users only (active 1, as the user list reads it); null fields mean no filter is
         * set.
         */
        fun createNewFilters() : DbUserFilters {
            return DbUserFilters(
                active = 1,
                profile = null,
                agency = null,
                company = null
            )
        }

        /**
         * Uses the same mapping as toDbUsers for the fields DbAppUsers has. company_id, culture
         * and isPartial are not written, so that data is not kept in this row.
         */
        fun toDbAppUsers(user: User) : DbAppUsers = with(user) {
            DbAppUsers(
                id = this.id,
                agency_id = this.agencyId ?: -1,
                city_id = this.cityId ?: -1,
                active = this.active == 1,
                username = this.username ?: "",
                firstname = this.firstname ?: "",
                lastname = this.lastname ?: "",
                languages = Json.encodeToString(this.languages),
                group_id = this.groupId ?: -1,
                email = this.email ?: "",
                phone = this.phone ?: "",
                mobile = this.mobile ?: "",
                birthday_at = this.birthdayAt ?: "",
                created_at = this.createdAt ?: "",
                updated_at = this.updatedAt ?: "",
                picture = this.picture ?: "",
                city = Json.encodeToString(this.city ?: City()),
                partners = Json.encodeToString(this.partners),
                stories = Json.encodeToString(this.stories),
                sectors = Json.encodeToString(this.sectors ?: emptyList()),
            )
        }
    }
}
