/*
 * Converts database rows (DbBook, DbBookProperty, DbRequestSearch) to and from the app's book and
 * search models. Every converter is a stateless function on the companion object. Reading a book
 * also loads its property through a use case keyed by the book id. Writing keeps the property
 * separate: toDbBook leaves it out, and toDbBookProperty stores it with the book id. List fields
 * that rows hold as JSON text are decoded with kotlinx.serialization when read and encoded when
 * written.
 */
package com.cynelia.app.datas.manager.local

import com.cynelia.app.datas.model.db.book.Book
import com.cynelia.app.datas.model.db.book.BookHistory
import com.cynelia.app.datas.model.db.book.BookProperty
import com.cynelia.app.datas.model.db.common.Areas
import com.cynelia.app.datas.model.db.request.Search
import com.cynelia.app.db.DbBook
import com.cynelia.app.db.DbBookFilter
import com.cynelia.app.db.DbBookProperty
import com.cynelia.app.db.DbRequestSearch
import com.cynelia.app.useCases.books.GetBookPropertyByBookIdUseCase
import com.cynelia.app.useCases.requests.search.city.GetRequestSearchCityByIdUseCase
import com.cynelia.app.useCases.requests.search.district.GetRequestSearchDistrictByIdUseCase
import com.cynelia.app.useCases.requests.search.region.GetRequestSearchRegionByIdUseCase
import com.cynelia.app.useCases.requests.services.GetRequestServicesByRequestIdUseCase
import com.cynelia.app.useCases.requests.tags.GetRequestTagsByRequestIdUseCase

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class BookLocal {
    /**
     * The class holds no state, so callers use BookLocal.toBook(...) and the other converters
     * without an instance.
     */
    companion object {
        /**
         * Runs one property lookup per call, so converting N rows makes N lookups. A null or empty
         * histories column gives an empty list. Any other text must be a JSON array of
         * BookHistory, or decoding throws.
         */
        fun toBook(db: DbBook) = with(db) { Book(
            id = id,
            companyId = company_id,
            agencyId = agency_id,
            userId = user_id,
            stepId = step_id,
            typeId = type_id,
            subtypeId = subtype_id,
            contractedAt = contracted_at,
            startAt = start_at,
            endAt = end_at,
            reference = reference,
            subreference = subreference,
            ownerId = owner_id,
            ownerName = owner_name,
            comment = comment,
            createdAt = created_at,
            createdBy = created_by,
            updatedAt = updated_at,
            updatedBy = updated_by,
            property = GetBookPropertyByBookIdUseCase().invoke(id),
            histories = if (histories.isNullOrEmpty()) emptyList() else Json.decodeFromString(ListSerializer(BookHistory.serializer()), histories)
        ) }

        /**
         * DbBook has no property field, so save the property through toDbBookProperty. A null
         * histories list stays null in the column. An empty list is written as "[]", which toBook
         * reads back as an empty list.
         */
        fun toDbBook(book: Book) = with(book) { DbBook(
            id = id,
            company_id = companyId,
            agency_id = agencyId,
            user_id = userId,
            step_id = stepId,
            type_id = typeId,
            subtype_id = subtypeId,
            contracted_at = contractedAt,
            start_at = startAt,
            end_at = endAt,
            reference = reference,
            subreference = subreference,
            owner_id = ownerId,
            owner_name = ownerName,
            comment = comment,
            created_at = createdAt,
            created_by = createdBy,
            updated_at = updatedAt,
            updated_by = updatedBy,
            histories = histories?.let { Json.encodeToString(ListSerializer(BookHistory.serializer()), it) }
        ) }

        /**
         * The row's property_id becomes the model's id, and book_id is dropped because
         * BookProperty has no field for it.
         */
        fun toBookProperty(db: DbBookProperty) = with(db) { BookProperty(
            id = property_id,
            typeId = type_id,
            address1 = address1,
            address2 = address2,
            zipcode = zipcode,
            country = country,
            cityId = city_id
        ) }

        /**
         * bookId supplies the book_id link that BookProperty does not hold, so pass the id of the
         * owning book.
         */
        fun toDbBookProperty(bookProperty: BookProperty, bookId: Int) = with(bookProperty) { DbBookProperty(
            book_id = bookId,
            property_id = id,
            type_id = typeId,
            address1 = address1,
            address2 = address2,
            zipcode = zipcode,
            country = country,
            city_id = cityId
        ) }

        /**
         * Builds a DbBookFilter with all five arguments set to null.
         */
        fun createNewFilters() = DbBookFilter(null, null, null, null, null)

        /**
         * Extension on DbRequestSearch, usable wherever BookLocal's companion members are in
         * scope. typeIds, proximityIds and activityIds fall back to an empty list only when null:
         * a column holding "[3,7]" gives listOf(3, 7), and an empty string throws. Five use cases,
         * each run once, fetch the id lists tied to request_id. The bare null and emptyList() are
         * positional arguments for the constructor slots between districtIds and areas.
         */
        fun DbRequestSearch.toSearch() = Search(
            categoryId = category_id,
            subcategoryId = subcategory_id,
            typeIds = typeIds?.let { Json.decodeFromString(ListSerializer(Int.serializer()), it) } ?: emptyList(),
            subtypeId = subtype_id,
            originId = origin_id,
            suboriginId = suborigin_id,
            country = country,
            coordonates = coordonates,
            roomMin = room_min,
            roomMax = room_max,
            bedroomMin = bedroom_min,
            bedroomMax = bedroom_max,
            margin = margin,
            areaMin = area_min,
            areaMax = area_max,
            areaUnitId = area_unit_id,
            areaFloorMin = area_floor_min,
            lot = lot,
            startAt = start_at,
            endAt = end_at,
            priceMin = price_min,
            priceMax = price_max,
            priceCurrency = price_currency,
            floorId = floor_id,
            floorEqual = floor_equal,
            floor = floor,
            floorValue = floor_value,
            deliveryAtMin = delivery_at_min,
            deliveryAtMax = delivery_at_max,
            viewId = view_id,
            viewTypeId = view_type_id,
            standingId = standing_id,
            availabilityId = availability_id,
            conditionId = condition_id,
            proximityIds = proximityIds?.let { Json.decodeFromString(ListSerializer(Int.serializer()), it) } ?: emptyList(),
            servicesIds = GetRequestServicesByRequestIdUseCase().invoke(request_id),
            activityIds = activityIds?.let { Json.decodeFromString(ListSerializer(Int.serializer()), it) } ?: emptyList(),
            tagIds = GetRequestTagsByRequestIdUseCase().invoke(request_id),
            regionIds = GetRequestSearchRegionByIdUseCase().invoke(request_id),
            cityIds = GetRequestSearchCityByIdUseCase().invoke(request_id),
            districtIds = GetRequestSearchDistrictByIdUseCase().invoke(request_id),
            null,
            emptyList(),
            areas = areas?.let { Json.decodeFromString(ListSerializer(Areas.serializer()), it) } ?: emptyList()
        )
    }
}
