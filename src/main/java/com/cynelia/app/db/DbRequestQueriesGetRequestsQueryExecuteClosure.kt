/*
 * Binds every positional parameter of one request search statement from a
 * DbRequestQueries.GetRequestsQuery, serving as the Function1 that receives the prepared
 * statement. Nullable filter fields are first turned into database values through the column
 * adapters held by DbRequestQueries, so a missing filter is bound as SQL NULL rather than skipped.
 * Slots 0 through 38 sit at fixed positions. After them, ten list filters are expanded one slot
 * per element, and every later position is a constant plus the sizes of all lists before it.
 * Positions must match the placeholder order of the statement text exactly, so adding, removing or
 * reordering any bind shifts every index that follows.
 */
package com.cynelia.app.db

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * Holds the query values and the DbRequestQueries instance whose adapters convert typed filter
 * values into the Long, Double and String forms the statement accepts. It keeps no state of its
 * own between calls, so each invocation reads the current values from query.
 */
internal class DbRequestQueriesGetRequestsQueryExecuteClosure(
    private val queries: DbRequestQueries,
    private val query: DbRequestQueries.GetRequestsQuery<out Any>) : Function1<SqlPreparedStatement, Unit> {

    /**
     * Works in two phases. It first encodes into locals the optional scalars that are bound more
     * than once, then binds slots in ascending order. With every list empty the positions run from
     * 0 to 114, 115 slots in all, and each list element adds one slot.
     */
    override fun invoke(statement: SqlPreparedStatement) {
        // id is encoded from keywordNoSpace directly, without the let guard the filters below use.
        // The one result is reused at positions 6, 7, 12 and 13.
        val id = queries.DbRequestAdapter.idAdapter.encode(query.keywordNoSpace)
        // Each optional filter goes through ?.let, so its adapter runs only for a present value. A
        // null filter stays null, and bindLong then binds SQL NULL for it.
        val active = query.active?.let { queries.DbRequestAdapter.activeAdapter.encode(it) }
        val validated = query.validated?.let { queries.DbRequestAdapter.validatedAdapter.encode(it) }
        // automatic is taken from the crossing field through DbCrossingAdapter, not from the
        // request adapter, and fills slots 25 and 26.
        val automatic = query.crossing?.let { queries.DbCrossingAdapter.automaticAdapter.encode(it) }
        val classification_id =
                query.classification?.let { queries.DbRequestAdapter.classification_idAdapter.encode(it) }
        // emailing_id uses the id adapter of the emailing table and is bound as the pair 29 and
        // 30.
        val emailing_id = query.emailing?.let { queries.DbEmailingAdapter.idAdapter.encode(it) }
        // origin_id through availability_id all encode through DbRequestSearchAdapter columns.
        // Each result fills a pair of slots, except the room bounds, which fill four each.
        val origin_id = query.origin?.let { queries.DbRequestSearchAdapter.origin_idAdapter.encode(it) }
        val room_min = query.roomMin?.let { queries.DbRequestSearchAdapter.room_minAdapter.encode(it) }
        val room_max = query.roomMax?.let { queries.DbRequestSearchAdapter.room_maxAdapter.encode(it) }
        val subcategory_id = query.subcategory?.let { queries.DbRequestSearchAdapter.subcategory_idAdapter.encode(it) }
        val subtype_id = query.subtype?.let { queries.DbRequestSearchAdapter.subtype_idAdapter.encode(it) }
        val standing_id = query.standing?.let { queries.DbRequestSearchAdapter.standing_idAdapter.encode(it) }
        val condition_id = query.condition?.let { queries.DbRequestSearchAdapter.condition_idAdapter.encode(it) }
        val view_type_id = query.view_type?.let { queries.DbRequestSearchAdapter.view_type_idAdapter.encode(it) }
        val availability_id = query.availibility?.let { queries.DbRequestSearchAdapter.availability_idAdapter.encode(it) }
        // agency_id, company_id and user_id use the id adapters of their own tables and are bound
        // as pairs near the end, after every list.
        val agency_id = query.agency?.let { queries.DbAgencyAdapter.idAdapter.encode(it) }
        val company_id = query.company?.let { queries.DbCompanyAdapter.idAdapter.encode(it) }
        val user_id = query.user?.let { queries.DbUserAdapter.idAdapter.encode(it) }
        // Slots 0 to 17 hold the keyword in several forms: the raw keyword, the isEmail and
        // isNumeric flags with keywordNumericLength, the space-free string, the encoded id and the
        // LIKE patterns. Each slot serves one placeholder, so a value that the statement uses
        // twice needs two binds.
        statement.bindString(0, query.keyword)
        statement.bindLong(1, query.isEmail)
        // keywordNoSpaceStr fills slots 2 and 3 here and slots 8 to 10 below, with isNumeric
        // repeated at slot 11 just after.
        statement.bindString(2, query.keywordNoSpaceStr)
        statement.bindString(3, query.keywordNoSpaceStr)
        statement.bindLong(4, query.isNumeric)
        statement.bindLong(5, query.keywordNumericLength)
        statement.bindLong(6, id)
        statement.bindLong(7, id)
        statement.bindString(8, query.keywordNoSpaceStr)
        statement.bindString(9, query.keywordNoSpaceStr)
        statement.bindString(10, query.keywordNoSpaceStr)
        statement.bindLong(11, query.isNumeric)
        statement.bindLong(12, id)
        statement.bindLong(13, id)
        // keywordLikeRegex fills three consecutive slots, 14 to 16, and keywordLike fills the
        // single slot 17.
        statement.bindString(14, query.keywordLikeRegex)
        statement.bindString(15, query.keywordLikeRegex)
        statement.bindString(16, query.keywordLikeRegex)
        statement.bindString(17, query.keywordLike)
        // From slot 18 on, the scalar filters mostly come in pairs, with the same encoded value in
        // two adjacent slots. A null value puts NULL in both.
        statement.bindLong(18, active)
        statement.bindLong(19, active)
        statement.bindLong(20, validated)
        statement.bindLong(21, validated)
        // crossing_to_do is bound with bindBoolean and takes three slots, 22 to 24, one more than
        // the neighbouring pairs.
        statement.bindBoolean(22, query.crossing_to_do)
        statement.bindBoolean(23, query.crossing_to_do)
        statement.bindBoolean(24, query.crossing_to_do)
        statement.bindLong(25, automatic)
        statement.bindLong(26, automatic)
        // classification_id, emailing_id and origin_id follow as the pairs 27 and 28, 29 and 30,
        // and 31 and 32.
        statement.bindLong(27, classification_id)
        statement.bindLong(28, classification_id)
        statement.bindLong(29, emailing_id)
        statement.bindLong(30, emailing_id)
        statement.bindLong(31, origin_id)
        statement.bindLong(32, origin_id)
        // countryCode is bound as a string pair at 33 and 34.
        statement.bindString(33, query.countryCode)
        statement.bindString(34, query.countryCode)
        // Slots 35 to 38 are the last fixed ones: district_enable, city_enable, region_enable and
        // district_enable again. city_enable and region_enable are bound a second time later, each
        // just before its own list.
        statement.bindLong(35, query.district_enable)
        statement.bindLong(36, query.city_enable)
        statement.bindLong(37, query.region_enable)
        statement.bindLong(38, query.district_enable)
        // Each expanded list shifts the index of every later parameter by its size
        var _argIndex = 39
        // Example: with two districtIds the ids land at 39 and 40, and _argIndex ends at 41,
        // exactly where city_enable goes next. A null element is encoded to null and bound as SQL
        // NULL. An empty list binds nothing here.
        query.districtIds.forEach { district_id ->
            statement.bindLong(_argIndex, district_id?.let { queries.DbRequestSearchDistrictAdapter.district_idAdapter.encode(it) })
            _argIndex++
        }
        // Each flag that follows a list sits at its base number plus the sizes of all earlier
        // lists. With two districts, city_enable lands at 39 + 2 = 41.
        statement.bindLong(39 + query.districtIds.size, query.city_enable)
        // _argIndex is reset from the formula instead of carried over from the loop, so the loop
        // and the fixed positions agree only while both use the same base numbers.
        _argIndex = 40 + query.districtIds.size
        query.cityIds.forEach { city_id ->
            statement.bindLong(_argIndex, city_id?.let { queries.DbRequestSearchCityAdapter.city_idAdapter.encode(it) })
            _argIndex++
        }
        // Example: with 2 districts and 3 cities, region_enable lands at 40 + 2 + 3 = 45 and the
        // region ids start at 46.
        statement.bindLong(40 + query.districtIds.size + query.cityIds.size, query.region_enable)
        _argIndex = 41 + query.districtIds.size + query.cityIds.size
        query.regionIds.forEach { region_id ->
            statement.bindLong(_argIndex, region_id?.let { queries.DbRequestSearchRegionAdapter.region_idAdapter.encode(it) })
            _argIndex++
        }
        // Category elements are encoded with DbRequestSearchAdapter.category_idAdapter, whereas
        // the location lists each use the adapter of their own link table.
        statement.bindLong(41 + query.districtIds.size + query.cityIds.size + query.regionIds.size, query.categories_enable)
        _argIndex = 42 + query.districtIds.size + query.cityIds.size + query.regionIds.size
        query.categories.forEach { category ->
            statement.bindLong(_argIndex, category?.let { queries.DbRequestSearchAdapter.category_idAdapter.encode(it) })
            _argIndex++
        }
        // type_of_property_enable is the flag for the fifth list. Its element ids are encoded with
        // DbRequestTypeAdapter.type_idAdapter.
        statement.bindLong(42 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size, query.type_of_property_enable)
        _argIndex = 43 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size
        query.typeOfProperty.forEach { type_id ->
            statement.bindLong(_argIndex, type_id?.let { queries.DbRequestTypeAdapter.type_idAdapter.encode(it) })
            _argIndex++
        }
        // From surface_enable up to mandat_enable, each offset is the sum of the five list sizes
        // so far. With every list empty these are plain slots 43 to 63.
        statement.bindLong(43 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size, query.surface_enable)
        // surfaceMin and surfaceMax go through the area adapters and are bound with bindDouble, so
        // their encoded form is a Double or null.
        statement.bindDouble(44 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size, query.surfaceMin?.let { queries.DbRequestSearchAdapter.area_minAdapter.encode(it) })
        statement.bindDouble(45 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size, query.surfaceMax?.let { queries.DbRequestSearchAdapter.area_maxAdapter.encode(it) })
        // room_type takes two string slots. Then room_min and room_max are bound four times each,
        // in the order min, min, max, max, min, min, max, max, across slots 48 to 55 plus the list
        // offset.
        statement.bindString(46 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size, query.room_type)
        statement.bindString(47 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size, query.room_type)
        statement.bindDouble(48 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size, room_min)
        statement.bindDouble(49 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size, room_min)
        statement.bindDouble(50 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size, room_max)
        statement.bindDouble(51 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size, room_max)
        statement.bindDouble(52 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size, room_min)
        statement.bindDouble(53 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size, room_min)
        statement.bindDouble(54 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size, room_max)
        statement.bindDouble(55 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size, room_max)
        // price_enable is followed by priceMin and priceMax, which are bound as they are, with no
        // adapter and no null check in this method.
        statement.bindLong(56 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size, query.price_enable)
        statement.bindLong(57 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size, query.priceMin)
        statement.bindLong(58 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size, query.priceMax)
        // subcategory_id and subtype_id fill the pairs 59 and 60, and 61 and 62, plus the five
        // list sizes.
        statement.bindLong(59 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size, subcategory_id)
        statement.bindLong(60 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size, subcategory_id)
        statement.bindLong(61 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size, subtype_id)
        statement.bindLong(62 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size, subtype_id)
        // mandat_enable sits at 63 plus five list sizes, and the mandate list starts right after
        // it.
        statement.bindLong(63 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size, query.mandat_enable)
        _argIndex = 64 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size
        // Mandate elements are encoded with DbRequestAgreementAdapter.type_idAdapter. After this
        // loop, mandats.size joins every later offset as the sixth size.
        query.mandats.forEach { mandate ->
            statement.bindLong(_argIndex, mandate?.let { queries.DbRequestAgreementAdapter.type_idAdapter.encode(it) })
            _argIndex++
        }
        // floor, floorMin and floorMax take three slots. Both bounds use the same
        // floor_valueAdapter and are bound as Double.
        statement.bindLong(64 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size + query.mandats.size, query.floor)
        statement.bindDouble(65 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size + query.mandats.size, query.floorMin?.let { queries.DbRequestSearchAdapter.floor_valueAdapter.encode(it) })
        statement.bindDouble(66 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size + query.mandats.size, query.floorMax?.let { queries.DbRequestSearchAdapter.floor_valueAdapter.encode(it) })
        // standing, condition, view type and availability follow as four pairs, at 67 to 74 plus
        // six list sizes.
        statement.bindLong(67 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size + query.mandats.size, standing_id)
        statement.bindLong(68 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size + query.mandats.size, standing_id)
        statement.bindLong(69 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size + query.mandats.size, condition_id)
        statement.bindLong(70 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size + query.mandats.size, condition_id)
        statement.bindLong(71 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size + query.mandats.size, view_type_id)
        statement.bindLong(72 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size + query.mandats.size, view_type_id)
        statement.bindLong(73 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size + query.mandats.size, availability_id)
        statement.bindLong(74 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size + query.mandats.size, availability_id)
        // tags_enable comes before the tag list. The custom tag list after it encodes its elements
        // with the same DbRequestTagsAdapter.tag_idAdapter.
        statement.bindLong(75 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size + query.mandats.size, query.tags_enable)
        _argIndex = 76 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size + query.mandats.size
        query.tags.forEach { tag_id ->
            statement.bindLong(_argIndex, tag_id?.let { queries.DbRequestTagsAdapter.tag_idAdapter.encode(it) })
            _argIndex++
        }
        // customTags_enable sits one slot past the end of the tag list, at 76 plus seven list
        // sizes.
        statement.bindLong(76 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size + query.mandats.size + query.tags.size, query.customTags_enable)
        _argIndex = 77 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size + query.mandats.size + query.tags.size
        query.customTags.forEach { tag_id ->
            statement.bindLong(_argIndex, tag_id?.let { queries.DbRequestTagsAdapter.tag_idAdapter.encode(it) })
            _argIndex++
        }
        // services_enable and proximity_enable each come before their own list, which raises the
        // number of sizes in the offset to nine and then to ten.
        statement.bindLong(77 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size + query.mandats.size + query.tags.size + query.customTags.size, query.services_enable)
        _argIndex = 78 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size + query.mandats.size + query.tags.size + query.customTags.size
        query.services.forEach { service_id ->
            statement.bindLong(_argIndex, service_id?.let { queries.DbRequestServicesAdapter.service_idAdapter.encode(it) })
            _argIndex++
        }
        statement.bindLong(78 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size + query.mandats.size + query.tags.size + query.customTags.size + query.services.size, query.proximity_enable)
        _argIndex = 79 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size + query.mandats.size + query.tags.size + query.customTags.size + query.services.size
        query.proximities.forEach { proximity_id ->
            statement.bindLong(_argIndex, proximity_id?.let { queries.DbRequestProximitiesAdapter.proximity_idAdapter.encode(it) })
            _argIndex++
        }
        // After the proximities, every offset carries all ten list sizes, and agency_id,
        // company_id and user_id take pairs at 79 to 84 on that base. Example: with all lists
        // empty these are slots 79 to 84. With one element in each list they move to 89 to 94.
        statement.bindLong(79 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size + query.mandats.size + query.tags.size + query.customTags.size + query.services.size + query.proximities.size, agency_id)
        statement.bindLong(80 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size + query.mandats.size + query.tags.size + query.customTags.size + query.services.size + query.proximities.size, agency_id)
        statement.bindLong(81 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size + query.mandats.size + query.tags.size + query.customTags.size + query.services.size + query.proximities.size, company_id)
        statement.bindLong(82 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size + query.mandats.size + query.tags.size + query.customTags.size + query.services.size + query.proximities.size, company_id)
        statement.bindLong(83 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size + query.mandats.size + query.tags.size + query.customTags.size + query.services.size + query.proximities.size, user_id)
        statement.bindLong(84 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size + query.mandats.size + query.tags.size + query.customTags.size + query.services.size + query.proximities.size, user_id)
        // nationality and language each fill a string pair, then date_type fills a pair and
        // dateMin and dateMax take one slot each.
        statement.bindString(85 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size + query.mandats.size + query.tags.size + query.customTags.size + query.services.size + query.proximities.size, query.nationality)
        statement.bindString(86 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size + query.mandats.size + query.tags.size + query.customTags.size + query.services.size + query.proximities.size, query.nationality)
        statement.bindString(87 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size + query.mandats.size + query.tags.size + query.customTags.size + query.services.size + query.proximities.size, query.language)
        statement.bindString(88 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size + query.mandats.size + query.tags.size + query.customTags.size + query.services.size + query.proximities.size, query.language)
        statement.bindString(89 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size + query.mandats.size + query.tags.size + query.customTags.size + query.services.size + query.proximities.size, query.date_type)
        statement.bindString(90 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size + query.mandats.size + query.tags.size + query.customTags.size + query.services.size + query.proximities.size, query.date_type)
        statement.bindString(91 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size + query.mandats.size + query.tags.size + query.customTags.size + query.services.size + query.proximities.size, query.dateMin)
        statement.bindString(92 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size + query.mandats.size + query.tags.size + query.customTags.size + query.services.size + query.proximities.size, query.dateMax)
        // order is bound to nine consecutive slots, 93 to 101 plus the offset, and then five more
        // times at every other slot from 103 to 111, so it fills fourteen slots in all.
        statement.bindString(93 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size + query.mandats.size + query.tags.size + query.customTags.size + query.services.size + query.proximities.size, query.order)
        statement.bindString(94 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size + query.mandats.size + query.tags.size + query.customTags.size + query.services.size + query.proximities.size, query.order)
        statement.bindString(95 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size + query.mandats.size + query.tags.size + query.customTags.size + query.services.size + query.proximities.size, query.order)
        statement.bindString(96 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size + query.mandats.size + query.tags.size + query.customTags.size + query.services.size + query.proximities.size, query.order)
        statement.bindString(97 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size + query.mandats.size + query.tags.size + query.customTags.size + query.services.size + query.proximities.size, query.order)
        statement.bindString(98 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size + query.mandats.size + query.tags.size + query.customTags.size + query.services.size + query.proximities.size, query.order)
        statement.bindString(99 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size + query.mandats.size + query.tags.size + query.customTags.size + query.services.size + query.proximities.size, query.order)
        statement.bindString(100 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size + query.mandats.size + query.tags.size + query.customTags.size + query.services.size + query.proximities.size, query.order)
        statement.bindString(101 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size + query.mandats.size + query.tags.size + query.customTags.size + query.services.size + query.proximities.size, query.order)
        // userId and agencyId are encoded inline with the user_id and agency_id adapters of
        // DbRequestAdapter. They are separate from the user_id and agency_id locals bound earlier,
        // which come from query.user and query.agency.
        statement.bindLong(102 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size + query.mandats.size + query.tags.size + query.customTags.size + query.services.size + query.proximities.size, query.userId?.let { queries.DbRequestAdapter.user_idAdapter.encode(it) })
        statement.bindString(103 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size + query.mandats.size + query.tags.size + query.customTags.size + query.services.size + query.proximities.size, query.order)
        statement.bindLong(104 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size + query.mandats.size + query.tags.size + query.customTags.size + query.services.size + query.proximities.size, query.agencyId?.let { queries.DbRequestAdapter.agency_idAdapter.encode(it) })
        statement.bindString(105 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size + query.mandats.size + query.tags.size + query.customTags.size + query.services.size + query.proximities.size, query.order)
        // keyword appears twice, at 106 and 108, and keywordLike twice, at 110 and 112, each right
        // after an order slot.
        statement.bindString(106 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size + query.mandats.size + query.tags.size + query.customTags.size + query.services.size + query.proximities.size, query.keyword)
        statement.bindString(107 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size + query.mandats.size + query.tags.size + query.customTags.size + query.services.size + query.proximities.size, query.order)
        statement.bindString(108 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size + query.mandats.size + query.tags.size + query.customTags.size + query.services.size + query.proximities.size, query.keyword)
        statement.bindString(109 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size + query.mandats.size + query.tags.size + query.customTags.size + query.services.size + query.proximities.size, query.order)
        statement.bindString(110 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size + query.mandats.size + query.tags.size + query.customTags.size + query.services.size + query.proximities.size, query.keywordLike)
        statement.bindString(111 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size + query.mandats.size + query.tags.size + query.customTags.size + query.services.size + query.proximities.size, query.order)
        statement.bindString(112 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size + query.mandats.size + query.tags.size + query.customTags.size + query.services.size + query.proximities.size, query.keywordLike)
        // offset and limit close the statement at 113 and 114 plus the offset. With all lists
        // empty, limit is slot 114, the highest position, so the total number of bound slots is
        // 115 plus the summed list sizes.
        statement.bindLong(113 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size + query.mandats.size + query.tags.size + query.customTags.size + query.services.size + query.proximities.size, query.offset)
        statement.bindLong(114 + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.categories.size + query.typeOfProperty.size + query.mandats.size + query.tags.size + query.customTags.size + query.services.size + query.proximities.size, query.limit)
    }
}
