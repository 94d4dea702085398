/*
 * Reads and writes the DbProduct table through a SqlDriver, converting between stored Long or
 * Double columns and Kotlin values with the adapters given to the constructor. Each read method
 * returns a Query whose SQL runs only when the caller executes it. The row mapper reads the 83
 * columns in table order and hands them either to a caller-supplied lambda or, in the overloads
 * without a mapper, straight to the DbProduct constructor. Each write runs driver.execute and then
 * calls notifyQueries with a list of table names, so every Query listening on one of those names
 * is told to reload. getProducts is a filtered search whose SQL is rebuilt on every run. Its
 * placeholder count depends on the sizes of fifteen id collections, and it uses IS instead of =
 * wherever a nullable argument is null.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Extends TransacterImpl, so callers can wrap several of these calls in transaction { }, and the
 * driver used by every method comes from that base class. DbProductAdapter is the only adapter
 * used for product columns, on both read and write. The other nine adapters are used only inside
 * getProducts, to encode filter values for the contact, agreement, agency, company, network, user,
 * area, service and tag tables. Each adapter's decode turns a stored value into the column's
 * Kotlin type and encode does the reverse, so the two must agree for a value to come back
 * unchanged after a write and a read.
 */
public class DbProductQueries(
  driver: SqlDriver,
  internal val DbProductAdapter: DbProduct.Adapter,
  internal val DbContactAdapter: DbContact.Adapter,
  internal val DbProductAgreementAdapter: DbProductAgreement.Adapter,
  internal val DbAgencyAdapter: DbAgency.Adapter,
  internal val DbCompanyAdapter: DbCompany.Adapter,
  internal val DbProductNetworksAdapter: DbProductNetworks.Adapter,
  internal val DbUserAdapter: DbUser.Adapter,
  internal val DbProductAreasAdapter: DbProductAreas.Adapter,
  internal val DbProductServiceAdapter: DbProductService.Adapter,
  internal val DbProductTagAdapter: DbProductTag.Adapter,
) : TransacterImpl(driver) {
  /**
   * COUNT(*) always yields exactly one row and gives 0 rather than NULL on an empty table, so the
   * non-null assertion on column 0 holds. The query listens on DbProduct only. All four write
   * methods below emit that name, so an observer re-counts after any insert, clear or delete.
   */
  public fun count(): Query<Long> = Query(-320772704, arrayOf("DbProduct"), driver, "DbProduct.sq",
      "count", "SELECT COUNT(*) FROM DbProduct") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Fetches the row for one id through GetProductByIdQuery and passes every column to mapper by
   * position, so the mapper's parameters must stay aligned with cursor indices 0 to 82. Nullable
   * Long columns go through ?.let, so a NULL reaches the mapper as null without calling the
   * adapter; for example, a stored 17 in column 2 becomes agency_id 17 through agency_idAdapter.
   * id, category_id, rooms, bedrooms, style and the non-null text columns use !!, so a NULL stored
   * there throws while mapping. An unknown id gives an empty result: executeAsOneOrNull returns
   * null and executeAsOne throws.
   */
  public fun <T : Any> getProductById(id: Int, mapper: (
    id: Int,
    public_id: String?,
    agency_id: Int?,
    agency_co_id: Int?,
    parent_id: Int?,
    company_id: Int?,
    user_id: Int?,
    brand_id: Int?,
    step_id: Int?,
    status_id: Int?,
    group_id: Int?,
    ranking: Int?,
    category_id: Int,
    subcategory_id: Int?,
    name: String?,
    type_id: Int?,
    subtype_id: Int?,
    block_name: String?,
    lot_reference: String?,
    cadastre_reference: String?,
    reference: String?,
    postalcode: String?,
    standing_id: Int?,
    stairs_reference: String?,
    address: String?,
    address_more: String?,
    publish_address: String?,
    country: String?,
    region_id: Int?,
    city_id: Int?,
    city_web_id: Int?,
    district_id: Int?,
    district_web_id: Int?,
    latitude: Double?,
    longitude: Double?,
    public_latitude: Double?,
    public_longitude: Double?,
    public_radius: Int?,
    referral_id: Int?,
    subreferral_id: Int?,
    rooms: Double,
    bedrooms: Int,
    sleeps: Int?,
    owner_id: Int?,
    tenant_id: Int?,
    condition_id: Int?,
    style: String,
    url: String?,
    availability_id: Int?,
    available_at: String?,
    delivered_at: String?,
    filling_rate: Int?,
    private_comment: String?,
    internal_comment: String?,
    status_comment: String?,
    adjacency_id: Int?,
    annuity_length: Int?,
    created_at: String?,
    created_by: String?,
    updated_at: String?,
    updated_by: String?,
    residence_id: Int?,
    contact_id: Int?,
    pictures: String,
    medias: String,
    documents: String,
    providers: String,
    contracts: String,
    referrals: String,
    price_under_request: Boolean?,
    areas_value: Double?,
    area: String?,
    area_value: Double?,
    floor: String?,
    floor_value: Double?,
    featureView: String?,
    orientations: String,
    custom_tags: String,
    proximities: String,
    regulations: String,
    water: String?,
    heating: String?,
    extranet_logs: String,
  ) -> T): Query<T> = GetProductByIdQuery(id) { cursor ->
    mapper(
      DbProductAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1),
      cursor.getLong(2)?.let { DbProductAdapter.agency_idAdapter.decode(it) },
      cursor.getLong(3)?.let { DbProductAdapter.agency_co_idAdapter.decode(it) },
      cursor.getLong(4)?.let { DbProductAdapter.parent_idAdapter.decode(it) },
      cursor.getLong(5)?.let { DbProductAdapter.company_idAdapter.decode(it) },
      cursor.getLong(6)?.let { DbProductAdapter.user_idAdapter.decode(it) },
      cursor.getLong(7)?.let { DbProductAdapter.brand_idAdapter.decode(it) },
      cursor.getLong(8)?.let { DbProductAdapter.step_idAdapter.decode(it) },
      cursor.getLong(9)?.let { DbProductAdapter.status_idAdapter.decode(it) },
      cursor.getLong(10)?.let { DbProductAdapter.group_idAdapter.decode(it) },
      cursor.getLong(11)?.let { DbProductAdapter.rankingAdapter.decode(it) },
      DbProductAdapter.category_idAdapter.decode(cursor.getLong(12)!!),
      cursor.getLong(13)?.let { DbProductAdapter.subcategory_idAdapter.decode(it) },
      cursor.getString(14),
      cursor.getLong(15)?.let { DbProductAdapter.type_idAdapter.decode(it) },
      cursor.getLong(16)?.let { DbProductAdapter.subtype_idAdapter.decode(it) },
      cursor.getString(17),
      cursor.getString(18),
      cursor.getString(19),
      cursor.getString(20),
      cursor.getString(21),
      cursor.getLong(22)?.let { DbProductAdapter.standing_idAdapter.decode(it) },
      cursor.getString(23),
      cursor.getString(24),
      cursor.getString(25),
      cursor.getString(26),
      cursor.getString(27),
      cursor.getLong(28)?.let { DbProductAdapter.region_idAdapter.decode(it) },
      cursor.getLong(29)?.let { DbProductAdapter.city_idAdapter.decode(it) },
      cursor.getLong(30)?.let { DbProductAdapter.city_web_idAdapter.decode(it) },
      cursor.getLong(31)?.let { DbProductAdapter.district_idAdapter.decode(it) },
      cursor.getLong(32)?.let { DbProductAdapter.district_web_idAdapter.decode(it) },
      cursor.getDouble(33),
      cursor.getDouble(34),
      cursor.getDouble(35),
      cursor.getDouble(36),
      cursor.getLong(37)?.let { DbProductAdapter.public_radiusAdapter.decode(it) },
      cursor.getLong(38)?.let { DbProductAdapter.referral_idAdapter.decode(it) },
      cursor.getLong(39)?.let { DbProductAdapter.subreferral_idAdapter.decode(it) },
      DbProductAdapter.roomsAdapter.decode(cursor.getDouble(40)!!),
      DbProductAdapter.bedroomsAdapter.decode(cursor.getLong(41)!!),
      cursor.getLong(42)?.let { DbProductAdapter.sleepsAdapter.decode(it) },
      cursor.getLong(43)?.let { DbProductAdapter.owner_idAdapter.decode(it) },
      cursor.getLong(44)?.let { DbProductAdapter.tenant_idAdapter.decode(it) },
      cursor.getLong(45)?.let { DbProductAdapter.condition_idAdapter.decode(it) },
      cursor.getString(46)!!,
      cursor.getString(47),
      cursor.getLong(48)?.let { DbProductAdapter.availability_idAdapter.decode(it) },
      cursor.getString(49),
      cursor.getString(50),
      cursor.getLong(51)?.let { DbProductAdapter.filling_rateAdapter.decode(it) },
      cursor.getString(52),
      cursor.getString(53),
      cursor.getString(54),
      cursor.getLong(55)?.let { DbProductAdapter.adjacency_idAdapter.decode(it) },
      cursor.getLong(56)?.let { DbProductAdapter.annuity_lengthAdapter.decode(it) },
      cursor.getString(57),
      cursor.getString(58),
      cursor.getString(59),
      cursor.getString(60),
      cursor.getLong(61)?.let { DbProductAdapter.residence_idAdapter.decode(it) },
      cursor.getLong(62)?.let { DbProductAdapter.contact_idAdapter.decode(it) },
      cursor.getString(63)!!,
      cursor.getString(64)!!,
      cursor.getString(65)!!,
      cursor.getString(66)!!,
      cursor.getString(67)!!,
      cursor.getString(68)!!,
      cursor.getBoolean(69),
      cursor.getDouble(70),
      cursor.getString(71),
      cursor.getDouble(72),
      cursor.getString(73),
      cursor.getDouble(74),
      cursor.getString(75),
      cursor.getString(76)!!,
      cursor.getString(77)!!,
      cursor.getString(78)!!,
      cursor.getString(79)!!,
      cursor.getString(80),
      cursor.getString(81),
      cursor.getString(82)!!
    )
  }

  /**
   * Wraps the generic overload and builds a DbProduct by passing the 83 mapped values
   * positionally, so the constructor's parameter order must match the mapper's. Inside the lambda,
   * id is the value read from the row and shadows the method argument.
   */
  public fun getProductById(id: Int): Query<DbProduct> = getProductById(id, { id, public_id,
      agency_id, agency_co_id, parent_id, company_id, user_id, brand_id, step_id, status_id,
      group_id, ranking, category_id, subcategory_id, name, type_id, subtype_id, block_name,
      lot_reference, cadastre_reference, reference, postalcode, standing_id, stairs_reference,
      address, address_more, publish_address, country, region_id, city_id, city_web_id,
      district_id, district_web_id, latitude, longitude, public_latitude, public_longitude,
      public_radius, referral_id, subreferral_id, rooms, bedrooms, sleeps, owner_id, tenant_id,
      condition_id, style, url, availability_id, available_at, delivered_at, filling_rate,
      private_comment, internal_comment, status_comment, adjacency_id, annuity_length, created_at,
      created_by, updated_at, updated_by, residence_id, contact_id, pictures, medias, documents,
      providers, contracts, referrals, price_under_request, areas_value, area, area_value, floor,
      floor_value, featureView, orientations, custom_tags, proximities, regulations, water, heating,
      extranet_logs ->
    DbProduct(
      id,
      public_id,
      agency_id,
      agency_co_id,
      parent_id,
      company_id,
      user_id,
      brand_id,
      step_id,
      status_id,
      group_id,
      ranking,
      category_id,
      subcategory_id,
      name,
      type_id,
      subtype_id,
      block_name,
      lot_reference,
      cadastre_reference,
      reference,
      postalcode,
      standing_id,
      stairs_reference,
      address,
      address_more,
      publish_address,
      country,
      region_id,
      city_id,
      city_web_id,
      district_id,
      district_web_id,
      latitude,
      longitude,
      public_latitude,
      public_longitude,
      public_radius,
      referral_id,
      subreferral_id,
      rooms,
      bedrooms,
      sleeps,
      owner_id,
      tenant_id,
      condition_id,
      style,
      url,
      availability_id,
      available_at,
      delivered_at,
      filling_rate,
      private_comment,
      internal_comment,
      status_comment,
      adjacency_id,
      annuity_length,
      created_at,
      created_by,
      updated_at,
      updated_by,
      residence_id,
      contact_id,
      pictures,
      medias,
      documents,
      providers,
      contracts,
      referrals,
      price_under_request,
      areas_value,
      area,
      area_value,
      floor,
      floor_value,
      featureView,
      orientations,
      custom_tags,
      proximities,
      regulations,
      water,
      heating,
      extranet_logs,
    )
  })

  /**
   * Returns one page of product ids in ascending order. In the LIMIT ?, ? form, SQLite takes the
   * first value as the number of rows to skip and the second as the page size. For example, offset
   * 200 and limit 100 return the 201st to 300th smallest ids, and an offset past the last row
   * gives an empty list. Ordering by id keeps consecutive pages from overlapping as long as no
   * rows are inserted or deleted between calls.
   */
  public fun getProductIds(offset: Long, limit: Long): Query<Int> = GetProductIdsQuery(offset,
      limit) { cursor ->
    DbProductAdapter.idAdapter.decode(cursor.getLong(0)!!)
  }

  /**
   * Returns every product whose id also appears in DbProductCarted. The join is written as LEFT,
   * but the WHERE clause requires DbProductCarted.id to equal DbProduct.id. An unmatched row has
   * NULL there, and NULL never compares equal, so only carted products remain. The query registers
   * on both tables, so a change to the cart or to the products reloads it. There is no ORDER BY,
   * so the row order is whatever SQLite produces.
   */
  public fun <T : Any> getAllProductCarted(mapper: (
    id: Int,
    public_id: String?,
    agency_id: Int?,
    agency_co_id: Int?,
    parent_id: Int?,
    company_id: Int?,
    user_id: Int?,
    brand_id: Int?,
    step_id: Int?,
    status_id: Int?,
    group_id: Int?,
    ranking: Int?,
    category_id: Int,
    subcategory_id: Int?,
    name: String?,
    type_id: Int?,
    subtype_id: Int?,
    block_name: String?,
    lot_reference: String?,
    cadastre_reference: String?,
    reference: String?,
    postalcode: String?,
    standing_id: Int?,
    stairs_reference: String?,
    address: String?,
    address_more: String?,
    publish_address: String?,
    country: String?,
    region_id: Int?,
    city_id: Int?,
    city_web_id: Int?,
    district_id: Int?,
    district_web_id: Int?,
    latitude: Double?,
    longitude: Double?,
    public_latitude: Double?,
    public_longitude: Double?,
    public_radius: Int?,
    referral_id: Int?,
    subreferral_id: Int?,
    rooms: Double,
    bedrooms: Int,
    sleeps: Int?,
    owner_id: Int?,
    tenant_id: Int?,
    condition_id: Int?,
    style: String,
    url: String?,
    availability_id: Int?,
    available_at: String?,
    delivered_at: String?,
    filling_rate: Int?,
    private_comment: String?,
    internal_comment: String?,
    status_comment: String?,
    adjacency_id: Int?,
    annuity_length: Int?,
    created_at: String?,
    created_by: String?,
    updated_at: String?,
    updated_by: String?,
    residence_id: Int?,
    contact_id: Int?,
    pictures: String,
    medias: String,
    documents: String,
    providers: String,
    contracts: String,
    referrals: String,
    price_under_request: Boolean?,
    areas_value: Double?,
    area: String?,
    area_value: Double?,
    floor: String?,
    floor_value: Double?,
    featureView: String?,
    orientations: String,
    custom_tags: String,
    proximities: String,
    regulations: String,
    water: String?,
    heating: String?,
    extranet_logs: String,
  ) -> T): Query<T> = Query(1728321460, arrayOf("DbProduct", "DbProductCarted"), driver,
      "DbProduct.sq", "getAllProductCarted",
      """
      |SELECT DbProduct.*
      |FROM DbProduct
      |LEFT JOIN DbProductCarted ON DbProductCarted.id = DbProduct.id
      |WHERE DbProductCarted.id = DbProduct.id
      """.trimMargin()) { cursor ->
    mapper(
      DbProductAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1),
      cursor.getLong(2)?.let { DbProductAdapter.agency_idAdapter.decode(it) },
      cursor.getLong(3)?.let { DbProductAdapter.agency_co_idAdapter.decode(it) },
      cursor.getLong(4)?.let { DbProductAdapter.parent_idAdapter.decode(it) },
      cursor.getLong(5)?.let { DbProductAdapter.company_idAdapter.decode(it) },
      cursor.getLong(6)?.let { DbProductAdapter.user_idAdapter.decode(it) },
      cursor.getLong(7)?.let { DbProductAdapter.brand_idAdapter.decode(it) },
      cursor.getLong(8)?.let { DbProductAdapter.step_idAdapter.decode(it) },
      cursor.getLong(9)?.let { DbProductAdapter.status_idAdapter.decode(it) },
      cursor.getLong(10)?.let { DbProductAdapter.group_idAdapter.decode(it) },
      cursor.getLong(11)?.let { DbProductAdapter.rankingAdapter.decode(it) },
      DbProductAdapter.category_idAdapter.decode(cursor.getLong(12)!!),
      cursor.getLong(13)?.let { DbProductAdapter.subcategory_idAdapter.decode(it) },
      cursor.getString(14),
      cursor.getLong(15)?.let { DbProductAdapter.type_idAdapter.decode(it) },
      cursor.getLong(16)?.let { DbProductAdapter.subtype_idAdapter.decode(it) },
      cursor.getString(17),
      cursor.getString(18),
      cursor.getString(19),
      cursor.getString(20),
      cursor.getString(21),
      cursor.getLong(22)?.let { DbProductAdapter.standing_idAdapter.decode(it) },
      cursor.getString(23),
      cursor.getString(24),
      cursor.getString(25),
      cursor.getString(26),
      cursor.getString(27),
      cursor.getLong(28)?.let { DbProductAdapter.region_idAdapter.decode(it) },
      cursor.getLong(29)?.let { DbProductAdapter.city_idAdapter.decode(it) },
      cursor.getLong(30)?.let { DbProductAdapter.city_web_idAdapter.decode(it) },
      cursor.getLong(31)?.let { DbProductAdapter.district_idAdapter.decode(it) },
      cursor.getLong(32)?.let { DbProductAdapter.district_web_idAdapter.decode(it) },
      cursor.getDouble(33),
      cursor.getDouble(34),
      cursor.getDouble(35),
      cursor.getDouble(36),
      cursor.getLong(37)?.let { DbProductAdapter.public_radiusAdapter.decode(it) },
      cursor.getLong(38)?.let { DbProductAdapter.referral_idAdapter.decode(it) },
      cursor.getLong(39)?.let { DbProductAdapter.subreferral_idAdapter.decode(it) },
      DbProductAdapter.roomsAdapter.decode(cursor.getDouble(40)!!),
      DbProductAdapter.bedroomsAdapter.decode(cursor.getLong(41)!!),
      cursor.getLong(42)?.let { DbProductAdapter.sleepsAdapter.decode(it) },
      cursor.getLong(43)?.let { DbProductAdapter.owner_idAdapter.decode(it) },
      cursor.getLong(44)?.let { DbProductAdapter.tenant_idAdapter.decode(it) },
      cursor.getLong(45)?.let { DbProductAdapter.condition_idAdapter.decode(it) },
      cursor.getString(46)!!,
      cursor.getString(47),
      cursor.getLong(48)?.let { DbProductAdapter.availability_idAdapter.decode(it) },
      cursor.getString(49),
      cursor.getString(50),
      cursor.getLong(51)?.let { DbProductAdapter.filling_rateAdapter.decode(it) },
      cursor.getString(52),
      cursor.getString(53),
      cursor.getString(54),
      cursor.getLong(55)?.let { DbProductAdapter.adjacency_idAdapter.decode(it) },
      cursor.getLong(56)?.let { DbProductAdapter.annuity_lengthAdapter.decode(it) },
      cursor.getString(57),
      cursor.getString(58),
      cursor.getString(59),
      cursor.getString(60),
      cursor.getLong(61)?.let { DbProductAdapter.residence_idAdapter.decode(it) },
      cursor.getLong(62)?.let { DbProductAdapter.contact_idAdapter.decode(it) },
      cursor.getString(63)!!,
      cursor.getString(64)!!,
      cursor.getString(65)!!,
      cursor.getString(66)!!,
      cursor.getString(67)!!,
      cursor.getString(68)!!,
      cursor.getBoolean(69),
      cursor.getDouble(70),
      cursor.getString(71),
      cursor.getDouble(72),
      cursor.getString(73),
      cursor.getDouble(74),
      cursor.getString(75),
      cursor.getString(76)!!,
      cursor.getString(77)!!,
      cursor.getString(78)!!,
      cursor.getString(79)!!,
      cursor.getString(80),
      cursor.getString(81),
      cursor.getString(82)!!
    )
  }

  /**
   * Same rows as the generic overload above, with each row packed into a DbProduct in column
   * order.
   */
  public fun getAllProductCarted(): Query<DbProduct> = getAllProductCarted { id, public_id,
      agency_id, agency_co_id, parent_id, company_id, user_id, brand_id, step_id, status_id,
      group_id, ranking, category_id, subcategory_id, name, type_id, subtype_id, block_name,
      lot_reference, cadastre_reference, reference, postalcode, standing_id, stairs_reference,
      address, address_more, publish_address, country, region_id, city_id, city_web_id,
      district_id, district_web_id, latitude, longitude, public_latitude, public_longitude,
      public_radius, referral_id, subreferral_id, rooms, bedrooms, sleeps, owner_id, tenant_id,
      condition_id, style, url, availability_id, available_at, delivered_at, filling_rate,
      private_comment, internal_comment, status_comment, adjacency_id, annuity_length, created_at,
      created_by, updated_at, updated_by, residence_id, contact_id, pictures, medias, documents,
      providers, contracts, referrals, price_under_request, areas_value, area, area_value, floor,
      floor_value, featureView, orientations, custom_tags, proximities, regulations, water, heating,
      extranet_logs ->
      DbProduct(
        id,
        public_id,
        agency_id,
        agency_co_id,
        parent_id,
        company_id,
        user_id,
        brand_id,
        step_id,
        status_id,
        group_id,
        ranking,
        category_id,
        subcategory_id,
        name,
        type_id,
        subtype_id,
        block_name,
        lot_reference,
        cadastre_reference,
        reference,
        postalcode,
        standing_id,
        stairs_reference,
        address,
        address_more,
        publish_address,
        country,
        region_id,
        city_id,
        city_web_id,
        district_id,
        district_web_id,
        latitude,
        longitude,
        public_latitude,
        public_longitude,
        public_radius,
        referral_id,
        subreferral_id,
        rooms,
        bedrooms,
        sleeps,
        owner_id,
        tenant_id,
        condition_id,
        style,
        url,
        availability_id,
        available_at,
        delivered_at,
        filling_rate,
        private_comment,
        internal_comment,
        status_comment,
        adjacency_id,
        annuity_length,
        created_at,
        created_by,
        updated_at,
        updated_by,
        residence_id,
        contact_id,
        pictures,
        medias,
        documents,
        providers,
        contracts,
        referrals,
        price_under_request,
        areas_value,
        area,
        area_value,
        floor,
        floor_value,
        featureView,
        orientations,
        custom_tags,
        proximities,
        regulations,
        water,
        heating,
        extranet_logs,
      )
  }

  /**
   * Mirrors getAllProductCarted, with DbProductBookmarked as the membership table. The equality in
   * WHERE drops every product that has no bookmark row. The listener covers both tables, so adding
   * or removing a bookmark refreshes observers. The cursor is read with the same indices, adapters
   * and non-null assertions as in getProductById.
   */
  public fun <T : Any> getAllProductBookmarked(mapper: (
    id: Int,
    public_id: String?,
    agency_id: Int?,
    agency_co_id: Int?,
    parent_id: Int?,
    company_id: Int?,
    user_id: Int?,
    brand_id: Int?,
    step_id: Int?,
    status_id: Int?,
    group_id: Int?,
    ranking: Int?,
    category_id: Int,
    subcategory_id: Int?,
    name: String?,
    type_id: Int?,
    subtype_id: Int?,
    block_name: String?,
    lot_reference: String?,
    cadastre_reference: String?,
    reference: String?,
    postalcode: String?,
    standing_id: Int?,
    stairs_reference: String?,
    address: String?,
    address_more: String?,
    publish_address: String?,
    country: String?,
    region_id: Int?,
    city_id: Int?,
    city_web_id: Int?,
    district_id: Int?,
    district_web_id: Int?,
    latitude: Double?,
    longitude: Double?,
    public_latitude: Double?,
    public_longitude: Double?,
    public_radius: Int?,
    referral_id: Int?,
    subreferral_id: Int?,
    rooms: Double,
    bedrooms: Int,
    sleeps: Int?,
    owner_id: Int?,
    tenant_id: Int?,
    condition_id: Int?,
    style: String,
    url: String?,
    availability_id: Int?,
    available_at: String?,
    delivered_at: String?,
    filling_rate: Int?,
    private_comment: String?,
    internal_comment: String?,
    status_comment: String?,
    adjacency_id: Int?,
    annuity_length: Int?,
    created_at: String?,
    created_by: String?,
    updated_at: String?,
    updated_by: String?,
    residence_id: Int?,
    contact_id: Int?,
    pictures: String,
    medias: String,
    documents: String,
    providers: String,
    contracts: String,
    referrals: String,
    price_under_request: Boolean?,
    areas_value: Double?,
    area: String?,
    area_value: Double?,
    floor: String?,
    floor_value: Double?,
    featureView: String?,
    orientations: String,
    custom_tags: String,
    proximities: String,
    regulations: String,
    water: String?,
    heating: String?,
    extranet_logs: String,
  ) -> T): Query<T> = Query(-1267461686, arrayOf("DbProduct", "DbProductBookmarked"), driver,
      "DbProduct.sq", "getAllProductBookmarked",
      """
      |SELECT DbProduct.*
      |FROM DbProduct
      |LEFT JOIN DbProductBookmarked ON DbProductBookmarked.id = DbProduct.id
      |WHERE DbProductBookmarked.id = DbProduct.id
      """.trimMargin()) { cursor ->
    mapper(
      DbProductAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1),
      cursor.getLong(2)?.let { DbProductAdapter.agency_idAdapter.decode(it) },
      cursor.getLong(3)?.let { DbProductAdapter.agency_co_idAdapter.decode(it) },
      cursor.getLong(4)?.let { DbProductAdapter.parent_idAdapter.decode(it) },
      cursor.getLong(5)?.let { DbProductAdapter.company_idAdapter.decode(it) },
      cursor.getLong(6)?.let { DbProductAdapter.user_idAdapter.decode(it) },
      cursor.getLong(7)?.let { DbProductAdapter.brand_idAdapter.decode(it) },
      cursor.getLong(8)?.let { DbProductAdapter.step_idAdapter.decode(it) },
      cursor.getLong(9)?.let { DbProductAdapter.status_idAdapter.decode(it) },
      cursor.getLong(10)?.let { DbProductAdapter.group_idAdapter.decode(it) },
      cursor.getLong(11)?.let { DbProductAdapter.rankingAdapter.decode(it) },
      DbProductAdapter.category_idAdapter.decode(cursor.getLong(12)!!),
      cursor.getLong(13)?.let { DbProductAdapter.subcategory_idAdapter.decode(it) },
      cursor.getString(14),
      cursor.getLong(15)?.let { DbProductAdapter.type_idAdapter.decode(it) },
      cursor.getLong(16)?.let { DbProductAdapter.subtype_idAdapter.decode(it) },
      cursor.getString(17),
      cursor.getString(18),
      cursor.getString(19),
      cursor.getString(20),
      cursor.getString(21),
      cursor.getLong(22)?.let { DbProductAdapter.standing_idAdapter.decode(it) },
      cursor.getString(23),
      cursor.getString(24),
      cursor.getString(25),
      cursor.getString(26),
      cursor.getString(27),
      cursor.getLong(28)?.let { DbProductAdapter.region_idAdapter.decode(it) },
      cursor.getLong(29)?.let { DbProductAdapter.city_idAdapter.decode(it) },
      cursor.getLong(30)?.let { DbProductAdapter.city_web_idAdapter.decode(it) },
      cursor.getLong(31)?.let { DbProductAdapter.district_idAdapter.decode(it) },
      cursor.getLong(32)?.let { DbProductAdapter.district_web_idAdapter.decode(it) },
      cursor.getDouble(33),
      cursor.getDouble(34),
      cursor.getDouble(35),
      cursor.getDouble(36),
      cursor.getLong(37)?.let { DbProductAdapter.public_radiusAdapter.decode(it) },
      cursor.getLong(38)?.let { DbProductAdapter.referral_idAdapter.decode(it) },
      cursor.getLong(39)?.let { DbProductAdapter.subreferral_idAdapter.decode(it) },
      DbProductAdapter.roomsAdapter.decode(cursor.getDouble(40)!!),
      DbProductAdapter.bedroomsAdapter.decode(cursor.getLong(41)!!),
      cursor.getLong(42)?.let { DbProductAdapter.sleepsAdapter.decode(it) },
      cursor.getLong(43)?.let { DbProductAdapter.owner_idAdapter.decode(it) },
      cursor.getLong(44)?.let { DbProductAdapter.tenant_idAdapter.decode(it) },
      cursor.getLong(45)?.let { DbProductAdapter.condition_idAdapter.decode(it) },
      cursor.getString(46)!!,
      cursor.getString(47),
      cursor.getLong(48)?.let { DbProductAdapter.availability_idAdapter.decode(it) },
      cursor.getString(49),
      cursor.getString(50),
      cursor.getLong(51)?.let { DbProductAdapter.filling_rateAdapter.decode(it) },
      cursor.getString(52),
      cursor.getString(53),
      cursor.getString(54),
      cursor.getLong(55)?.let { DbProductAdapter.adjacency_idAdapter.decode(it) },
      cursor.getLong(56)?.let { DbProductAdapter.annuity_lengthAdapter.decode(it) },
      cursor.getString(57),
      cursor.getString(58),
      cursor.getString(59),
      cursor.getString(60),
      cursor.getLong(61)?.let { DbProductAdapter.residence_idAdapter.decode(it) },
      cursor.getLong(62)?.let { DbProductAdapter.contact_idAdapter.decode(it) },
      cursor.getString(63)!!,
      cursor.getString(64)!!,
      cursor.getString(65)!!,
      cursor.getString(66)!!,
      cursor.getString(67)!!,
      cursor.getString(68)!!,
      cursor.getBoolean(69),
      cursor.getDouble(70),
      cursor.getString(71),
      cursor.getDouble(72),
      cursor.getString(73),
      cursor.getDouble(74),
      cursor.getString(75),
      cursor.getString(76)!!,
      cursor.getString(77)!!,
      cursor.getString(78)!!,
      cursor.getString(79)!!,
      cursor.getString(80),
      cursor.getString(81),
      cursor.getString(82)!!
    )
  }

  /**
   * Returns bookmarked products as DbProduct objects. A change to DbProduct's constructor needs
   * the same change in all four wrapping lambdas of this class: getProductById,
   * getAllProductCarted, getAllProductBookmarked and getProducts.
   */
  public fun getAllProductBookmarked(): Query<DbProduct> = getAllProductBookmarked { id, public_id,
      agency_id, agency_co_id, parent_id, company_id, user_id, brand_id, step_id, status_id,
      group_id, ranking, category_id, subcategory_id, name, type_id, subtype_id, block_name,
      lot_reference, cadastre_reference, reference, postalcode, standing_id, stairs_reference,
      address, address_more, publish_address, country, region_id, city_id, city_web_id,
      district_id, district_web_id, latitude, longitude, public_latitude, public_longitude,
      public_radius, referral_id, subreferral_id, rooms, bedrooms, sleeps, owner_id, tenant_id,
      condition_id, style, url, availability_id, available_at, delivered_at, filling_rate,
      private_comment, internal_comment, status_comment, adjacency_id, annuity_length, created_at,
      created_by, updated_at, updated_by, residence_id, contact_id, pictures, medias, documents,
      providers, contracts, referrals, price_under_request, areas_value, area, area_value, floor,
      floor_value, featureView, orientations, custom_tags, proximities, regulations, water, heating,
      extranet_logs ->
      DbProduct(
        id,
        public_id,
        agency_id,
        agency_co_id,
        parent_id,
        company_id,
        user_id,
        brand_id,
        step_id,
        status_id,
        group_id,
        ranking,
        category_id,
        subcategory_id,
        name,
        type_id,
        subtype_id,
        block_name,
        lot_reference,
        cadastre_reference,
        reference,
        postalcode,
        standing_id,
        stairs_reference,
        address,
        address_more,
        publish_address,
        country,
        region_id,
        city_id,
        city_web_id,
        district_id,
        district_web_id,
        latitude,
        longitude,
        public_latitude,
        public_longitude,
        public_radius,
        referral_id,
        subreferral_id,
        rooms,
        bedrooms,
        sleeps,
        owner_id,
        tenant_id,
        condition_id,
        style,
        url,
        availability_id,
        available_at,
        delivered_at,
        filling_rate,
        private_comment,
        internal_comment,
        status_comment,
        adjacency_id,
        annuity_length,
        created_at,
        created_by,
        updated_at,
        updated_by,
        residence_id,
        contact_id,
        pictures,
        medias,
        documents,
        providers,
        contracts,
        referrals,
        price_under_request,
        areas_value,
        area,
        area_value,
        floor,
        floor_value,
        featureView,
        orientations,
        custom_tags,
        proximities,
        regulations,
        water,
        heating,
        extranet_logs,
      )
  }

  /**
   * Searches products by keyword and by filters, each filter switched by a Long flag. A flag of 0
   * leaves the filter out and 1 applies it. The exception is availability, where -1 switches it
   * off and any other value must equal availability_id. isNumeric and isEmail are only ever
   * compared with 0 and 1, so other values make both branches false. All arguments are stored in a
   * GetProductsQuery, which builds the SQL again on each run. The caller prepares the keyword
   * helpers itself: keywordLikeRegex is used as a GLOB pattern, and the numeric and no-space
   * variants feed exact or substring comparisons.
   */
  public fun <T : Any> getProducts(
    keyword: String?,
    keywordLikeRegex: String,
    isNumeric: Long,
    isEmail: Long,
    keywordNumeric: Int,
    keywordNumericFloat: Double?,
    keywordNoSpaceStr: String?,
    keywordNumericLength: Long,
    keywordNoSpace: Int?,
    country_enable: Long,
    country: String?,
    groupId_enable: Long,
    groupId: Collection<Int>,
    stepId_enable: Long,
    stepId: Collection<Int>,
    categoryId_enable: Long,
    categoryId: Collection<Int>,
    typeId_enable: Long,
    typeId: Collection<Int>,
    district_enable: Long,
    city_enable: Long,
    region_enable: Long,
    districtIds: Collection<Int>,
    cityIds: Collection<Int>,
    regionIds: Collection<Int>,
    surface_enable: Long,
    surfaceMin: Double?,
    surfaceMax: Double?,
    surface_ground_enable: Long,
    surfaceGroundMin: Double?,
    surfaceGroundMax: Double?,
    room_enable: Long,
    room_min: Double,
    room_max: Double,
    bedroom_enable: Long,
    bedroom_min: Int,
    bedroom_max: Int,
    price_enable: Long,
    price_min: Double?,
    price_max: Double?,
    price_under_request: Long,
    crush: Long,
    status_enable: Long,
    status: Collection<Int>,
    mandat_enable: Long,
    mandats: Collection<Int>,
    agreement_in_progress: Long,
    agency_enable: Long,
    agency: Int?,
    company_enable: Long,
    company: Int?,
    network_enable: Long,
    network: Int?,
    user_enable: Long,
    user: Int?,
    typeofroom_enable: Long,
    typeofrooms: Collection<Int>,
    floor_enable: Long,
    floorMin: Double?,
    floorMax: Double?,
    services_enable: Long,
    services: Collection<Int>,
    availability: Long,
    residence_enable: Long,
    residence: Int?,
    activity_enable: Long,
    activities: Collection<Int>,
    condition_enable: Long,
    conditions: Collection<Int>,
    tags_enable: Long,
    tags: Collection<Int>,
    standing_enable: Long,
    standings: Collection<Int>,
    date_type: String,
    dateMin: String?,
    dateMax: String?,
    order: String,
    offset: Long,
    limit: Long,
    mapper: (
      id: Int,
      public_id: String?,
      agency_id: Int?,
      agency_co_id: Int?,
      parent_id: Int?,
      company_id: Int?,
      user_id: Int?,
      brand_id: Int?,
      step_id: Int?,
      status_id: Int?,
      group_id: Int?,
      ranking: Int?,
      category_id: Int,
      subcategory_id: Int?,
      name: String?,
      type_id: Int?,
      subtype_id: Int?,
      block_name: String?,
      lot_reference: String?,
      cadastre_reference: String?,
      reference: String?,
      postalcode: String?,
      standing_id: Int?,
      stairs_reference: String?,
      address: String?,
      address_more: String?,
      publish_address: String?,
      country: String?,
      region_id: Int?,
      city_id: Int?,
      city_web_id: Int?,
      district_id: Int?,
      district_web_id: Int?,
      latitude: Double?,
      longitude: Double?,
      public_latitude: Double?,
      public_longitude: Double?,
      public_radius: Int?,
      referral_id: Int?,
      subreferral_id: Int?,
      rooms: Double,
      bedrooms: Int,
      sleeps: Int?,
      owner_id: Int?,
      tenant_id: Int?,
      condition_id: Int?,
      style: String,
      url: String?,
      availability_id: Int?,
      available_at: String?,
      delivered_at: String?,
      filling_rate: Int?,
      private_comment: String?,
      internal_comment: String?,
      status_comment: String?,
      adjacency_id: Int?,
      annuity_length: Int?,
      created_at: String?,
      created_by: String?,
      updated_at: String?,
      updated_by: String?,
      residence_id: Int?,
      contact_id: Int?,
      pictures: String,
      medias: String,
      documents: String,
      providers: String,
      contracts: String,
      referrals: String,
      price_under_request: Boolean?,
      areas_value: Double?,
      area: String?,
      area_value: Double?,
      floor: String?,
      floor_value: Double?,
      featureView: String?,
      orientations: String,
      custom_tags: String,
      proximities: String,
      regulations: String,
      water: String?,
      heating: String?,
      extranet_logs: String,
    ) -> T,
  ): Query<T> = GetProductsQuery(keyword, keywordLikeRegex, isNumeric, isEmail, keywordNumeric,
      keywordNumericFloat, keywordNoSpaceStr, keywordNumericLength, keywordNoSpace, country_enable,
      country, groupId_enable, groupId, stepId_enable, stepId, categoryId_enable, categoryId,
      typeId_enable, typeId, district_enable, city_enable, region_enable, districtIds, cityIds,
      regionIds, surface_enable, surfaceMin, surfaceMax, surface_ground_enable, surfaceGroundMin,
      surfaceGroundMax, room_enable, room_min, room_max, bedroom_enable, bedroom_min, bedroom_max,
      price_enable, price_min, price_max, price_under_request, crush, status_enable, status,
      mandat_enable, mandats, agreement_in_progress, agency_enable, agency, company_enable, company,
      network_enable, network, user_enable, user, typeofroom_enable, typeofrooms, floor_enable,
      floorMin, floorMax, services_enable, services, availability, residence_enable, residence,
      activity_enable, activities, condition_enable, conditions, tags_enable, tags, standing_enable,
      standings, date_type, dateMin, dateMax, order, offset, limit) { cursor ->
    mapper(
      DbProductAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1),
      cursor.getLong(2)?.let { DbProductAdapter.agency_idAdapter.decode(it) },
      cursor.getLong(3)?.let { DbProductAdapter.agency_co_idAdapter.decode(it) },
      cursor.getLong(4)?.let { DbProductAdapter.parent_idAdapter.decode(it) },
      cursor.getLong(5)?.let { DbProductAdapter.company_idAdapter.decode(it) },
      cursor.getLong(6)?.let { DbProductAdapter.user_idAdapter.decode(it) },
      cursor.getLong(7)?.let { DbProductAdapter.brand_idAdapter.decode(it) },
      cursor.getLong(8)?.let { DbProductAdapter.step_idAdapter.decode(it) },
      cursor.getLong(9)?.let { DbProductAdapter.status_idAdapter.decode(it) },
      cursor.getLong(10)?.let { DbProductAdapter.group_idAdapter.decode(it) },
      cursor.getLong(11)?.let { DbProductAdapter.rankingAdapter.decode(it) },
      DbProductAdapter.category_idAdapter.decode(cursor.getLong(12)!!),
      cursor.getLong(13)?.let { DbProductAdapter.subcategory_idAdapter.decode(it) },
      cursor.getString(14),
      cursor.getLong(15)?.let { DbProductAdapter.type_idAdapter.decode(it) },
      cursor.getLong(16)?.let { DbProductAdapter.subtype_idAdapter.decode(it) },
      cursor.getString(17),
      cursor.getString(18),
      cursor.getString(19),
      cursor.getString(20),
      cursor.getString(21),
      cursor.getLong(22)?.let { DbProductAdapter.standing_idAdapter.decode(it) },
      cursor.getString(23),
      cursor.getString(24),
      cursor.getString(25),
      cursor.getString(26),
      cursor.getString(27),
      cursor.getLong(28)?.let { DbProductAdapter.region_idAdapter.decode(it) },
      cursor.getLong(29)?.let { DbProductAdapter.city_idAdapter.decode(it) },
      cursor.getLong(30)?.let { DbProductAdapter.city_web_idAdapter.decode(it) },
      cursor.getLong(31)?.let { DbProductAdapter.district_idAdapter.decode(it) },
      cursor.getLong(32)?.let { DbProductAdapter.district_web_idAdapter.decode(it) },
      cursor.getDouble(33),
      cursor.getDouble(34),
      cursor.getDouble(35),
      cursor.getDouble(36),
      cursor.getLong(37)?.let { DbProductAdapter.public_radiusAdapter.decode(it) },
      cursor.getLong(38)?.let { DbProductAdapter.referral_idAdapter.decode(it) },
      cursor.getLong(39)?.let { DbProductAdapter.subreferral_idAdapter.decode(it) },
      DbProductAdapter.roomsAdapter.decode(cursor.getDouble(40)!!),
      DbProductAdapter.bedroomsAdapter.decode(cursor.getLong(41)!!),
      cursor.getLong(42)?.let { DbProductAdapter.sleepsAdapter.decode(it) },
      cursor.getLong(43)?.let { DbProductAdapter.owner_idAdapter.decode(it) },
      cursor.getLong(44)?.let { DbProductAdapter.tenant_idAdapter.decode(it) },
      cursor.getLong(45)?.let { DbProductAdapter.condition_idAdapter.decode(it) },
      cursor.getString(46)!!,
      cursor.getString(47),
      cursor.getLong(48)?.let { DbProductAdapter.availability_idAdapter.decode(it) },
      cursor.getString(49),
      cursor.getString(50),
      cursor.getLong(51)?.let { DbProductAdapter.filling_rateAdapter.decode(it) },
      cursor.getString(52),
      cursor.getString(53),
      cursor.getString(54),
      cursor.getLong(55)?.let { DbProductAdapter.adjacency_idAdapter.decode(it) },
      cursor.getLong(56)?.let { DbProductAdapter.annuity_lengthAdapter.decode(it) },
      cursor.getString(57),
      cursor.getString(58),
      cursor.getString(59),
      cursor.getString(60),
      cursor.getLong(61)?.let { DbProductAdapter.residence_idAdapter.decode(it) },
      cursor.getLong(62)?.let { DbProductAdapter.contact_idAdapter.decode(it) },
      cursor.getString(63)!!,
      cursor.getString(64)!!,
      cursor.getString(65)!!,
      cursor.getString(66)!!,
      cursor.getString(67)!!,
      cursor.getString(68)!!,
      cursor.getBoolean(69),
      cursor.getDouble(70),
      cursor.getString(71),
      cursor.getDouble(72),
      cursor.getString(73),
      cursor.getDouble(74),
      cursor.getString(75),
      cursor.getString(76)!!,
      cursor.getString(77)!!,
      cursor.getString(78)!!,
      cursor.getString(79)!!,
      cursor.getString(80),
      cursor.getString(81),
      cursor.getString(82)!!
    )
  }

  /**
   * Same search as the generic overload, returning DbProduct rows. Every argument is forwarded
   * unchanged and in the same order, so adding a parameter means adding it in both signatures and
   * in GetProductsQuery.
   */
  public fun getProducts(
    keyword: String?,
    keywordLikeRegex: String,
    isNumeric: Long,
    isEmail: Long,
    keywordNumeric: Int,
    keywordNumericFloat: Double?,
    keywordNoSpaceStr: String?,
    keywordNumericLength: Long,
    keywordNoSpace: Int?,
    country_enable: Long,
    country: String?,
    groupId_enable: Long,
    groupId: Collection<Int>,
    stepId_enable: Long,
    stepId: Collection<Int>,
    categoryId_enable: Long,
    categoryId: Collection<Int>,
    typeId_enable: Long,
    typeId: Collection<Int>,
    district_enable: Long,
    city_enable: Long,
    region_enable: Long,
    districtIds: Collection<Int>,
    cityIds: Collection<Int>,
    regionIds: Collection<Int>,
    surface_enable: Long,
    surfaceMin: Double?,
    surfaceMax: Double?,
    surface_ground_enable: Long,
    surfaceGroundMin: Double?,
    surfaceGroundMax: Double?,
    room_enable: Long,
    room_min: Double,
    room_max: Double,
    bedroom_enable: Long,
    bedroom_min: Int,
    bedroom_max: Int,
    price_enable: Long,
    price_min: Double?,
    price_max: Double?,
    price_under_request: Long,
    crush: Long,
    status_enable: Long,
    status: Collection<Int>,
    mandat_enable: Long,
    mandats: Collection<Int>,
    agreement_in_progress: Long,
    agency_enable: Long,
    agency: Int?,
    company_enable: Long,
    company: Int?,
    network_enable: Long,
    network: Int?,
    user_enable: Long,
    user: Int?,
    typeofroom_enable: Long,
    typeofrooms: Collection<Int>,
    floor_enable: Long,
    floorMin: Double?,
    floorMax: Double?,
    services_enable: Long,
    services: Collection<Int>,
    availability: Long,
    residence_enable: Long,
    residence: Int?,
    activity_enable: Long,
    activities: Collection<Int>,
    condition_enable: Long,
    conditions: Collection<Int>,
    tags_enable: Long,
    tags: Collection<Int>,
    standing_enable: Long,
    standings: Collection<Int>,
    date_type: String,
    dateMin: String?,
    dateMax: String?,
    order: String,
    offset: Long,
    limit: Long,
  ): Query<DbProduct> = getProducts(keyword, keywordLikeRegex, isNumeric, isEmail,
      keywordNumeric, keywordNumericFloat, keywordNoSpaceStr, keywordNumericLength, keywordNoSpace,
      country_enable, country, groupId_enable, groupId, stepId_enable, stepId, categoryId_enable,
      categoryId, typeId_enable, typeId, district_enable, city_enable, region_enable, districtIds,
      cityIds, regionIds, surface_enable, surfaceMin, surfaceMax, surface_ground_enable,
      surfaceGroundMin, surfaceGroundMax, room_enable, room_min, room_max, bedroom_enable,
      bedroom_min, bedroom_max, price_enable, price_min, price_max, price_under_request, crush,
      status_enable, status, mandat_enable, mandats, agreement_in_progress, agency_enable, agency,
      company_enable, company, network_enable, network, user_enable, user, typeofroom_enable,
      typeofrooms, floor_enable, floorMin, floorMax, services_enable, services, availability,
      residence_enable, residence, activity_enable, activities, condition_enable, conditions,
      tags_enable, tags, standing_enable, standings, date_type, dateMin, dateMax, order, offset,
      limit) { id, public_id, agency_id, agency_co_id, parent_id, company_id, user_id, brand_id,
      step_id, status_id, group_id, ranking, category_id, subcategory_id, name, type_id, subtype_id,
      block_name, lot_reference, cadastre_reference, reference, postalcode, standing_id,
      stairs_reference, address, address_more, publish_address, country, region_id, city_id,
      city_web_id, district_id, district_web_id, latitude, longitude, public_latitude,
      public_longitude, public_radius, referral_id, subreferral_id, rooms, bedrooms, sleeps,
      owner_id, tenant_id, condition_id, style, url, availability_id, available_at, delivered_at,
      filling_rate, private_comment, internal_comment, status_comment, adjacency_id, annuity_length,
      created_at, created_by, updated_at, updated_by, residence_id, contact_id, pictures, medias,
      documents, providers, contracts, referrals, price_under_request, areas_value, area,
      area_value, floor, floor_value, featureView, orientations, custom_tags, proximities,
      regulations, water, heating, extranet_logs ->
      DbProduct(
        id,
        public_id,
        agency_id,
        agency_co_id,
        parent_id,
        company_id,
        user_id,
        brand_id,
        step_id,
        status_id,
        group_id,
        ranking,
        category_id,
        subcategory_id,
        name,
        type_id,
        subtype_id,
        block_name,
        lot_reference,
        cadastre_reference,
        reference,
        postalcode,
        standing_id,
        stairs_reference,
        address,
        address_more,
        publish_address,
        country,
        region_id,
        city_id,
        city_web_id,
        district_id,
        district_web_id,
        latitude,
        longitude,
        public_latitude,
        public_longitude,
        public_radius,
        referral_id,
        subreferral_id,
        rooms,
        bedrooms,
        sleeps,
        owner_id,
        tenant_id,
        condition_id,
        style,
        url,
        availability_id,
        available_at,
        delivered_at,
        filling_rate,
        private_comment,
        internal_comment,
        status_comment,
        adjacency_id,
        annuity_length,
        created_at,
        created_by,
        updated_at,
        updated_by,
        residence_id,
        contact_id,
        pictures,
        medias,
        documents,
        providers,
        contracts,
        referrals,
        price_under_request,
        areas_value,
        area,
        area_value,
        floor,
        floor_value,
        featureView,
        orientations,
        custom_tags,
        proximities,
        regulations,
        water,
        heating,
        extranet_logs,
      )
    }

  /**
   * Writes a complete product row. If a row with a conflicting key exists, SQLite's OR REPLACE
   * deletes it and inserts this one, so every column is overwritten, including columns the caller
   * left null. The 83 placeholders are bound by zero-based index in the same column order the
   * SELECT mappers read. notifyQueries runs only after the statement has been executed.
   */
  public fun insertOrReplace(product: DbProduct) {
    // The trailing 83 is the parameter count. It must equal the number of ? in VALUES and the
    // number of bind calls in the block.
    driver.execute(-1754261527, """
        |INSERT OR REPLACE INTO DbProduct (id, public_id, agency_id, agency_co_id, parent_id, company_id, user_id, brand_id, step_id, status_id, group_id, ranking, category_id, subcategory_id, name, type_id, subtype_id, block_name, lot_reference, cadastre_reference, reference, postalcode, standing_id, stairs_reference, address, address_more, publish_address, country, region_id, city_id, city_web_id, district_id, district_web_id, latitude, longitude, public_latitude, public_longitude, public_radius, referral_id, subreferral_id, rooms, bedrooms, sleeps, owner_id, tenant_id, condition_id, style, url, availability_id, available_at, delivered_at, filling_rate, private_comment, internal_comment, status_comment, adjacency_id, annuity_length, created_at, created_by, updated_at, updated_by, residence_id, contact_id, pictures, medias, documents, providers, contracts, referrals, price_under_request, areas_value, area, area_value, floor, floor_value, featureView, orientations, custom_tags, proximities, regulations, water, heating, extranet_logs)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 83) {
          // id is non-null, so it is encoded directly, without ?.let, into the Long that bindLong
          // takes.
          bindLong(0, DbProductAdapter.idAdapter.encode(product.id))
          // Passing a null to bindString binds SQL NULL, so optional text columns need no branch
          // of their own.
          bindString(1, product.public_id)
          // For nullable ids, a null skips the adapter and binds NULL. Any other value is encoded
          // to a Long first; for example, agency_id 17 is bound as 17L.
          bindLong(2,
              product.agency_id?.let { DbProductAdapter.agency_idAdapter.encode(it) })
          bindLong(3,
              product.agency_co_id?.let { DbProductAdapter.agency_co_idAdapter.encode(it) })
          bindLong(4,
              product.parent_id?.let { DbProductAdapter.parent_idAdapter.encode(it) })
          bindLong(5,
              product.company_id?.let { DbProductAdapter.company_idAdapter.encode(it) })
          bindLong(6,
              product.user_id?.let { DbProductAdapter.user_idAdapter.encode(it) })
          bindLong(7,
              product.brand_id?.let { DbProductAdapter.brand_idAdapter.encode(it) })
          bindLong(8,
              product.step_id?.let { DbProductAdapter.step_idAdapter.encode(it) })
          bindLong(9,
              product.status_id?.let { DbProductAdapter.status_idAdapter.encode(it) })
          bindLong(10,
              product.group_id?.let { DbProductAdapter.group_idAdapter.encode(it) })
          bindLong(11,
              product.ranking?.let { DbProductAdapter.rankingAdapter.encode(it) })
          // category_id is one of the few non-null Int columns, matching the !! used when column
          // 12 is read back.
          bindLong(12, DbProductAdapter.category_idAdapter.encode(product.category_id))
          bindLong(13,
              product.subcategory_id?.let { DbProductAdapter.subcategory_idAdapter.encode(it) })
          // Index 14 holds name, and the mappers read it back from the same index, so a column
          // inserted anywhere in this list shifts every later index in all of them.
          bindString(14, product.name)
          bindLong(15, product.type_id?.let { DbProductAdapter.type_idAdapter.encode(it) })
          bindLong(16,
              product.subtype_id?.let { DbProductAdapter.subtype_idAdapter.encode(it) })
          bindString(17, product.block_name)
          bindString(18, product.lot_reference)
          bindString(19, product.cadastre_reference)
          bindString(20, product.reference)
          bindString(21, product.postalcode)
          bindLong(22,
              product.standing_id?.let { DbProductAdapter.standing_idAdapter.encode(it) })
          bindString(23, product.stairs_reference)
          bindString(24, product.address)
          bindString(25, product.address_more)
          bindString(26, product.publish_address)
          bindString(27, product.country)
          bindLong(28, product.region_id?.let { DbProductAdapter.region_idAdapter.encode(it) })
          bindLong(29, product.city_id?.let { DbProductAdapter.city_idAdapter.encode(it) })
          bindLong(30,
              product.city_web_id?.let { DbProductAdapter.city_web_idAdapter.encode(it) })
          bindLong(31,
              product.district_id?.let { DbProductAdapter.district_idAdapter.encode(it) })
          bindLong(32,
              product.district_web_id?.let { DbProductAdapter.district_web_idAdapter.encode(it) })
          // Coordinates are bound as plain nullable Doubles with no adapter, and getDouble returns
          // them unchanged at indices 33 to 36.
          bindDouble(33, product.latitude)
          bindDouble(34, product.longitude)
          bindDouble(35, product.public_latitude)
          bindDouble(36, product.public_longitude)
          bindLong(37,
              product.public_radius?.let { DbProductAdapter.public_radiusAdapter.encode(it) })
          bindLong(38, product.referral_id?.let { DbProductAdapter.referral_idAdapter.encode(it) })
          bindLong(39,
              product.subreferral_id?.let { DbProductAdapter.subreferral_idAdapter.encode(it) })
          // rooms is a Double column converted by roomsAdapter, so fractional values such as 3.5
          // are stored. getProducts encodes room_min and room_max through the same adapter.
          bindDouble(40, DbProductAdapter.roomsAdapter.encode(product.rooms))
          // bedrooms is non-null and converted by bedroomsAdapter, the same adapter getProducts
          // uses to encode its bedroom bounds.
          bindLong(41, DbProductAdapter.bedroomsAdapter.encode(product.bedrooms))
          bindLong(42, product.sleeps?.let { DbProductAdapter.sleepsAdapter.encode(it) })
          bindLong(43, product.owner_id?.let { DbProductAdapter.owner_idAdapter.encode(it) })
          bindLong(44, product.tenant_id?.let { DbProductAdapter.tenant_idAdapter.encode(it) })
          bindLong(45,
              product.condition_id?.let { DbProductAdapter.condition_idAdapter.encode(it) })
          // style is a non-null String. The mapper reads it back with !! at index 46.
          bindString(46, product.style)
          bindString(47, product.url)
          bindLong(48,
              product.availability_id?.let { DbProductAdapter.availability_idAdapter.encode(it) })
          bindString(49, product.available_at)
          bindString(50, product.delivered_at)
          bindLong(51,
              product.filling_rate?.let { DbProductAdapter.filling_rateAdapter.encode(it) })
          bindString(52, product.private_comment)
          bindString(53, product.internal_comment)
          bindString(54, product.status_comment)
          bindLong(55,
              product.adjacency_id?.let { DbProductAdapter.adjacency_idAdapter.encode(it) })
          bindLong(56,
              product.annuity_length?.let { DbProductAdapter.annuity_lengthAdapter.encode(it) })
          bindString(57, product.created_at)
          bindString(58, product.created_by)
          bindString(59, product.updated_at)
          bindString(60, product.updated_by)
          bindLong(61,
              product.residence_id?.let { DbProductAdapter.residence_idAdapter.encode(it) })
          bindLong(62,
              product.contact_id?.let { DbProductAdapter.contact_idAdapter.encode(it) })
          // Indices 63 to 68 are non-null text columns, read back with !!. A row holding NULL in
          // any of them cannot be mapped.
          bindString(63, product.pictures)
          bindString(64, product.medias)
          bindString(65, product.documents)
          bindString(66, product.providers)
          bindString(67, product.contracts)
          bindString(68, product.referrals)
          // price_under_request is a nullable Boolean bound at 69 and read back with getBoolean at
          // the same index. getProducts compares this column with 1.
          bindBoolean(69, product.price_under_request)
          // areas_value is the column used by getProducts' surface_ground filter, and area_value
          // at 72 is the one used by its surface filter and by the surface sort.
          bindDouble(70, product.areas_value)
          bindString(71, product.area)
          bindDouble(72, product.area_value)
          bindString(73, product.floor)
          bindDouble(74, product.floor_value)
          bindString(75, product.featureView)
          bindString(76, product.orientations)
          bindString(77, product.custom_tags)
          bindString(78, product.proximities)
          bindString(79, product.regulations)
          bindString(80, product.water)
          bindString(81, product.heating)
          // extranet_logs is the last of the 83 columns, at index 82, and is non-null like the
          // other list-like text columns.
          bindString(82, product.extranet_logs)
        }
    // Names every table whose listeners should re-run. A Query is told only if it registered on
    // one of these names. Every query class here listens on DbProduct, so all of them reload after
    // an insert.
    notifyQueries(-1754261527) { emit ->
      emit("DbContact")
      emit("DbRegion")
      emit("DbDistrict")
      emit("DbCity")
      emit("DbProductTag")
      emit("DbProductService")
      emit("DbProductNetworks")
      emit("DbProductResidence")
      emit("DbProductPrice")
      // DbProduct is the table this statement writes. Every other name in this list also appears
      // in GetProductsQuery's listener list.
      emit("DbProduct")
      emit("DbProductComment")
      emit("DbProductVisit")
      emit("DbProductAgreement")
      emit("DbProductAreas")
      emit("DbUser")
      emit("DbAgency")
      emit("DbCompany")
      emit("DbProductConstruction")
      emit("DbProductAuction")
    }
  }

  /**
   * Inserts the product only when no row with a conflicting key exists. On a conflict, SQLite
   * skips the row without raising an error and the stored product is left as it was. The
   * notification is sent either way, so listeners may re-run even when nothing changed.
   */
  public fun insertOrIgnore(product: DbProduct) {
    // Column list, parameter count and binding order are identical to insertOrReplace; only the
    // conflict clause differs. A schema change therefore has to be made in both statements and in
    // every cursor mapper.
    driver.execute(518823421, """
        |INSERT OR IGNORE INTO DbProduct (id, public_id, agency_id, agency_co_id, parent_id, company_id, user_id, brand_id, step_id, status_id, group_id, ranking, category_id, subcategory_id, name, type_id, subtype_id, block_name, lot_reference, cadastre_reference, reference, postalcode, standing_id, stairs_reference, address, address_more, publish_address, country, region_id, city_id, city_web_id, district_id, district_web_id, latitude, longitude, public_latitude, public_longitude, public_radius, referral_id, subreferral_id, rooms, bedrooms, sleeps, owner_id, tenant_id, condition_id, style, url, availability_id, available_at, delivered_at, filling_rate, private_comment, internal_comment, status_comment, adjacency_id, annuity_length, created_at, created_by, updated_at, updated_by, residence_id, contact_id, pictures, medias, documents, providers, contracts, referrals, price_under_request, areas_value, area, area_value, floor, floor_value, featureView, orientations, custom_tags, proximities, regulations, water, heating, extranet_logs)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 83) {
          // As in insertOrReplace, index 0 is the encoded id, which is the value an OR IGNORE
          // conflict on the id would be detected against.
          bindLong(0, DbProductAdapter.idAdapter.encode(product.id))
          bindString(1, product.public_id)
          bindLong(2,
              product.agency_id?.let { DbProductAdapter.agency_idAdapter.encode(it) })
          bindLong(3,
              product.agency_co_id?.let { DbProductAdapter.agency_co_idAdapter.encode(it) })
          bindLong(4,
              product.parent_id?.let { DbProductAdapter.parent_idAdapter.encode(it) })
          bindLong(5,
              product.company_id?.let { DbProductAdapter.company_idAdapter.encode(it) })
          bindLong(6,
              product.user_id?.let { DbProductAdapter.user_idAdapter.encode(it) })
          bindLong(7,
              product.brand_id?.let { DbProductAdapter.brand_idAdapter.encode(it) })
          bindLong(8,
              product.step_id?.let { DbProductAdapter.step_idAdapter.encode(it) })
          bindLong(9,
              product.status_id?.let { DbProductAdapter.status_idAdapter.encode(it) })
          bindLong(10,
              product.group_id?.let { DbProductAdapter.group_idAdapter.encode(it) })
          bindLong(11,
              product.ranking?.let { DbProductAdapter.rankingAdapter.encode(it) })
          // The non-null category_id is encoded without ?.let. A DbProduct always carries one, so
          // it is bound as a value and never as NULL.
          bindLong(12, DbProductAdapter.category_idAdapter.encode(product.category_id))
          bindLong(13,
              product.subcategory_id?.let { DbProductAdapter.subcategory_idAdapter.encode(it) })
          bindString(14, product.name)
          bindLong(15, product.type_id?.let { DbProductAdapter.type_idAdapter.encode(it) })
          bindLong(16,
              product.subtype_id?.let { DbProductAdapter.subtype_idAdapter.encode(it) })
          bindString(17, product.block_name)
          bindString(18, product.lot_reference)
          bindString(19, product.cadastre_reference)
          bindString(20, product.reference)
          bindString(21, product.postalcode)
          bindLong(22,
              product.standing_id?.let { DbProductAdapter.standing_idAdapter.encode(it) })
          bindString(23, product.stairs_reference)
          bindString(24, product.address)
          bindString(25, product.address_more)
          bindString(26, product.publish_address)
          bindString(27, product.country)
          bindLong(28, product.region_id?.let { DbProductAdapter.region_idAdapter.encode(it) })
          bindLong(29, product.city_id?.let { DbProductAdapter.city_idAdapter.encode(it) })
          bindLong(30,
              product.city_web_id?.let { DbProductAdapter.city_web_idAdapter.encode(it) })
          bindLong(31,
              product.district_id?.let { DbProductAdapter.district_idAdapter.encode(it) })
          bindLong(32,
              product.district_web_id?.let { DbProductAdapter.district_web_idAdapter.encode(it) })
          // A null latitude or longitude is bound as NULL. Such products never satisfy any BETWEEN
          // on these columns.
          bindDouble(33, product.latitude)
          bindDouble(34, product.longitude)
          bindDouble(35, product.public_latitude)
          bindDouble(36, product.public_longitude)
          bindLong(37,
              product.public_radius?.let { DbProductAdapter.public_radiusAdapter.encode(it) })
          bindLong(38, product.referral_id?.let { DbProductAdapter.referral_idAdapter.encode(it) })
          bindLong(39,
              product.subreferral_id?.let { DbProductAdapter.subreferral_idAdapter.encode(it) })
          // rooms and bedrooms, at indices 40 and 41, are bound without null checks because
          // DbProduct declares them non-null.
          bindDouble(40, DbProductAdapter.roomsAdapter.encode(product.rooms))
          bindLong(41, DbProductAdapter.bedroomsAdapter.encode(product.bedrooms))
          bindLong(42, product.sleeps?.let { DbProductAdapter.sleepsAdapter.encode(it) })
          bindLong(43, product.owner_id?.let { DbProductAdapter.owner_idAdapter.encode(it) })
          bindLong(44, product.tenant_id?.let { DbProductAdapter.tenant_idAdapter.encode(it) })
          bindLong(45,
              product.condition_id?.let { DbProductAdapter.condition_idAdapter.encode(it) })
          bindString(46, product.style)
          bindString(47, product.url)
          bindLong(48,
              product.availability_id?.let { DbProductAdapter.availability_idAdapter.encode(it) })
          bindString(49, product.available_at)
          bindString(50, product.delivered_at)
          bindLong(51,
              product.filling_rate?.let { DbProductAdapter.filling_rateAdapter.encode(it) })
          bindString(52, product.private_comment)
          bindString(53, product.internal_comment)
          bindString(54, product.status_comment)
          bindLong(55,
              product.adjacency_id?.let { DbProductAdapter.adjacency_idAdapter.encode(it) })
          bindLong(56,
              product.annuity_length?.let { DbProductAdapter.annuity_lengthAdapter.encode(it) })
          bindString(57, product.created_at)
          bindString(58, product.created_by)
          bindString(59, product.updated_at)
          bindString(60, product.updated_by)
          bindLong(61,
              product.residence_id?.let { DbProductAdapter.residence_idAdapter.encode(it) })
          bindLong(62,
              product.contact_id?.let { DbProductAdapter.contact_idAdapter.encode(it) })
          bindString(63, product.pictures)
          bindString(64, product.medias)
          bindString(65, product.documents)
          bindString(66, product.providers)
          bindString(67, product.contracts)
          bindString(68, product.referrals)
          // Index 69 must stay a boolean bind so that getBoolean(69) in the mappers reads the same
          // kind of value.
          bindBoolean(69, product.price_under_request)
          bindDouble(70, product.areas_value)
          bindString(71, product.area)
          bindDouble(72, product.area_value)
          bindString(73, product.floor)
          bindDouble(74, product.floor_value)
          bindString(75, product.featureView)
          bindString(76, product.orientations)
          bindString(77, product.custom_tags)
          bindString(78, product.proximities)
          bindString(79, product.regulations)
          bindString(80, product.water)
          bindString(81, product.heating)
          // The bind at index 82 is the last one; together with indices 0 to 81 it fills the 83
          // parameters declared above.
          bindString(82, product.extranet_logs)
        }
    // Emits the same table list as insertOrReplace, so observers of either insert path see the
    // same set of reloads.
    notifyQueries(518823421) { emit ->
      emit("DbContact")
      emit("DbRegion")
      emit("DbDistrict")
      emit("DbCity")
      emit("DbProductTag")
      emit("DbProductService")
      emit("DbProductNetworks")
      emit("DbProductResidence")
      emit("DbProductPrice")
      emit("DbProduct")
      emit("DbProductComment")
      emit("DbProductVisit")
      emit("DbProductAgreement")
      emit("DbProductAreas")
      emit("DbUser")
      emit("DbAgency")
      emit("DbCompany")
      emit("DbProductConstruction")
      emit("DbProductAuction")
    }
  }

  /**
   * Deletes every product row: the statement has no WHERE clause and binds nothing. Its
   * notification list differs from the inserts. It adds DbProductCarted and DbProductBookmarked
   * and leaves out the contact, location, user, agency and company tables. Every query in this
   * class listens on DbProduct, so all of them still reload.
   */
  public fun clear() {
    // The 0 is the parameter count. No binder lambda is passed because there is nothing to bind.
    driver.execute(-320877858, """DELETE FROM DbProduct""", 0)
    notifyQueries(-320877858) { emit ->
      emit("DbProductTag")
      emit("DbProductService")
      emit("DbProductNetworks")
      emit("DbProductResidence")
      emit("DbProductPrice")
      emit("DbProduct")
      emit("DbProductComment")
      emit("DbProductVisit")
      emit("DbProductAgreement")
      emit("DbProductAreas")
      emit("DbProductConstruction")
      emit("DbProductAuction")
      // Because DbProductCarted and DbProductBookmarked are named here, a listener registered only
      // on one of those tables also hears about the deletion.
      emit("DbProductCarted")
      emit("DbProductBookmarked")
    }
  }

  /**
   * Deletes the row with the given id. An id with no matching row deletes nothing but still sends
   * the same notifications as clear.
   */
  public fun deleteProductById(productId: Int) {
    driver.execute(-505820729, """
    |DELETE FROM DbProduct
    |WHERE id = ?
    """.trimMargin(), 1) {
          // The id is encoded with the same adapter used for reads and inserts, so the bound Long
          // matches the stored key.
          bindLong(0, DbProductAdapter.idAdapter.encode(productId))
        }
    notifyQueries(-505820729) { emit ->
      emit("DbProductTag")
      emit("DbProductService")
      emit("DbProductNetworks")
      emit("DbProductResidence")
      emit("DbProductPrice")
      emit("DbProduct")
      emit("DbProductComment")
      emit("DbProductVisit")
      emit("DbProductAgreement")
      emit("DbProductAreas")
      emit("DbProductConstruction")
      emit("DbProductAuction")
      emit("DbProductCarted")
      emit("DbProductBookmarked")
    }
  }

  /**
   * Single-row query keyed by id. Its listener is added to and removed from DbProduct only, so it
   * re-runs only on notifications that name that table.
   */
  private inner class GetProductByIdQuery<out T : Any>(
    public val id: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers the listener with the driver under the name DbProduct. notifyQueries calls it
     * whenever a write emits that name.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbProduct", listener = listener)
    }

    /**
     * Must name the same table as addListener; otherwise the listener stays registered with the
     * driver after the observer detaches.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbProduct", listener = listener)
    }

    /**
     * Runs on every execution of the query, binding the id through the id adapter. The fixed
     * identifier lets the driver reuse a prepared statement for this unchanging SQL text.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
      driver.executeQuery(895177402, """
      |SELECT *
      |FROM DbProduct
      |WHERE id = ?
      """.trimMargin(), mapper, 1) {
        // The one ? in the WHERE clause is at index 0.
        bindLong(0, DbProductAdapter.idAdapter.encode(id))
      }

    /**
     * Returns the source file and label, which is what appears when the query is logged or
     * printed.
     */
    override fun toString(): String = "DbProduct.sq:getProductById"
  }

  /**
   * Query object behind getProductIds. It keeps offset and limit as properties, so every
   * re-execution after a DbProduct change returns the same page window.
   */
  private inner class GetProductIdsQuery<out T : Any>(
    public val offset: Long,
    public val limit: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * A listener on DbProduct is enough, because the SQL reads no other table.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbProduct", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbProduct", listener = listener)
    }

    /**
     * The SQL text is fixed, with two placeholders, so a constant identifier is passed for
     * statement reuse.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
      driver.executeQuery(-1218043184, """
      |SELECT id
      |FROM DbProduct
      |ORDER BY id
      |LIMIT ?, ?
      """.trimMargin(), mapper, 2) {
        // offset is bound at index 0 because LIMIT a, b reads the skip count first. Swapping the
        // two binds would turn the page size into the skip count.
        bindLong(0, offset)
        bindLong(1, limit)
      }

    /**
     * Returns the source file and label of this query for logging.
     */
    override fun toString(): String = "DbProduct.sq:getProductIds"
  }

  /**
   * Holds every search argument as a read-only property. execute turns them into SQL text and
   * bindings each time it runs: the collection sizes shape the IN lists, and the getters f0 to f15
   * choose between IS and =.
   */
  internal inner class GetProductsQuery<out T : Any>(
    public val keyword: String?,
    public val keywordLikeRegex: String,
    public val isNumeric: Long,
    public val isEmail: Long,
    public val keywordNumeric: Int,
    public val keywordNumericFloat: Double?,
    public val keywordNoSpaceStr: String?,
    public val keywordNumericLength: Long,
    public val keywordNoSpace: Int?,
    public val country_enable: Long,
    public val country: String?,
    public val groupId_enable: Long,
    public val groupId: Collection<Int>,
    public val stepId_enable: Long,
    public val stepId: Collection<Int>,
    public val categoryId_enable: Long,
    public val categoryId: Collection<Int>,
    public val typeId_enable: Long,
    public val typeId: Collection<Int>,
    public val district_enable: Long,
    public val city_enable: Long,
    public val region_enable: Long,
    public val districtIds: Collection<Int>,
    public val cityIds: Collection<Int>,
    public val regionIds: Collection<Int>,
    public val surface_enable: Long,
    public val surfaceMin: Double?,
    public val surfaceMax: Double?,
    public val surface_ground_enable: Long,
    public val surfaceGroundMin: Double?,
    public val surfaceGroundMax: Double?,
    public val room_enable: Long,
    public val room_min: Double,
    public val room_max: Double,
    public val bedroom_enable: Long,
    public val bedroom_min: Int,
    public val bedroom_max: Int,
    public val price_enable: Long,
    public val price_min: Double?,
    public val price_max: Double?,
    public val price_under_request: Long,
    public val crush: Long,
    public val status_enable: Long,
    public val status: Collection<Int>,
    public val mandat_enable: Long,
    public val mandats: Collection<Int>,
    public val agreement_in_progress: Long,
    public val agency_enable: Long,
    public val agency: Int?,
    public val company_enable: Long,
    public val company: Int?,
    public val network_enable: Long,
    public val network: Int?,
    public val user_enable: Long,
    public val user: Int?,
    public val typeofroom_enable: Long,
    public val typeofrooms: Collection<Int>,
    public val floor_enable: Long,
    public val floorMin: Double?,
    public val floorMax: Double?,
    public val services_enable: Long,
    public val services: Collection<Int>,
    public val availability: Long,
    public val residence_enable: Long,
    public val residence: Int?,
    public val activity_enable: Long,
    public val activities: Collection<Int>,
    public val condition_enable: Long,
    public val conditions: Collection<Int>,
    public val tags_enable: Long,
    public val tags: Collection<Int>,
    public val standing_enable: Long,
    public val standings: Collection<Int>,
    public val date_type: String,
    public val dateMin: String?,
    public val dateMax: String?,
    public val order: String,
    public val offset: Long,
    public val limit: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    // Listens on all twenty tables the search reads: DbProduct, its seventeen LEFT JOINs and the
    // two subquery tables. A change to any of them, such as a new price or tag row, re-runs the
    // search.
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbProduct", "DbProductVisit", "DbProductPrice", "DbProductConstruction",
          "DbProductAuction", "DbProductTag", "DbProductResidence", "DbProductAgreement", "DbRegion",
          "DbDistrict", "DbCity", "DbUser", "DbAgency", "DbContact", "DbContactSpouse",
          "DbProductComment", "DbCompany", "DbProductNetworks", "DbProductAreas", "DbProductService",
          listener = listener)
    }

    // Lists the same twenty tables as addListener, so unsubscribing removes every registration.
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbProduct", "DbProductVisit", "DbProductPrice", "DbProductConstruction",
          "DbProductAuction", "DbProductTag", "DbProductResidence", "DbProductAgreement", "DbRegion",
          "DbDistrict", "DbCity", "DbUser", "DbAgency", "DbContact", "DbContactSpouse",
          "DbProductComment", "DbCompany", "DbProductNetworks", "DbProductAreas", "DbProductService",
          listener = listener)
    }

    // Before any binding, the text is assembled from fifteen sized IN lists and sixteen operator
    // getters, and then values are bound strictly in the order their placeholders appear. SELECT
    // DISTINCT DbProduct.* collapses the duplicates created when visits, prices, tags, comments,
    // agreements or networks join several rows to one product. A product passes if any one
    // combination of its joined rows satisfies the WHERE clause.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // Placeholder lists for the IN clauses, one "?" per collection element
      val arg0 = createArguments(groupId.size)
      // With a stepId of size 3, this text is a parenthesized list of three placeholders, and the
      // stepId loop below binds exactly three values into it.
      val arg1 = createArguments(stepId.size)
      val arg2 = createArguments(categoryId.size)
      val arg3 = createArguments(typeId.size)
      val arg4 = createArguments(districtIds.size)
      val arg5 = createArguments(cityIds.size)
      val arg6 = createArguments(regionIds.size)
      val arg7 = createArguments(status.size)
      val arg8 = createArguments(mandats.size)
      val arg9 = createArguments(typeofrooms.size)
      val arg10 = createArguments(services.size)
      val arg11 = createArguments(activities.size)
      val arg12 = createArguments(conditions.size)
      val arg13 = createArguments(tags.size)
      val arg14 = createArguments(standings.size)
      // The driver gets null instead of a fixed identifier, because the SQL text varies from call
      // to call with collection sizes and operator choices. The final argument is the placeholder
      // total: 126 fixed placeholders plus one per collection element. For example, a groupId of 2
      // and a status of 4, with all other collections empty, give 132.
      return driver.executeQuery(null, """
        |SELECT DISTINCT DbProduct.*
        |FROM DbProduct
        |LEFT JOIN DbProductVisit ON DbProduct.id = DbProductVisit.product_id
        |LEFT JOIN DbProductPrice ON DbProduct.id = DbProductPrice.product_id
        |LEFT JOIN DbProductConstruction ON DbProduct.id = DbProductConstruction.product_id
        |LEFT JOIN DbProductAuction ON DbProduct.id = DbProductAuction.product_id
        |LEFT JOIN DbProductTag ON DbProduct.id = DbProductTag.product_id
        |LEFT JOIN DbProductResidence ON DbProduct.residence_id = DbProductResidence.id
        |LEFT JOIN DbProductAgreement ON DbProduct.id = DbProductAgreement.product_id
        |LEFT JOIN DbRegion ON DbProduct.region_id = DbRegion.id
        |LEFT JOIN DbDistrict ON DbProduct.district_id = DbDistrict.id
        |LEFT JOIN DbCity ON DbProduct.city_id = DbCity.id
        |LEFT JOIN DbUser ON DbProduct.user_id = DbUser.id
        |LEFT JOIN DbAgency ON DbProduct.agency_id = DbAgency.id
        |LEFT JOIN DbContact ON DbProduct.owner_id = DbContact.id
        |LEFT JOIN DbContactSpouse ON DbProduct.owner_id = DbContactSpouse.contact_id
        |LEFT JOIN DbProductComment ON DbProduct.id = DbProductComment.product_id
        |LEFT JOIN DbCompany ON DbProduct.company_id = DbCompany.id
        |LEFT JOIN DbProductNetworks ON DbProduct.id = DbProductNetworks.product_id
        |WHERE
        |
        |-- KEYWORD
        |(
        |    ? ISNULL
        |
        |    OR
        |
        |    (
        |        -- NO RESTRICTION
        |        DbProduct.public_id GLOB ? OR
        |        DbProductAgreement.reference GLOB ? OR
        |        DbProductVisit.key_reference GLOB ?
        |
        |        OR
        |
        |        -- NOT NUMERIC AND NOT EMAIL
        |        ((? = 0 AND ? = 0) AND (
        |            DbDistrict.name GLOB ('*' || ? || '*') OR
        |            DbCity.name GLOB ('*' || ? || '*') OR
        |            DbProductComment.title GLOB ('*' || ? || '*') OR
        |            DbProductComment.comment GLOB ('*' || ? || '*') OR
        |            DbProduct.address GLOB ('*' || ? || '*') OR
        |            DbProduct.address_more GLOB ('*' || ? || '*') OR
        |            DbProduct.name GLOB ('*' || ? || '*') OR
        |            DbProductResidence.name GLOB ('*' || ? || '*')
        |        ))
        |
        |        OR
        |
        |        -- NUMERIC
        |        (? = 1 AND (
        |            DbProduct.id = ? OR
        |            DbProductPrice.value $f0 ? OR
        |            DbProductPrice.value + DbProductPrice.fees $f1 ?
        |        ))
        |
        |        OR
        |
        |        CASE WHEN (? = 1)
        |        THEN
        |        (
        |            DbContact.email $f2 ? OR
        |            DbContactSpouse.email $f3 ?
        |        )
        |        ELSE
        |        (
        |            CASE WHEN (? = 1 AND ? > 5)
        |            THEN
        |            (
        |                DbContact.phone LIKE ('%' || ? || '%') OR
        |                DbContact.mobile LIKE ('%' || ? || '%') OR
        |                DbContactSpouse.mobile LIKE ('%' || ? || '%') OR
        |                DbContact.id $f4 ?
        |            )
        |            ELSE
        |            (
        |                CASE WHEN (? = 1)
        |                THEN
        |                (
        |                    DbContact.id $f5 ?
        |                )
        |                ELSE
        |                (
        |                   (IFNULL(DbContact.firstname,'') || ' ' || IFNULL(DbContact.lastname,'')) GLOB ('*' || ? || '*') OR
        |                   (IFNULL(DbContactSpouse.firstname,'') || ' ' || IFNULL(DbContactSpouse.lastname,'')) GLOB ('*' || ? || '*') OR
        |                   DbContact.name GLOB ('*' || ? || '*')
        |                )
        |                END
        |            )
        |            END
        |        )
        |        END
        |    )
        |)
        |
        |AND
        |
        |-- FILTER
        |(? = 0 OR DbProduct.country $f6 ?) AND
        |(? = 0 OR (DbProduct.group_id IN $arg0)) AND
        |(? = 0 OR (DbProduct.step_id IN $arg1)) AND
        |(? = 0 OR (DbProduct.category_id IN $arg2)) AND
        |(? = 0 OR (DbProduct.type_id IN $arg3))
        |AND
        |(
        |(? = 0 AND ? = 0 AND ? = 0) OR
        |(? = 1 AND (DbProduct.district_id IN $arg4)) OR
        |(? = 1 AND (DbProduct.city_id IN $arg5)) OR
        |(? = 1 AND (DbProduct.region_id IN $arg6))
        |)
        |AND
        |(? = 0 OR (DbProduct.area_value BETWEEN ? AND ?)) AND
        |(? = 0 OR (DbProduct.areas_value BETWEEN ? AND ?)) AND
        |(? = 0 OR (DbProduct.rooms BETWEEN ? AND ?)) AND
        |(? = 0 OR (DbProduct.bedrooms BETWEEN ? AND ?)) AND
        |(? = 0 OR (DbProductPrice.value BETWEEN ? AND ?)) AND
        |(? = 0 OR (? = 1 AND DbProduct.price_under_request = 1)) AND
        |(? = 0 OR (DbProductTag.tag_id = '1')) AND
        |(? = 0 OR (DbProduct.status_id IN $arg7)) AND
        |(? = 0 OR (DbProductAgreement.type_id IN $arg8)) AND
        |(? = 0 OR (
        |    (DbProductAgreement.reference IS NOT NULL AND DbProductAgreement.reference != "") AND
        |    (DbProductAgreement.end_at IS NULL OR DbProductAgreement.end_at >= date('now')))) AND
        |(? = 0 OR (DbAgency.id $f7 ?)) AND
        |(? = 0 OR (DbCompany.id $f8 ?)) AND
        |(? = 0 OR (DbProductNetworks.network_id $f9 ?)) AND
        |(? = 0 OR (DbUser.id $f10 ?)) AND
        |(? = 0 OR (
        |    SELECT DbProductAreas.room_id
        |    FROM DbProductAreas
        |    WHERE DbProduct.id = DbProductAreas.product_id AND DbProductAreas.room_id IN $arg9
        |)) AND
        |(? = 0 OR (DbProduct.floor_value BETWEEN ? AND ?)) AND
        |(? = 0 OR (
        |    SELECT DbProductService.id
        |    FROM DbProductService
        |    WHERE DbProduct.id = DbProductService.product_id AND DbProductService.id IN $arg10
        |)) AND
        |(? = -1 OR (DbProduct.availability_id = ?)) AND
        |(? = 0 OR (DbProduct.residence_id $f11 ?)) AND
        |(? = 0 OR (DbContact.activity_id IN $arg11)) AND
        |(? = 0 OR (DbProduct.condition_id IN $arg12)) AND
        |(? = 0 OR (DbProductTag.tag_id IN $arg13)) AND
        |(? = 0 OR (DbProduct.standing_id IN $arg14)) AND
        |(? = '' OR (
        |CASE ?
        |    WHEN 'start_agreement' THEN DbProductAgreement.start_at
        |    WHEN 'end_agreement' THEN DbProductAgreement.end_at
        |    WHEN 'updated_at' THEN DbProduct.updated_at
        |    WHEN 'created_at' THEN DbProduct.created_at
        |    WHEN 'available_at' THEN DbProduct.available_at
        |    WHEN 'contrat_acte_at' THEN DbProductPrice.sold_at
        |    WHEN 'delivery_on' THEN DbProductConstruction.delivered_at
        |    WHEN 'auction_start' THEN DbProductAuction.start_at
        |    WHEN 'auction_end' THEN DbProductAuction.end_at
        |END
        |BETWEEN ? AND ?
        |))
        |
        |-- ORDER
        |ORDER BY
        |    CASE WHEN ? = 'created_desc' THEN DbProduct.created_at END DESC,
        |    CASE WHEN ? = 'created_asc' THEN DbProduct.created_at END ASC,
        |    CASE WHEN ? = 'updated_desc' THEN DbProduct.updated_at END DESC,
        |    CASE WHEN ? = 'updated_asc' THEN DbProduct.updated_at END ASC,
        |    CASE WHEN ? = 'price_desc' THEN DbProductPrice.value END DESC,
        |    CASE WHEN ? = 'price_asc' THEN DbProductPrice.value END ASC,
        |    CASE WHEN ? = 'rooms_desc' THEN DbProduct.rooms END DESC,
        |    CASE WHEN ? = 'rooms_asc' THEN DbProduct.rooms END ASC,
        |    CASE WHEN ? = 'bedrooms_desc' THEN DbProduct.bedrooms END DESC,
        |    CASE WHEN ? = 'bedrooms_asc' THEN DbProduct.bedrooms END ASC,
        |    CASE WHEN ? = 'surface_desc' THEN DbProduct.area_value END DESC,
        |    CASE WHEN ? = 'surface_asc' THEN DbProduct.area_value END ASC,
        |
        |--     -- #1
        |--     CASE WHEN :order = 'keyword' THEN DbProduct.user_id = :userId END DESC,
        |--
        |--     -- #2
        |--     CASE WHEN :order = 'keyword' THEN DbProduct.agency_id = :agencyId END DESC,
        |--
        |--     -- #3
        |--     CASE WHEN :order = 'keyword' THEN DbProduct.company_id = :companyId END DESC,
        |--
        |--     -- #4
        |--     CASE WHEN :order = 'keyword' AND DbProduct.brand_id IS NOT NULL THEN DbProduct.brand_id = :brandId END DESC,
        |
        |    -- #5
        |    CASE WHEN ? = 'keyword' AND ? = 1 THEN
        |        CASE WHEN DbProduct.id = ? THEN 1 ELSE 0 END
        |        END DESC,
        |
        |    -- #6
        |    CASE WHEN ? = 'keyword' THEN
        |        CASE WHEN DbProductVisit.key_reference $f12 ? THEN 1 ELSE 0 END
        |        END DESC,
        |
        |    -- #7
        |    CASE WHEN ? = 'keyword' THEN
        |        CASE WHEN DbProduct.public_id = ? THEN 1 ELSE 0 END
        |        END DESC,
        |
        |    -- #8
        |    CASE WHEN ? = 'keyword' THEN
        |        CASE WHEN DbProductAgreement.reference $f13 ? THEN 1 ELSE 0 END
        |        END DESC,
        |
        |    -- #9
        |    CASE WHEN ? = 'keyword' THEN
        |        CASE WHEN DbContact.lastname $f14 ? THEN 1 ELSE 0 END
        |        END DESC,
        |
        |    -- #10
        |    CASE WHEN ? = 'keyword' AND ? = 1 THEN DbProduct.step_id END ASC,
        |
        |    -- #11
        |    CASE WHEN ? = 'keyword' AND ? = 1 THEN
        |        CASE WHEN DbProductPrice.value $f15 ? THEN 1 ELSE 0 END
        |        END DESC,
        |
        |    -- #12
        |    CASE WHEN ? = 'keyword' THEN
        |        CASE WHEN DbProduct.user_id = ? THEN 1 ELSE 0 END
        |        END DESC,
        |
        |    -- #13
        |    CASE WHEN ? = 'keyword' AND ? = 0 THEN DbProduct.step_id END ASC,
        |
        |    -- #14
        |    CASE WHEN ? = 'keyword' THEN DbProduct.group_id END ASC,
        |
        |    -- #15
        |    CASE WHEN ? = 'keyword' THEN DbProductPrice.value END ASC
        |
        |LIMIT ?, ?
        """.trimMargin(), mapper, groupId.size + 126 + stepId.size + categoryId.size + typeId.size +
          districtIds.size + cityIds.size + regionIds.size + status.size + mandats.size +
          typeofrooms.size + services.size + activities.size + conditions.size + tags.size +
          standings.size) {
        // Index 0 is the ? ISNULL test. A null keyword makes the whole keyword block true, so only
        // the filters limit the rows, although every keyword placeholder below still has to be
        // bound.
        bindString(0, keyword)
        // Indices 1 to 3 match public_id, agreement reference and visit key reference against
        // keywordLikeRegex as a GLOB pattern, with no wildcards added here. The caller's pattern
        // therefore decides whether partial matches count, and GLOB is case-sensitive.
        bindString(1, keywordLikeRegex)
        bindString(2, keywordLikeRegex)
        bindString(3, keywordLikeRegex)
        // Indices 4 and 5 gate the free-text block: its eight substring matches apply only when
        // isNumeric and isEmail are both 0.
        bindLong(4, isNumeric)
        bindLong(5, isEmail)
        // Indices 6 to 13 are wrapped in '*' on both sides, so keywordLikeRegex can match anywhere
        // in the district name, city name, comment title and body, both address lines, product
        // name and residence name.
        bindString(6, keywordLikeRegex)
        bindString(7, keywordLikeRegex)
        bindString(8, keywordLikeRegex)
        bindString(9, keywordLikeRegex)
        bindString(10, keywordLikeRegex)
        bindString(11, keywordLikeRegex)
        bindString(12, keywordLikeRegex)
        bindString(13, keywordLikeRegex)
        // Index 14 enables the numeric block. There, index 15 compares DbProduct.id with
        // keywordNumeric, encoded through the product id adapter.
        bindLong(14, isNumeric)
        bindLong(15, DbProductAdapter.idAdapter.encode(keywordNumeric))
        // Indices 16 and 17 compare the price value, and the value plus fees, with
        // keywordNumericFloat using f0 and f1. When keywordNumericFloat is null and isNumeric is
        // 1, these become IS NULL tests, which hold for products whose joined price value or fees
        // is NULL, including products with no price row.
        bindDouble(16, keywordNumericFloat)
        bindDouble(17, keywordNumericFloat)
        // Index 18 selects the email branch of the CASE. When isEmail is 1, only the owner's or
        // spouse's email compared with keywordNoSpaceStr at indices 19 and 20 decides, and the
        // phone and name branches are not evaluated.
        bindLong(18, isEmail)
        bindString(19, keywordNoSpaceStr)
        bindString(20, keywordNoSpaceStr)
        // Indices 21 and 22 treat a numeric keyword longer than five characters as a phone number.
        // For example, length 10 takes this branch, while length 4 falls through to the contact id
        // test.
        bindLong(21, isNumeric)
        bindLong(22, keywordNumericLength)
        // Indices 23 to 25 use LIKE with % on both sides, so a partial phone or mobile number
        // still matches the owner's phone and mobile or the spouse's mobile.
        bindString(23, keywordNoSpaceStr)
        bindString(24, keywordNoSpaceStr)
        bindString(25, keywordNoSpaceStr)
        // Index 26 adds the owner's contact id, compared with keywordNoSpace through the contact
        // id adapter, as a fourth alternative to the three number matches.
        bindLong(26, keywordNoSpace?.let { DbContactAdapter.idAdapter.encode(it) })
        // Index 27 decides the innermost CASE. A numeric keyword of five characters or fewer
        // matches only the owner's contact id at index 28, and a non-numeric keyword goes on to
        // the name matches.
        bindLong(27, isNumeric)
        bindLong(28, keywordNoSpace?.let { DbContactAdapter.idAdapter.encode(it) })
        // Indices 29 to 31 search keywordLikeRegex inside 'firstname lastname' of the owner and of
        // the spouse, and inside DbContact.name. IFNULL turns a missing name part into an empty
        // string, so the other part can still match.
        bindString(29, keywordLikeRegex)
        bindString(30, keywordLikeRegex)
        bindString(31, keywordLikeRegex)
        // Index 32 switches the country filter and index 33 is compared through f6. With the flag
        // on and a null country, only products whose country is NULL are kept.
        bindLong(32, country_enable)
        bindString(33, country)
        // Index 34 is the group flag, and the group ids occupy the positions right after it.
        bindLong(34, groupId_enable)
        // From here on the positions depend on the sizes of the collections bound before them
        var parameterIndex = 35
        // Each group id is encoded and bound, advancing parameterIndex once per element. With
        // groupId = [4, 9] they fill positions 35 and 36, and stepId_enable lands on 37.
        groupId.forEach { bindLong(parameterIndex++, DbProductAdapter.group_idAdapter.encode(it)) }
        // Each flag is bound immediately before its own id list, so moving a bind line or a clause
        // in the SQL shifts every later position.
        bindLong(parameterIndex++, stepId_enable)
        stepId.forEach { bindLong(parameterIndex++, DbProductAdapter.step_idAdapter.encode(it)) }
        bindLong(parameterIndex++, categoryId_enable)
        categoryId.forEach {
          bindLong(parameterIndex++, DbProductAdapter.category_idAdapter.encode(it))
        }
        bindLong(parameterIndex++, typeId_enable)
        typeId.forEach { bindLong(parameterIndex++, DbProductAdapter.type_idAdapter.encode(it)) }
        // The three location flags are bound twice: first as a group for the test that none is
        // enabled, then each one again just before its own id list.
        bindLong(parameterIndex++, district_enable)
        bindLong(parameterIndex++, city_enable)
        bindLong(parameterIndex++, region_enable)
        // The enabled location filters are combined with OR. With city_enable 1 and cityIds [5],
        // and region_enable 1 and regionIds [2], a product in city 5 or in region 2 passes. A
        // product in neither is dropped.
        bindLong(parameterIndex++, district_enable)
        districtIds.forEach {
          bindLong(parameterIndex++, DbProductAdapter.district_idAdapter.encode(it))
        }
        bindLong(parameterIndex++, city_enable)
        cityIds.forEach { bindLong(parameterIndex++, DbProductAdapter.city_idAdapter.encode(it)) }
        bindLong(parameterIndex++, region_enable)
        regionIds.forEach {
          bindLong(parameterIndex++, DbProductAdapter.region_idAdapter.encode(it))
        }
        // The surface filter uses area_value, and the ground-surface filter that follows uses
        // areas_value. If the flag is on and a bound is null, BETWEEN yields NULL and no product
        // passes. A product whose own value is NULL never passes either.
        bindLong(parameterIndex++, surface_enable)
        bindDouble(parameterIndex++, surfaceMin)
        bindDouble(parameterIndex++, surfaceMax)
        bindLong(parameterIndex++, surface_ground_enable)
        bindDouble(parameterIndex++, surfaceGroundMin)
        bindDouble(parameterIndex++, surfaceGroundMax)
        bindLong(parameterIndex++, room_enable)
        // Room bounds are encoded with the rooms adapter, so they are compared in the column's
        // stored form. BETWEEN is inclusive: 2.0 to 4.0 keeps products with 2, 3.5 or 4 rooms.
        bindDouble(parameterIndex++, DbProductAdapter.roomsAdapter.encode(room_min))
        bindDouble(parameterIndex++, DbProductAdapter.roomsAdapter.encode(room_max))
        bindLong(parameterIndex++, bedroom_enable)
        // Bedroom bounds are Ints encoded with the bedrooms adapter. As with rooms, both ends are
        // inclusive.
        bindLong(parameterIndex++, DbProductAdapter.bedroomsAdapter.encode(bedroom_min))
        bindLong(parameterIndex++, DbProductAdapter.bedroomsAdapter.encode(bedroom_max))
        // The price range is tested against the joined DbProductPrice.value. A product with
        // several price rows passes if any one of them is in range, and DISTINCT then removes the
        // repeated product rows.
        bindLong(parameterIndex++, price_enable)
        bindDouble(parameterIndex++, price_min)
        bindDouble(parameterIndex++, price_max)
        // price_under_request is bound twice. With 0 the clause is off, and with 1 only products
        // whose price_under_request column is 1 remain. Any other value excludes every product.
        bindLong(parameterIndex++, price_under_request)
        bindLong(parameterIndex++, price_under_request)
        // When crush is 1, it keeps only products that have a tag row whose tag_id equals the
        // fixed text '1'.
        bindLong(parameterIndex++, crush)
        // The status ids are compared with DbProduct.status_id and encoded with the product's
        // status adapter.
        bindLong(parameterIndex++, status_enable)
        status.forEach { bindLong(parameterIndex++, DbProductAdapter.status_idAdapter.encode(it)) }
        // The mandate filter matches DbProductAgreement.type_id, so its ids are encoded with the
        // agreement adapter rather than the product adapter.
        bindLong(parameterIndex++, mandat_enable)
        mandats.forEach {
          bindLong(parameterIndex++, DbProductAgreementAdapter.type_idAdapter.encode(it))
        }
        // agreement_in_progress has no value of its own. When it is 1, it keeps products with an
        // agreement whose reference is non-empty and whose end_at is either NULL or not earlier
        // than date('now'), which SQLite computes in UTC.
        bindLong(parameterIndex++, agreement_in_progress)
        // Agency, company, network and user are single-id filters compared through f7 to f10. Each
        // id is encoded with the adapter of the table it is compared against.
        bindLong(parameterIndex++, agency_enable)
        bindLong(parameterIndex++, agency?.let { DbAgencyAdapter.idAdapter.encode(it) })
        bindLong(parameterIndex++, company_enable)
        bindLong(parameterIndex++, company?.let { DbCompanyAdapter.idAdapter.encode(it) })
        bindLong(parameterIndex++, network_enable)
        bindLong(parameterIndex++,
            network?.let { DbProductNetworksAdapter.network_idAdapter.encode(it) })
        bindLong(parameterIndex++, user_enable)
        bindLong(parameterIndex++, user?.let { DbUserAdapter.idAdapter.encode(it) })
        // The room-type filter is a scalar subquery. SQLite takes the first matching room_id as
        // the condition, so the product passes when that id is non-zero. With no matching area
        // row, the subquery yields NULL and the product is dropped.
        bindLong(parameterIndex++, typeofroom_enable)
        typeofrooms.forEach {
          bindLong(parameterIndex++, DbProductAreasAdapter.room_idAdapter.encode(it))
        }
        // The floor filter tests floor_value with an inclusive BETWEEN. A null bound empties the
        // result while the flag is on.
        bindLong(parameterIndex++, floor_enable)
        bindDouble(parameterIndex++, floorMin)
        bindDouble(parameterIndex++, floorMax)
        // The service filter works like the room-type filter: the first DbProductService.id found
        // among the listed ids decides, and finding no row drops the product.
        bindLong(parameterIndex++, services_enable)
        services.forEach { bindLong(parameterIndex++, DbProductServiceAdapter.idAdapter.encode(it)) }
        // availability is bound twice, raw and without an adapter. A value of -1 disables the
        // clause, and 3 keeps only products whose availability_id is 3.
        bindLong(parameterIndex++, availability)
        bindLong(parameterIndex++, availability)
        // The residence id is compared through f11. With the flag on and a null residence, only
        // products without a residence_id remain.
        bindLong(parameterIndex++, residence_enable)
        bindLong(parameterIndex++,
            residence?.let { DbProductAdapter.residence_idAdapter.encode(it) })
        // Activity ids are matched against the owner contact's activity_id and encoded with the
        // contact adapter.
        bindLong(parameterIndex++, activity_enable)
        activities.forEach {
          bindLong(parameterIndex++, DbContactAdapter.activity_idAdapter.encode(it))
        }
        // Condition ids are compared with DbProduct.condition_id and encoded with the product's
        // condition adapter.
        bindLong(parameterIndex++, condition_enable)
        conditions.forEach {
          bindLong(parameterIndex++, DbProductAdapter.condition_idAdapter.encode(it))
        }
        // Tag ids are matched against any joined tag row, so a product tagged 2 and 7 passes for
        // tags = [7].
        bindLong(parameterIndex++, tags_enable)
        tags.forEach { bindLong(parameterIndex++, DbProductTagAdapter.tag_idAdapter.encode(it)) }
        // Standing ids are compared with DbProduct.standing_id and encoded with the product's
        // standing adapter.
        bindLong(parameterIndex++, standing_enable)
        standings.forEach {
          bindLong(parameterIndex++, DbProductAdapter.standing_idAdapter.encode(it))
        }
        // date_type is bound twice. An empty string switches the date filter off; otherwise the
        // CASE picks one of nine date columns. Any other name yields NULL and removes every row.
        bindString(parameterIndex++, date_type)
        bindString(parameterIndex++, date_type)
        // dateMin and dateMax are compared with the chosen column as text, so they must use the
        // same format as the stored dates for BETWEEN to order them correctly.
        bindString(parameterIndex++, dateMin)
        bindString(parameterIndex++, dateMax)
        // Twelve copies of order feed the twelve simple sort keys. Each CASE yields NULL unless
        // order names it, so with 'price_asc' only the price key varies and the other keys tie. In
        // SQLite, NULL sorts first in ascending order.
        repeat(12) { bindString(parameterIndex++, order) }
        // Sort key #5 puts the product whose id equals keywordNumeric first, but only when order
        // is 'keyword' and isNumeric is 1.
        bindString(parameterIndex++, order)
        bindLong(parameterIndex++, isNumeric)
        bindLong(parameterIndex++, DbProductAdapter.idAdapter.encode(keywordNumeric))
        // Sort key #6 raises rows whose visit key reference equals the raw keyword, compared
        // through f12.
        bindString(parameterIndex++, order)
        bindString(parameterIndex++, keyword)
        // Sort key #7 compares public_id with keywordLikeRegex, which is bound as the pattern text
        // itself, not used as a GLOB.
        bindString(parameterIndex++, order)
        bindString(parameterIndex++, keywordLikeRegex)
        // Sort keys #8 and #9 raise exact matches of the keyword on the agreement reference and on
        // the owner's last name.
        bindString(parameterIndex++, order)
        bindString(parameterIndex++, keyword)
        bindString(parameterIndex++, order)
        bindString(parameterIndex++, keyword)
        // Sort keys #10 and #13 both sort by step_id, and isNumeric selects which one applies. A
        // numeric keyword sorts by step before the price-match key #11; otherwise the step sort
        // comes after the user-match key #12.
        bindString(parameterIndex++, order)
        bindLong(parameterIndex++, isNumeric)
        bindString(parameterIndex++, order)
        // Sort key #11 compares the price value with the keyword string through f15 and applies
        // only when isNumeric is 1.
        bindLong(parameterIndex++, isNumeric)
        bindString(parameterIndex++, keyword)
        bindString(parameterIndex++, order)
        // Sort key #12 encodes keywordNumeric with the user id adapter and raises products whose
        // user_id equals it.
        bindLong(parameterIndex++, DbProductAdapter.user_idAdapter.encode(keywordNumeric))
        bindString(parameterIndex++, order)
        bindLong(parameterIndex++, isNumeric)
        // Sort keys #14 and #15 order the remaining ties by group_id and then by price value, both
        // in ascending order.
        bindString(parameterIndex++, order)
        bindString(parameterIndex++, order)
        // offset and limit fill the final LIMIT ?, ?, where the first value is the number of rows
        // to skip.
        bindLong(parameterIndex++, offset)
        // The last bind does not increment parameterIndex. Its position must equal the placeholder
        // total minus one: 125 when every collection is empty.
        bindLong(parameterIndex, limit)
      }
    }

    // Returns the source file and label of this query for logging.
    override fun toString(): String = "DbProduct.sq:getProducts"

    // Comparison operators: IS matches a null argument against NULL, = is used otherwise
    private val f0: String
      get() = if (keywordNumericFloat == null) "IS" else "="

    // f1 serves the value-plus-fees comparison. It tests the same argument as f0, so both price
    // comparisons switch between IS and = together.
    private val f1: String
      get() = if (keywordNumericFloat == null) "IS" else "="

    // f2 and f3 serve the owner and spouse email comparisons and both follow keywordNoSpaceStr.
    private val f2: String
      get() = if (keywordNoSpaceStr == null) "IS" else "="

    private val f3: String
      get() = if (keywordNoSpaceStr == null) "IS" else "="

    // f4 and f5 serve the two DbContact.id comparisons, in the phone branch and in the
    // short-number branch, and both follow keywordNoSpace.
    private val f4: String
      get() = if (keywordNoSpace == null) "IS" else "="

    private val f5: String
      get() = if (keywordNoSpace == null) "IS" else "="

    // With the country flag on and country null, this getter makes the clause read country IS
    // NULL.
    private val f6: String
      get() = if (country == null) "IS" else "="

    // f7 to f10 serve the agency, company, network and user filters. Each one follows only its own
    // argument.
    private val f7: String
      get() = if (agency == null) "IS" else "="

    private val f8: String
      get() = if (company == null) "IS" else "="

    private val f9: String
      get() = if (network == null) "IS" else "="

    private val f10: String
      get() = if (user == null) "IS" else "="

    // f11 pairs with the residence filter. With IS, a null residence keeps products that have no
    // residence_id.
    private val f11: String
      get() = if (residence == null) "IS" else "="

    // f12 to f14 compare the visit key reference, agreement reference and owner last name with
    // keyword in the keyword sort keys.
    private val f12: String
      get() = if (keyword == null) "IS" else "="

    private val f13: String
      get() = if (keyword == null) "IS" else "="

    private val f14: String
      get() = if (keyword == null) "IS" else "="

    // The condition tests keyword != null rather than == null, which gives the same mapping as the
    // other getters: = for a keyword and IS for null.
    private val f15: String
      get() = if (keyword != null) "=" else "IS"
  }
}
