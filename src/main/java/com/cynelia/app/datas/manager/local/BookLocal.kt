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
    companion object {
        /**
         * Builds a Book from its row. Histories are stored as a JSON text column; null or empty
         * text gives an empty list, while malformed JSON makes decodeFromString throw. The
         * property is fetched through a use case on every call, so mapping many rows runs one
         * lookup per book.
         */
        fun DbBook.toBook() = Book(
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
        )

        /**
         * Inverse of toBook, except that the property is not stored on the book row and must be
         * written separately with toDbBookProperty. A null history list stays null in the column
         * rather than becoming "[]", and toBook reads both back as an empty list.
         */
        fun Book.toDbBook() = DbBook(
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
        )

        /**
         * The property row's own key is property_id; book_id is dropped here, since the owning
         * book is known from the lookup.
         */
        fun DbBookProperty.toBookProperty() = BookProperty(
            id = property_id,
            typeId = type_id,
            address1 = address1,
            address2 = address2,
            zipcode = zipcode,
            country = country,
            cityId = city_id
        )

        /**
         * The caller supplies bookId because BookProperty carries no link to its book; id becomes
         * property_id, not the row key.
         */
        fun BookProperty.toDbBookProperty(bookId: Int) = DbBookProperty(
            book_id = bookId,
            property_id = id,
            type_id = typeId,
            address1 = address1,
            address2 = address2,
            zipcode = zipcode,
            country = country,
            city_id = cityId
        )

        /**
         * All five filter fields start null, so a fresh filter applies no restriction.
         */
        fun createNewFilters() = DbBookFilter(null, null, null, null, null)

        /**
         * Rebuilds a Search from its row. typeIds, proximityIds, activityIds and areas are JSON
         * text columns that decode to empty lists when null; services, tags, regions, cities and
         * districts live in separate tables keyed by request_id and are each loaded with a use
         * case. The two positional arguments fill the parameters before areas with null and an
         * empty list.
         */
        fun DbRequestSearch.toSearch() = Search(
            category_id = category_id,
            subcategory_id = subcategory_id,
            typeIds = typeIds?.let { Json.decodeFromString(ListSerializer(Int.serializer()), it) } ?: emptyList(),
            subtype_id = subtype_id,
            origin_id = origin_id,
            suborigin_id = suborigin_id,
            country = country,
            coordonates = coordonates,
            room_min = room_min,
            room_max = room_max,
            bedroom_min = bedroom_min,
            bedroom_max = bedroom_max,
            margin = margin,
            area_min = area_min,
            area_max = area_max,
            area_unit_id = area_unit_id,
            area_floor_min = area_floor_min,
            lot = lot,
            start_at = start_at,
            end_at = end_at,
            price_min = price_min,
            price_max = price_max,
            price_currency = price_currency,
            floor_id = floor_id,
            floor_equal = floor_equal,
            floor = floor,
            floor_value = floor_value,
            delivery_at_min = delivery_at_min,
            delivery_at_max = delivery_at_max,
            view_id = view_id,
            view_type_id = view_type_id,
            standing_id = standing_id,
            availability_id = availability_id,
            condition_id = condition_id,
            proximityIds = proximityIds?.let { Json.decodeFromString(ListSerializer(Int.serializer()), it) } ?: emptyList(),
            serviceIds = GetRequestServicesByRequestIdUseCase().invoke(request_id),
            activityIds = activityIds?.let { Json.decodeFromString(ListSerializer(Int.serializer()), it) } ?: emptyList(),
            chequeVacanceIds = GetRequestTagsByRequestIdUseCase().invoke(request_id),
            regions = GetRequestSearchRegionByIdUseCase().invoke(request_id),
            cityIds = GetRequestSearchCityByIdUseCase().invoke(request_id),
            districtIds = GetRequestSearchDistrictByIdUseCase().invoke(request_id),
            null,
            emptyList(),
            areas = areas?.let { Json.decodeFromString(ListSerializer(Areas.serializer()), it) } ?: emptyList()
        )
    }
}
