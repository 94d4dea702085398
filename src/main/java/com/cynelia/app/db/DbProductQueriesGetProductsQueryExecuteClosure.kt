/*
 * Fills the placeholders of a product search statement from the values held by a
 * DbProductQueries.GetProductsQuery. It does so as a (SqlPreparedStatement) -> Unit function, so
 * the caller can apply it to any prepared statement it hands over. Scalar filters are bound as
 * plain strings, longs and doubles, while ids first pass through the column adapters kept on the
 * DbProductQueries instance. Fifteen list filters expand into one placeholder per element, so
 * every index after the first list adds the sizes of all lists bound before it. Both the position
 * and the number of binds must match the statement text exactly, because one extra or missing
 * element shifts every later value.
 */
package com.cynelia.app.db

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * Keeps no state beyond the two references. Each call to invoke reads the current values of query,
 * so binding twice with the same closure uses whatever the query holds at that moment. queries
 * supplies only the adapters that turn typed ids into the Long or Double values the statement's
 * bind calls take.
 */
internal class DbProductQueriesGetProductsQueryExecuteClosure(
    private val queries: DbProductQueries,
    private val query: DbProductQueries.GetProductsQuery<*>
) : (SqlPreparedStatement) -> Unit {

    /**
     * Binds in one forward pass from index 0 upward. The fixed part uses 126 slots and each list
     * adds its own size, so with every list empty the last index written is 125, and with three
     * group ids and two tags it is 130. Nothing is checked here: lists of any size, including
     * empty, are accepted and only change the count and the positions after them.
     */
    override fun invoke(statement: SqlPreparedStatement) {
        // Encoded once and reused at index 15 and at three positions in the ordering block near
        // the end, so the adapter runs a single time per bind. Unlike most id values below, the
        // source value reaches encode without a null check.
        val keywordNumeric = query.keywordNumeric.let { queries.DbProductAdapter.idAdapter.encode(it) }
        // Stays null when query.keywordNoSpace is null, and indices 26 and 28 are then bound as
        // SQL NULL. Otherwise the value is encoded through the contact id adapter, as written.
        val keywordNo_space = query.keywordNoSpace.let { it?.let { id -> queries.DbContactAdapter.idAdapter.encode(id) } }

        // The raw keyword takes index 0 and is bound four more times in the ordering block. The
        // like-pattern string fills indices 1 to 3, 6 to 13 and 29 to 31, one copy for each place
        // the statement compares against it, so all copies must stay in step with their
        // placeholders.
        statement.bindString(0, query.keyword)
        statement.bindString(1, query.keywordLikeRegex)
        statement.bindString(2, query.keywordLikeRegex)
        statement.bindString(3, query.keywordLikeRegex)
        // isNumeric and isEmail are bound with bindLong, so the statement receives them as
        // integers rather than booleans. In this fixed part isNumeric appears at 4, 14, 21 and 27,
        // and isEmail at 5 and 18.
        statement.bindLong(4, query.isNumeric)
        statement.bindLong(5, query.isEmail)
        statement.bindString(6, query.keywordLikeRegex)
        statement.bindString(7, query.keywordLikeRegex)
        statement.bindString(8, query.keywordLikeRegex)
        statement.bindString(9, query.keywordLikeRegex)
        statement.bindString(10, query.keywordLikeRegex)
        statement.bindString(11, query.keywordLikeRegex)
        statement.bindString(12, query.keywordLikeRegex)
        statement.bindString(13, query.keywordLikeRegex)
        // Indices 14 to 17 form one group: the numeric flag, the encoded keywordNumeric, and then
        // keywordNumericFloat twice, because the statement has two placeholders for the float
        // form.
        statement.bindLong(14, query.isNumeric)
        statement.bindLong(15, keywordNumeric)
        statement.bindDouble(16, query.keywordNumericFloat)
        statement.bindDouble(17, query.keywordNumericFloat)
        // isEmail at 18 comes just before two copies of keywordNoSpaceStr at 19 and 20.
        statement.bindLong(18, query.isEmail)
        statement.bindString(19, query.keywordNoSpaceStr)
        statement.bindString(20, query.keywordNoSpaceStr)
        // Indices 21 and 22 carry isNumeric and keywordNumericLength, and keywordNoSpaceStr then
        // fills 23 to 25.
        statement.bindLong(21, query.isNumeric)
        statement.bindLong(22, query.keywordNumericLength)
        statement.bindString(23, query.keywordNoSpaceStr)
        statement.bindString(24, query.keywordNoSpaceStr)
        statement.bindString(25, query.keywordNoSpaceStr)
        // keywordNo_space is bound at 26 and again at 28, around another copy of isNumeric at 27.
        // If keywordNoSpace was null, both positions receive SQL NULL.
        statement.bindLong(26, keywordNo_space)
        statement.bindLong(27, query.isNumeric)
        statement.bindLong(28, keywordNo_space)
        // Indices 29 to 31 hold the last fixed copies of keywordLikeRegex, and the filter section
        // begins right after them.
        statement.bindString(29, query.keywordLikeRegex)
        statement.bindString(30, query.keywordLikeRegex)
        statement.bindString(31, query.keywordLikeRegex)
        // Each filter starts with its *_enable flag followed by its value or values, so
        // country_enable at 32 pairs with country at 33. Both are bound whatever the flag holds.
        statement.bindLong(32, query.country_enable)
        statement.bindString(33, query.country)
        // groupId_enable at 34 is the last index that depends on no list size. The group ids then
        // occupy 35 up to 34 + groupId.size, with null elements bound as SQL NULL and the others
        // encoded through the group id adapter.
        statement.bindLong(34, query.groupId_enable)
        // Each list parameter shifts the indices of every parameter bound after it by its size.
        query.groupId.forEachIndexed { index, it ->
            statement.bindLong(35 + index, it?.let { id -> queries.DbProductAdapter.group_idAdapter.encode(id) })
        }
        // stepId_enable sits right after the last group id: with two group ids it lands at 37,
        // with none at 35.
        statement.bindLong(35 + query.groupId.size, query.stepId_enable)
        // Each step id goes to 36 + groupId.size + index, and null entries become SQL NULL.
        query.stepId.forEachIndexed { index, it ->
            statement.bindLong(36 + query.groupId.size + index, it?.let { id -> queries.DbProductAdapter.step_idAdapter.encode(id) })
        }
        // Worked example: with two group ids and one step id, categoryId_enable lands at 36 + 2 +
        // 1 = 39 and the first category id at 40.
        statement.bindLong(36 + query.groupId.size + query.stepId.size, query.categoryId_enable)
        // Category ids are passed to encode without a null check, unlike most other id lists here,
        // so this list is treated as holding non-null values.
        query.categoryId.forEachIndexed { index, it ->
            statement.bindLong(37 + query.groupId.size + query.stepId.size + index, queries.DbProductAdapter.category_idAdapter.encode(it))
        }
        // typeId_enable follows the category ids, and the type ids follow it, with nullable
        // entries bound as SQL NULL.
        statement.bindLong(37 + query.groupId.size + query.stepId.size + query.categoryId.size, query.typeId_enable)
        query.typeId.forEachIndexed { index, it ->
            statement.bindLong(38 + query.groupId.size + query.stepId.size + query.categoryId.size + index, it?.let { id -> queries.DbProductAdapter.type_idAdapter.encode(id) })
        }
        // With the four list sizes so far as offset, indices 38 to 41 receive district_enable,
        // city_enable, region_enable and then district_enable again. Each of the three flags is
        // therefore bound twice: once in this block and once directly before its own id list,
        // which for districts is the very next index.
        statement.bindLong(38 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size, query.district_enable)
        statement.bindLong(39 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size, query.city_enable)
        statement.bindLong(40 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size, query.region_enable)
        statement.bindLong(41 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size, query.district_enable)
        // District ids start at 42 plus the four earlier list sizes, and null entries are bound as
        // SQL NULL.
        query.districtIds.forEachIndexed { index, it ->
            statement.bindLong(42 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + index, it?.let { id -> queries.DbProductAdapter.district_idAdapter.encode(id) })
        }
        // city_enable is bound again directly ahead of the city ids, so its position also depends
        // on districtIds.size.
        statement.bindLong(42 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size, query.city_enable)
        query.cityIds.forEachIndexed { index, it ->
            statement.bindLong(43 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + index, it?.let { id -> queries.DbProductAdapter.city_idAdapter.encode(id) })
        }
        // region_enable is repeated ahead of the region ids. After them, regionIds.size joins the
        // offset that every later index carries.
        statement.bindLong(43 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size, query.region_enable)
        query.regionIds.forEachIndexed { index, it ->
            statement.bindLong(44 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + index, it?.let { id -> queries.DbProductAdapter.region_idAdapter.encode(id) })
        }
        // Up to price, the offset is the sum of the seven list sizes bound so far, and the
        // constant climbs by one per value: surface_enable, surfaceMin and surfaceMax, then the
        // same trio for ground surface.
        statement.bindLong(44 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size, query.surface_enable)
        // Range bounds are bound as doubles. With all lists empty, surfaceMin and surfaceMax sit
        // at 45 and 46, and the ground bounds at 48 and 49.
        statement.bindDouble(45 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size, query.surfaceMin)
        statement.bindDouble(46 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size, query.surfaceMax)
        statement.bindLong(47 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size, query.surface_ground_enable)
        statement.bindDouble(48 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size, query.surfaceGroundMin)
        statement.bindDouble(49 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size, query.surfaceGroundMax)
        // Rooms are encoded with roomsAdapter and bound with bindDouble, while bedrooms are
        // encoded with bedroomsAdapter and bound with bindLong. Each adapter's result must match
        // the bind call that receives it.
        statement.bindLong(50 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size, query.room_enable)
        statement.bindDouble(51 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size, queries.DbProductAdapter.roomsAdapter.encode(query.room_min))
        statement.bindDouble(52 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size, queries.DbProductAdapter.roomsAdapter.encode(query.room_max))
        statement.bindLong(53 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size, query.bedroom_enable)
        statement.bindLong(54 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size, queries.DbProductAdapter.bedroomsAdapter.encode(query.bedroom_min))
        statement.bindLong(55 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size, queries.DbProductAdapter.bedroomsAdapter.encode(query.bedroom_max))
        // price_enable, price_min and price_max take 56 to 58 over the base. price_under_request
        // is then bound twice, at 59 and 60, matching two placeholders in the statement.
        statement.bindLong(56 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size, query.price_enable)
        statement.bindDouble(57 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size, query.price_min)
        statement.bindDouble(58 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size, query.price_max)
        statement.bindLong(59 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size, query.price_under_request)
        statement.bindLong(60 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size, query.price_under_request)
        // crush at 61 over the base is bound alone, without an enable flag of its own.
        statement.bindLong(61 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size, query.crush)
        // status_enable at 62 over the base precedes the status list. Statuses start at 63 plus
        // the seven earlier sizes, with null entries bound as SQL NULL.
        statement.bindLong(62 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size, query.status_enable)
        query.status.forEachIndexed { index, it ->
            statement.bindLong(63 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + index, it?.let { id -> queries.DbProductAdapter.status_idAdapter.encode(id) })
        }
        // mandat_enable follows the statuses. The mandats entries are encoded with the type id
        // adapter on DbProductAgreementAdapter rather than one on DbProductAdapter.
        statement.bindLong(63 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size, query.mandat_enable)
        query.mandats.forEachIndexed { index, it ->
            statement.bindLong(64 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + index, it?.let { id -> queries.DbProductAgreementAdapter.type_idAdapter.encode(id) })
        }
        // After mandats the offset holds nine list sizes. agreement_in_progress stands alone, and
        // agency, company, network and user then each follow the flag-then-value pattern over 65
        // to 72 above that offset.
        statement.bindLong(64 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size, query.agreement_in_progress)
        statement.bindLong(65 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size, query.agency_enable)
        // A null agency is bound as SQL NULL; otherwise it passes through the agency id adapter.
        // company, network and user below follow the same null rule with their own adapters.
        statement.bindLong(66 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size, query.agency?.let { queries.DbAgencyAdapter.idAdapter.encode(it) })
        statement.bindLong(67 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size, query.company_enable)
        statement.bindLong(68 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size, query.company?.let { queries.DbCompanyAdapter.idAdapter.encode(it) })
        statement.bindLong(69 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size, query.network_enable)
        statement.bindLong(70 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size, query.network?.let { queries.DbProductNetworksAdapter.network_idAdapter.encode(it) })
        statement.bindLong(71 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size, query.user_enable)
        statement.bindLong(72 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size, query.user?.let { queries.DbUserAdapter.idAdapter.encode(it) })
        // typeofroom_enable precedes the room ids, which are encoded with the room id adapter on
        // DbProductAreasAdapter and bound as SQL NULL when an entry is null.
        statement.bindLong(73 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size, query.typeofroom_enable)
        query.typeofrooms.forEachIndexed { index, it ->
            statement.bindLong(74 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + index, it?.let { id -> queries.DbProductAreasAdapter.room_idAdapter.encode(id) })
        }
        // With typeofrooms now counted, floor_enable, floorMin and floorMax take 74 to 76 above a
        // ten-list offset, and the floor bounds are bound as doubles.
        statement.bindLong(74 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size, query.floor_enable)
        statement.bindDouble(75 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size, query.floorMin)
        statement.bindDouble(76 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size, query.floorMax)
        // services_enable precedes the service ids, which, like the category ids, are encoded
        // without a null check.
        statement.bindLong(77 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size, query.services_enable)
        query.services.forEachIndexed { index, it ->
            statement.bindLong(78 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size + index, queries.DbProductServiceAdapter.idAdapter.encode(it))
        }
        // availability is bound twice in a row. residence_enable and residence follow, and a null
        // residence becomes SQL NULL.
        statement.bindLong(78 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size + query.services.size, query.availability)
        statement.bindLong(79 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size + query.services.size, query.availability)
        statement.bindLong(80 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size + query.services.size, query.residence_enable)
        statement.bindLong(81 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size + query.services.size, query.residence?.let { queries.DbProductAdapter.residence_idAdapter.encode(it) })
        // activity_enable precedes the activity ids, which are encoded with the activity id
        // adapter on DbContactAdapter.
        statement.bindLong(82 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size + query.services.size, query.activity_enable)
        query.activities.forEachIndexed { index, it ->
            statement.bindLong(83 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size + query.services.size + index, it?.let { id -> queries.DbContactAdapter.activity_idAdapter.encode(id) })
        }
        // condition_enable, tags_enable and standing_enable each sit in front of their own list,
        // and every list shifts the next flag by its size. With two conditions and one tag, for
        // example, standing_enable lands three places later than when both lists are empty.
        statement.bindLong(83 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size + query.services.size + query.activities.size, query.condition_enable)
        query.conditions.forEachIndexed { index, it ->
            statement.bindLong(84 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size + query.services.size + query.activities.size + index, it?.let { id -> queries.DbProductAdapter.condition_idAdapter.encode(id) })
        }
        statement.bindLong(84 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size + query.services.size + query.activities.size + query.conditions.size, query.tags_enable)
        query.tags.forEachIndexed { index, it ->
            statement.bindLong(85 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size + query.services.size + query.activities.size + query.conditions.size + index, it?.let { id -> queries.DbProductTagAdapter.tag_idAdapter.encode(id) })
        }
        statement.bindLong(85 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size + query.services.size + query.activities.size + query.conditions.size + query.tags.size, query.standing_enable)
        query.standings.forEachIndexed { index, it ->
            statement.bindLong(86 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size + query.services.size + query.activities.size + query.conditions.size + query.tags.size + index, it?.let { id -> queries.DbProductAdapter.standing_idAdapter.encode(id) })
        }
        // Past the standings the offset is the sum of all fifteen list sizes and stays the same to
        // the end. date_type is bound twice, and then dateMin and dateMax, all as strings.
        statement.bindString(86 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size + query.services.size + query.activities.size + query.conditions.size + query.tags.size + query.standings.size, query.date_type)
        statement.bindString(87 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size + query.services.size + query.activities.size + query.conditions.size + query.tags.size + query.standings.size, query.date_type)
        statement.bindString(88 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size + query.services.size + query.activities.size + query.conditions.size + query.tags.size + query.standings.size, query.dateMin)
        statement.bindString(89 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size + query.services.size + query.activities.size + query.conditions.size + query.tags.size + query.standings.size, query.dateMax)
        // query.order fills thirteen consecutive indices, 90 to 102 above the final offset, and
        // appears again several times between the keyword and numeric values that follow.
        statement.bindString(90 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size + query.services.size + query.activities.size + query.conditions.size + query.tags.size + query.standings.size, query.order)
        statement.bindString(91 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size + query.services.size + query.activities.size + query.conditions.size + query.tags.size + query.standings.size, query.order)
        statement.bindString(92 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size + query.services.size + query.activities.size + query.conditions.size + query.tags.size + query.standings.size, query.order)
        statement.bindString(93 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size + query.services.size + query.activities.size + query.conditions.size + query.tags.size + query.standings.size, query.order)
        statement.bindString(94 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size + query.services.size + query.activities.size + query.conditions.size + query.tags.size + query.standings.size, query.order)
        statement.bindString(95 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size + query.services.size + query.activities.size + query.conditions.size + query.tags.size + query.standings.size, query.order)
        statement.bindString(96 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size + query.services.size + query.activities.size + query.conditions.size + query.tags.size + query.standings.size, query.order)
        statement.bindString(97 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size + query.services.size + query.activities.size + query.conditions.size + query.tags.size + query.standings.size, query.order)
        statement.bindString(98 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size + query.services.size + query.activities.size + query.conditions.size + query.tags.size + query.standings.size, query.order)
        statement.bindString(99 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size + query.services.size + query.activities.size + query.conditions.size + query.tags.size + query.standings.size, query.order)
        statement.bindString(100 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size + query.services.size + query.activities.size + query.conditions.size + query.tags.size + query.standings.size, query.order)
        statement.bindString(101 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size + query.services.size + query.activities.size + query.conditions.size + query.tags.size + query.standings.size, query.order)
        statement.bindString(102 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size + query.services.size + query.activities.size + query.conditions.size + query.tags.size + query.standings.size, query.order)
        // Indices 103 to 123 interleave isNumeric, keywordNumeric, keyword and order in a fixed
        // pattern set by the statement text. Swapping two of these lines moves values to different
        // placeholders, so this order must be kept as written.
        statement.bindLong(103 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size + query.services.size + query.activities.size + query.conditions.size + query.tags.size + query.standings.size, query.isNumeric)
        // The value encoded at the top is used here a second time and again at 108 and 119 above
        // the offset.
        statement.bindLong(104 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size + query.services.size + query.activities.size + query.conditions.size + query.tags.size + query.standings.size, keywordNumeric)
        statement.bindString(105 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size + query.services.size + query.activities.size + query.conditions.size + query.tags.size + query.standings.size, query.order)
        // keyword is bound at 106, 110, 112 and 117 above the offset, each time next to a copy of
        // order.
        statement.bindString(106 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size + query.services.size + query.activities.size + query.conditions.size + query.tags.size + query.standings.size, query.keyword)
        statement.bindString(107 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size + query.services.size + query.activities.size + query.conditions.size + query.tags.size + query.standings.size, query.order)
        statement.bindLong(108 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size + query.services.size + query.activities.size + query.conditions.size + query.tags.size + query.standings.size, keywordNumeric)
        statement.bindString(109 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size + query.services.size + query.activities.size + query.conditions.size + query.tags.size + query.standings.size, query.order)
        statement.bindString(110 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size + query.services.size + query.activities.size + query.conditions.size + query.tags.size + query.standings.size, query.keyword)
        statement.bindString(111 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size + query.services.size + query.activities.size + query.conditions.size + query.tags.size + query.standings.size, query.order)
        statement.bindString(112 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size + query.services.size + query.activities.size + query.conditions.size + query.tags.size + query.standings.size, query.keyword)
        statement.bindString(113 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size + query.services.size + query.activities.size + query.conditions.size + query.tags.size + query.standings.size, query.order)
        // isNumeric recurs at 114, 116 and 121 above the offset, after its first use at 103 in
        // this block.
        statement.bindLong(114 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size + query.services.size + query.activities.size + query.conditions.size + query.tags.size + query.standings.size, query.isNumeric)
        statement.bindString(115 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size + query.services.size + query.activities.size + query.conditions.size + query.tags.size + query.standings.size, query.order)
        statement.bindLong(116 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size + query.services.size + query.activities.size + query.conditions.size + query.tags.size + query.standings.size, query.isNumeric)
        statement.bindString(117 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size + query.services.size + query.activities.size + query.conditions.size + query.tags.size + query.standings.size, query.keyword)
        statement.bindString(118 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size + query.services.size + query.activities.size + query.conditions.size + query.tags.size + query.standings.size, query.order)
        statement.bindLong(119 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size + query.services.size + query.activities.size + query.conditions.size + query.tags.size + query.standings.size, keywordNumeric)
        statement.bindString(120 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size + query.services.size + query.activities.size + query.conditions.size + query.tags.size + query.standings.size, query.order)
        statement.bindLong(121 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size + query.services.size + query.activities.size + query.conditions.size + query.tags.size + query.standings.size, query.isNumeric)
        statement.bindString(122 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size + query.services.size + query.activities.size + query.conditions.size + query.tags.size + query.standings.size, query.order)
        statement.bindString(123 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size + query.services.size + query.activities.size + query.conditions.size + query.tags.size + query.standings.size, query.order)
        // offset and limit take the last two indices, 124 and 125 above the sum of the fifteen
        // list sizes. With all lists empty the statement therefore has 126 placeholders, and with
        // five list elements in total it has 131.
        statement.bindLong(124 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size + query.services.size + query.activities.size + query.conditions.size + query.tags.size + query.standings.size, query.offset)
        statement.bindLong(125 + query.groupId.size + query.stepId.size + query.categoryId.size + query.typeId.size + query.districtIds.size + query.cityIds.size + query.regionIds.size + query.status.size + query.mandats.size + query.typeofrooms.size + query.services.size + query.activities.size + query.conditions.size + query.tags.size + query.standings.size, query.limit)
    }
}
