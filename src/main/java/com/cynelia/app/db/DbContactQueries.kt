/*
 * Wraps the DbContact table in SQLDelight queries and statements. Read methods build Query objects
 * through private inner classes; each class binds its arguments and runs its SQL through the
 * shared SqlDriver. Write methods run statements directly and then call notifyQueries with the
 * table name. Most row readers come in two forms: a generic one that decodes the 53 columns by
 * position and passes them to a caller's mapper, and a convenience one that passes that mapper's
 * values into the DbContact constructor. Listeners on a Query are registered on the driver by
 * table name, and each write emits DbContact, so observers of these queries learn when their
 * results may have changed.
 */
package com.cynelia.app.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Extends TransacterImpl, so the driver passed here becomes the inherited driver used by every
 * query and statement below, and notifyQueries comes from the same base. DbContactAdapter supplies
 * the adapters for the integer columns: decode turns the stored Long into the field's Int, and
 * encode turns the Int back into the value that is bound, so reads and writes go through the same
 * conversion.
 */
public class DbContactQueries(
  driver: SqlDriver,
  internal val DbContactAdapter: DbContact.Adapter,
  private val DbAgencyAdapter: DbAgency.Adapter,
  private val DbCompanyAdapter: DbCompany.Adapter,
  private val DbUserAdapter: DbUser.Adapter,
) : TransacterImpl(driver) {
  /**
   * Counts every row, including rows flagged isPartial, because the SQL has no WHERE clause.
   * COUNT(*) always yields exactly one non-null row, which is why the cursor value is unwrapped
   * with !!. The query watches only the DbContact table, so each write method below notifies its
   * listeners.
   */
  public fun count(): Query<Long> = Query(-682060401, arrayOf("DbContact"), driver, "DbContact.sq",
      "count", "SELECT COUNT(*) FROM DbContact") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Pages through row ids in ascending id order: offset rows are skipped and at most limit ids are
   * returned. For example, offset 100 with limit 50 yields the 101st to the 150th id. Ordering by
   * id keeps consecutive pages from overlapping as long as no rows are inserted or removed between
   * calls.
   */
  public fun getContactIds(offset: Long, limit: Long): Query<Int> = GetContactIdsQuery(offset, limit) { cursor ->
    DbContactAdapter.idAdapter.decode(cursor.getLong(0)!!)
  }

  /**
   * Selects the row whose id matches and passes its 53 columns, read by position 0 to 52, to the
   * caller's mapper. Because the SQL is SELECT *, these positions rely on the table's column order
   * matching this parameter list. Non-null columns are unwrapped with !!, so a NULL stored there
   * throws before the mapper runs; children is the only adapted column read as nullable. An empty
   * result means the mapper is never called.
   */
  public fun <T : Any> getContactById(id: Int, mapper: (
    id: Int,
    reference: String?,
    contact_id: Int,
    agency_id: Int,
    user_id: Int,
    category_id: Int,
    activity_id: Int,
    title_id: Int,
    lastname: String?,
    firstname: String?,
    name: String?,
    birthday_at: String?,
    nationality: String?,
    email: String?,
    phone: String?,
    mobile: String?,
    birthplace: String?,
    taxcode: String?,
    fax: String?,
    address: String?,
    address_more: String?,
    city_id: Int,
    city_value: String?,
    postalcode: String?,
    zipcode: String?,
    country: String?,
    comment: String?,
    currency: String?,
    relationship_id: Int,
    civil_status_id: Int,
    incoming_action_at: String?,
    outgoing_action_at: String?,
    job: String?,
    children: Int?,
    vat_number: String?,
    languages: String?,
    website: String?,
    created_at: String?,
    created_by: String?,
    updated_at: String?,
    updated_by: String?,
    city: String?,
    mailing: Int,
    emailing: Int,
    magazine: Int,
    extranet: String?,
    contact_method: String?,
    tags: String?,
    custom_tags: String?,
    company_id: Int,
    brand_id: Int,
    reminders: String?,
    isPartial: Boolean,
  ) -> T): Query<T> = GetContactByIdQuery(id) { cursor ->
    mapper(
      DbContactAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1),
      DbContactAdapter.contact_idAdapter.decode(cursor.getLong(2)!!),
      DbContactAdapter.agency_idAdapter.decode(cursor.getLong(3)!!),
      DbContactAdapter.user_idAdapter.decode(cursor.getLong(4)!!),
      DbContactAdapter.category_idAdapter.decode(cursor.getLong(5)!!),
      DbContactAdapter.activity_idAdapter.decode(cursor.getLong(6)!!),
      DbContactAdapter.title_idAdapter.decode(cursor.getLong(7)!!),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getString(15),
      cursor.getString(16),
      cursor.getString(17),
      cursor.getString(18),
      cursor.getString(19),
      cursor.getString(20),
      DbContactAdapter.city_idAdapter.decode(cursor.getLong(21)!!),
      cursor.getString(22),
      cursor.getString(23),
      cursor.getString(24),
      cursor.getString(25),
      cursor.getString(26),
      cursor.getString(27),
      DbContactAdapter.relationship_idAdapter.decode(cursor.getLong(28)!!),
      DbContactAdapter.civil_status_idAdapter.decode(cursor.getLong(29)!!),
      cursor.getString(30),
      cursor.getString(31),
      cursor.getString(32),
      cursor.getLong(33)?.let { DbContactAdapter.childrenAdapter.decode(it) },
      cursor.getString(34),
      cursor.getString(35),
      cursor.getString(36),
      cursor.getString(37),
      cursor.getString(38),
      cursor.getString(39),
      cursor.getString(40),
      cursor.getString(41),
      DbContactAdapter.mailingAdapter.decode(cursor.getLong(42)!!),
      DbContactAdapter.emailingAdapter.decode(cursor.getLong(43)!!),
      DbContactAdapter.magazineAdapter.decode(cursor.getLong(44)!!),
      cursor.getString(45),
      cursor.getString(46),
      cursor.getString(47),
      cursor.getString(48),
      DbContactAdapter.company_idAdapter.decode(cursor.getLong(49)!!),
      DbContactAdapter.brand_idAdapter.decode(cursor.getLong(50)!!),
      cursor.getString(51),
      cursor.getBoolean(52)!!
    )
  }

  /**
   * Builds a full DbContact from the row read by the generic overload. lastname and firstname are
   * nullable in the mapper but unwrapped for DbContact, so a stored row with either one NULL
   * throws a NullPointerException during mapping instead of producing a contact. The name id_ only
   * avoids shadowing the id parameter.
   */
  public fun getContactById(id: Int): Query<DbContact> = getContactById(id) { id_,
      reference, contact_id, agency_id, user_id, category_id, activity_id, title_id, lastname,
      firstname, name, birthday_at, nationality, email, phone, mobile, birthplace, taxcode, fax,
      address, address_more, city_id, city_value, postalcode, zipcode, country, comment, currency,
      relationship_id, civil_status_id, incoming_action_at, outgoing_action_at, job, children,
      vat_number, languages, website, created_at, created_by, updated_at, updated_by, city, mailing,
      emailing, magazine, extranet, contact_method, tags, custom_tags, company_id, brand_id,
      reminders, isPartial ->
    DbContact(
      id_,
      reference,
      contact_id,
      agency_id,
      user_id,
      category_id,
      activity_id,
      title_id,
      lastname!!,
      firstname!!,
      name,
      birthday_at,
      nationality,
      email,
      phone,
      mobile,
      birthplace,
      taxcode,
      fax,
      address,
      address_more,
      city_id,
      city_value,
      postalcode,
      zipcode,
      country,
      comment,
      currency,
      relationship_id,
      civil_status_id,
      incoming_action_at,
      outgoing_action_at,
      job,
      children,
      vat_number,
      languages,
      website,
      created_at,
      created_by,
      updated_at,
      updated_by,
      city,
      mailing,
      emailing,
      magazine,
      extranet,
      contact_method,
      tags,
      custom_tags,
      company_id,
      brand_id,
      reminders,
      isPartial,
    )
  }

  /**
   * Finds contacts that share at least one of the given values with the input, ordered by
   * lastname. An argument takes part only when it is not an empty string. Rows are decoded by
   * position exactly as in getContactById, so the same column-order and non-null rules apply.
   */
  public fun <T : Any> getContactsAssociate(
    firstname: String,
    lastname: String,
    email: String,
    phone: String,
    mobile: String,
    mapper: (
      id: Int,
      reference: String?,
      contact_id: Int,
      agency_id: Int,
      user_id: Int,
      category_id: Int,
      activity_id: Int,
      title_id: Int,
      lastname: String?,
      firstname: String?,
      name: String?,
      birthday_at: String?,
      nationality: String?,
      email: String?,
      phone: String?,
      mobile: String?,
      birthplace: String?,
      taxcode: String?,
      fax: String?,
      address: String?,
      address_more: String?,
      city_id: Int,
      city_value: String?,
      postalcode: String?,
      zipcode: String?,
      country: String?,
      comment: String?,
      currency: String?,
      relationship_id: Int,
      civil_status_id: Int,
      incoming_action_at: String?,
      outgoing_action_at: String?,
      job: String?,
      children: Int?,
      vat_number: String?,
      languages: String?,
      website: String?,
      created_at: String?,
      created_by: String?,
      updated_at: String?,
      updated_by: String?,
      city: String?,
      mailing: Int,
      emailing: Int,
      magazine: Int,
      extranet: String?,
      contact_method: String?,
      tags: String?,
      custom_tags: String?,
      company_id: Int,
      brand_id: Int,
      reminders: String?,
      isPartial: Boolean,
    ) -> T,
  ): Query<T> = GetContactsAssociateQuery(firstname, lastname, email, phone, mobile) { cursor ->
    mapper(
      DbContactAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1),
      DbContactAdapter.contact_idAdapter.decode(cursor.getLong(2)!!),
      DbContactAdapter.agency_idAdapter.decode(cursor.getLong(3)!!),
      DbContactAdapter.user_idAdapter.decode(cursor.getLong(4)!!),
      DbContactAdapter.category_idAdapter.decode(cursor.getLong(5)!!),
      DbContactAdapter.activity_idAdapter.decode(cursor.getLong(6)!!),
      DbContactAdapter.title_idAdapter.decode(cursor.getLong(7)!!),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getString(15),
      cursor.getString(16),
      cursor.getString(17),
      cursor.getString(18),
      cursor.getString(19),
      cursor.getString(20),
      DbContactAdapter.city_idAdapter.decode(cursor.getLong(21)!!),
      cursor.getString(22),
      cursor.getString(23),
      cursor.getString(24),
      cursor.getString(25),
      cursor.getString(26),
      cursor.getString(27),
      DbContactAdapter.relationship_idAdapter.decode(cursor.getLong(28)!!),
      DbContactAdapter.civil_status_idAdapter.decode(cursor.getLong(29)!!),
      cursor.getString(30),
      cursor.getString(31),
      cursor.getString(32),
      cursor.getLong(33)?.let { DbContactAdapter.childrenAdapter.decode(it) },
      cursor.getString(34),
      cursor.getString(35),
      cursor.getString(36),
      cursor.getString(37),
      cursor.getString(38),
      cursor.getString(39),
      cursor.getString(40),
      cursor.getString(41),
      DbContactAdapter.mailingAdapter.decode(cursor.getLong(42)!!),
      DbContactAdapter.emailingAdapter.decode(cursor.getLong(43)!!),
      DbContactAdapter.magazineAdapter.decode(cursor.getLong(44)!!),
      cursor.getString(45),
      cursor.getString(46),
      cursor.getString(47),
      cursor.getString(48),
      DbContactAdapter.company_idAdapter.decode(cursor.getLong(49)!!),
      DbContactAdapter.brand_idAdapter.decode(cursor.getLong(50)!!),
      cursor.getString(51),
      cursor.getBoolean(52)!!
    )
  }

  /**
   * Maps each matching row into a DbContact. The lambda parameters that would clash with this
   * method's firstname, lastname, email, phone and mobile arguments take a trailing underscore, so
   * inside the lambda the plain names still refer to the search inputs. lastname_ and firstname_
   * must be non-null in the row, or the mapping throws.
   */
  public fun getContactsAssociate(
    firstname: String,
    lastname: String,
    email: String,
    phone: String,
    mobile: String,
  ): Query<DbContact> = getContactsAssociate(firstname, lastname, email, phone, mobile) { id_,
      reference, contact_id, agency_id, user_id, category_id, activity_id, title_id, lastname_,
      firstname_, name, birthday_at, nationality, email_, phone_, mobile_, birthplace, taxcode, fax,
      address, address_more, city_id, city_value, postalcode, zipcode, country, comment, currency,
      relationship_id, civil_status_id, incoming_action_at, outgoing_action_at, job, children,
      vat_number, languages, website, created_at, created_by, updated_at, updated_by, city, mailing,
      emailing, magazine, extranet, contact_method, tags, custom_tags, company_id, brand_id,
      reminders, isPartial ->
    DbContact(
      id_,
      reference,
      contact_id,
      agency_id,
      user_id,
      category_id,
      activity_id,
      title_id,
      lastname_!!,
      firstname_!!,
      name,
      birthday_at,
      nationality,
      email_,
      phone_,
      mobile_,
      birthplace,
      taxcode,
      fax,
      address,
      address_more,
      city_id,
      city_value,
      postalcode,
      zipcode,
      country,
      comment,
      currency,
      relationship_id,
      civil_status_id,
      incoming_action_at,
      outgoing_action_at,
      job,
      children,
      vat_number,
      languages,
      website,
      created_at,
      created_by,
      updated_at,
      updated_by,
      city,
      mailing,
      emailing,
      magazine,
      extranet,
      contact_method,
      tags,
      custom_tags,
      company_id,
      brand_id,
      reminders,
      isPartial,
    )
  }

  /**
   * Reads the row with the given id only when it also passes the activity rule that type selects.
   * Columns are decoded by position, the same way as in the other readers. The result is empty
   * when the id is absent or when the type rule rejects the row.
   */
  public fun <T : Any> getCoagencyById(
    id: Int,
    type: Long,
    mapper: (
      id: Int,
      reference: String?,
      contact_id: Int,
      agency_id: Int,
      user_id: Int,
      category_id: Int,
      activity_id: Int,
      title_id: Int,
      lastname: String?,
      firstname: String?,
      name: String?,
      birthday_at: String?,
      nationality: String?,
      email: String?,
      phone: String?,
      mobile: String?,
      birthplace: String?,
      taxcode: String?,
      fax: String?,
      address: String?,
      address_more: String?,
      city_id: Int,
      city_value: String?,
      postalcode: String?,
      zipcode: String?,
      country: String?,
      comment: String?,
      currency: String?,
      relationship_id: Int,
      civil_status_id: Int,
      incoming_action_at: String?,
      outgoing_action_at: String?,
      job: String?,
      children: Int?,
      vat_number: String?,
      languages: String?,
      website: String?,
      created_at: String?,
      created_by: String?,
      updated_at: String?,
      updated_by: String?,
      city: String?,
      mailing: Int,
      emailing: Int,
      magazine: Int,
      extranet: String?,
      contact_method: String?,
      tags: String?,
      custom_tags: String?,
      company_id: Int,
      brand_id: Int,
      reminders: String?,
      isPartial: Boolean,
    ) -> T,
  ): Query<T> = GetCoagencyByIdQuery(id, type) { cursor ->
    mapper(
      DbContactAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1),
      DbContactAdapter.contact_idAdapter.decode(cursor.getLong(2)!!),
      DbContactAdapter.agency_idAdapter.decode(cursor.getLong(3)!!),
      DbContactAdapter.user_idAdapter.decode(cursor.getLong(4)!!),
      DbContactAdapter.category_idAdapter.decode(cursor.getLong(5)!!),
      DbContactAdapter.activity_idAdapter.decode(cursor.getLong(6)!!),
      DbContactAdapter.title_idAdapter.decode(cursor.getLong(7)!!),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getString(15),
      cursor.getString(16),
      cursor.getString(17),
      cursor.getString(18),
      cursor.getString(19),
      cursor.getString(20),
      DbContactAdapter.city_idAdapter.decode(cursor.getLong(21)!!),
      cursor.getString(22),
      cursor.getString(23),
      cursor.getString(24),
      cursor.getString(25),
      cursor.getString(26),
      cursor.getString(27),
      DbContactAdapter.relationship_idAdapter.decode(cursor.getLong(28)!!),
      DbContactAdapter.civil_status_idAdapter.decode(cursor.getLong(29)!!),
      cursor.getString(30),
      cursor.getString(31),
      cursor.getString(32),
      cursor.getLong(33)?.let { DbContactAdapter.childrenAdapter.decode(it) },
      cursor.getString(34),
      cursor.getString(35),
      cursor.getString(36),
      cursor.getString(37),
      cursor.getString(38),
      cursor.getString(39),
      cursor.getString(40),
      cursor.getString(41),
      DbContactAdapter.mailingAdapter.decode(cursor.getLong(42)!!),
      DbContactAdapter.emailingAdapter.decode(cursor.getLong(43)!!),
      DbContactAdapter.magazineAdapter.decode(cursor.getLong(44)!!),
      cursor.getString(45),
      cursor.getString(46),
      cursor.getString(47),
      cursor.getString(48),
      DbContactAdapter.company_idAdapter.decode(cursor.getLong(49)!!),
      DbContactAdapter.brand_idAdapter.decode(cursor.getLong(50)!!),
      cursor.getString(51),
      cursor.getBoolean(52)!!
    )
  }

  /**
   * Turns the row, if any, into a DbContact. As with the other wrappers, a NULL lastname or
   * firstname in the row makes the mapping throw.
   */
  public fun getCoagencyById(id: Int, type: Long): Query<DbContact> =
      getCoagencyById(id, type) { id_, reference, contact_id, agency_id, user_id, category_id,
      activity_id, title_id, lastname, firstname, name, birthday_at, nationality, email, phone,
      mobile, birthplace, taxcode, fax, address, address_more, city_id, city_value, postalcode,
      zipcode, country, comment, currency, relationship_id, civil_status_id, incoming_action_at,
      outgoing_action_at, job, children, vat_number, languages, website, created_at, created_by,
      updated_at, updated_by, city, mailing, emailing, magazine, extranet, contact_method, tags,
      custom_tags, company_id, brand_id, reminders, isPartial ->
    DbContact(
      id_,
      reference,
      contact_id,
      agency_id,
      user_id,
      category_id,
      activity_id,
      title_id,
      lastname!!,
      firstname!!,
      name,
      birthday_at,
      nationality,
      email,
      phone,
      mobile,
      birthplace,
      taxcode,
      fax,
      address,
      address_more,
      city_id,
      city_value,
      postalcode,
      zipcode,
      country,
      comment,
      currency,
      relationship_id,
      civil_status_id,
      incoming_action_at,
      outgoing_action_at,
      job,
      children,
      vat_number,
      languages,
      website,
      created_at,
      created_by,
      updated_at,
      updated_by,
      city,
      mailing,
      emailing,
      magazine,
      extranet,
      contact_method,
      tags,
      custom_tags,
      company_id,
      brand_id,
      reminders,
      isPartial,
    )
  }

  /**
   * Runs the filtered, paged contact search and excludes rows whose isPartial is set. The keyword
   * match is chosen by isEmail and isNumeric. The caller precomputes the keyword forms:
   * keywordNoSpaceStr for email and phone matching, keywordNoSpace as an id, keywordLikeRegex as a
   * GLOB fragment and keywordLike as a LIKE fragment. Each collection filter needs its matching
   * count, and a count of 0 disables that filter. email, phone, mobile and extranet take null to
   * disable, 0 to require an empty column, or 1 to require a non-empty one. matrimonialStatus,
   * maritalStatus, agency, company and user use -1 to disable.
   */
  public fun <T : Any> getContacts(
    keyword: String?,
    isEmail: Long,
    keywordNoSpaceStr: String?,
    isNumeric: Long,
    keywordNumericLength: Long,
    keywordNoSpace: Int,
    keywordLikeRegex: String,
    keywordLike: String,
    activityCount: Long,
    activity: Collection<Int>,
    email: Long?,
    phone: Long?,
    mobile: Long?,
    extranet: Long?,
    mailingCount: Long,
    mailing: Collection<Int>,
    emailingCount: Long,
    emailing: Collection<Int>,
    magazineCount: Long,
    magazine: Collection<Int>,
    matrimonialStatus: Long,
    maritalStatus: Long,
    agency: Long,
    company: Long,
    user: Long,
    order: String,
    userId: Int,
    agencyId: Int,
    offset: Long,
    limit: Long,
    mapper: (
      id: Int,
      reference: String?,
      contact_id: Int,
      agency_id: Int,
      user_id: Int,
      category_id: Int,
      activity_id: Int,
      title_id: Int,
      lastname: String?,
      firstname: String?,
      name: String?,
      birthday_at: String?,
      nationality: String?,
      email: String?,
      phone: String?,
      mobile: String?,
      birthplace: String?,
      taxcode: String?,
      fax: String?,
      address: String?,
      address_more: String?,
      city_id: Int,
      city_value: String?,
      postalcode: String?,
      zipcode: String?,
      country: String?,
      comment: String?,
      currency: String?,
      relationship_id: Int,
      civil_status_id: Int,
      incoming_action_at: String?,
      outgoing_action_at: String?,
      job: String?,
      children: Int?,
      vat_number: String?,
      languages: String?,
      website: String?,
      created_at: String?,
      created_by: String?,
      updated_at: String?,
      updated_by: String?,
      city: String?,
      mailing: Int,
      emailing: Int,
      magazine: Int,
      extranet: String?,
      contact_method: String?,
      tags: String?,
      custom_tags: String?,
      company_id: Int,
      brand_id: Int,
      reminders: String?,
      isPartial: Boolean,
    ) -> T,
  ): Query<T> = GetContactsQuery(keyword, isEmail, keywordNoSpaceStr, isNumeric,
      keywordNumericLength, keywordNoSpace, keywordLikeRegex, keywordLike, activityCount, activity,
      email, phone, mobile, extranet, mailingCount, mailing, emailingCount, emailing, magazineCount,
      magazine, matrimonialStatus, maritalStatus, agency, company, user, order, userId, agencyId,
      offset, limit) { cursor ->
    mapper(
      DbContactAdapter.idAdapter.decode(cursor.getLong(0)!!),
      cursor.getString(1),
      DbContactAdapter.contact_idAdapter.decode(cursor.getLong(2)!!),
      DbContactAdapter.agency_idAdapter.decode(cursor.getLong(3)!!),
      DbContactAdapter.user_idAdapter.decode(cursor.getLong(4)!!),
      DbContactAdapter.category_idAdapter.decode(cursor.getLong(5)!!),
      DbContactAdapter.activity_idAdapter.decode(cursor.getLong(6)!!),
      DbContactAdapter.title_idAdapter.decode(cursor.getLong(7)!!),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getString(15),
      cursor.getString(16),
      cursor.getString(17),
      cursor.getString(18),
      cursor.getString(19),
      cursor.getString(20),
      DbContactAdapter.city_idAdapter.decode(cursor.getLong(21)!!),
      cursor.getString(22),
      cursor.getString(23),
      cursor.getString(24),
      cursor.getString(25),
      cursor.getString(26),
      cursor.getString(27),
      DbContactAdapter.relationship_idAdapter.decode(cursor.getLong(28)!!),
      DbContactAdapter.civil_status_idAdapter.decode(cursor.getLong(29)!!),
      cursor.getString(30),
      cursor.getString(31),
      cursor.getString(32),
      cursor.getLong(33)?.let { DbContactAdapter.childrenAdapter.decode(it) },
      cursor.getString(34),
      cursor.getString(35),
      cursor.getString(36),
      cursor.getString(37),
      cursor.getString(38),
      cursor.getString(39),
      cursor.getString(40),
      cursor.getString(41),
      DbContactAdapter.mailingAdapter.decode(cursor.getLong(42)!!),
      DbContactAdapter.emailingAdapter.decode(cursor.getLong(43)!!),
      DbContactAdapter.magazineAdapter.decode(cursor.getLong(44)!!),
      cursor.getString(45),
      cursor.getString(46),
      cursor.getString(47),
      cursor.getString(48),
      DbContactAdapter.company_idAdapter.decode(cursor.getLong(49)!!),
      DbContactAdapter.brand_idAdapter.decode(cursor.getLong(50)!!),
      cursor.getString(51),
      cursor.getBoolean(52)!!
    )
  }

  /**
   * Runs the same search and maps each row into a DbContact. The row's email, phone and mobile
   * arrive as email_, phone_ and mobile_ because the method already has Long filter parameters
   * with those names. mailing, emailing, magazine and extranet are not renamed, so inside the
   * lambda they shadow the filter parameters and hold the row's values.
   */
  public fun getContacts(
    keyword: String?,
    isEmail: Long,
    keywordNoSpaceStr: String?,
    isNumeric: Long,
    keywordNumericLength: Long,
    keywordNoSpace: Int,
    keywordLikeRegex: String,
    keywordLike: String,
    activityCount: Long,
    activity: Collection<Int>,
    email: Long?,
    phone: Long?,
    mobile: Long?,
    extranet: Long?,
    mailingCount: Long,
    mailing: Collection<Int>,
    emailingCount: Long,
    emailing: Collection<Int>,
    magazineCount: Long,
    magazine: Collection<Int>,
    matrimonialStatus: Long,
    maritalStatus: Long,
    agency: Long,
    company: Long,
    user: Long,
    order: String,
    userId: Int,
    agencyId: Int,
    offset: Long,
    limit: Long,
  ): Query<DbContact> = getContacts(keyword, isEmail, keywordNoSpaceStr, isNumeric,
      keywordNumericLength, keywordNoSpace, keywordLikeRegex, keywordLike, activityCount, activity,
      email, phone, mobile, extranet, mailingCount, mailing, emailingCount, emailing, magazineCount,
      magazine, matrimonialStatus, maritalStatus, agency, company, user, order, userId, agencyId,
      offset, limit) { id_, reference, contact_id, agency_id, user_id, category_id, activity_id,
      title_id, lastname, firstname, name, birthday_at, nationality, email_, phone_, mobile_,
      birthplace, taxcode, fax, address, address_more, city_id, city_value, postalcode, zipcode,
      country, comment, currency, relationship_id, civil_status_id, incoming_action_at,
      outgoing_action_at, job, children, vat_number, languages, website, created_at, created_by,
      updated_at, updated_by, city, mailing, emailing, magazine, extranet, contact_method, tags,
      custom_tags, company_id, brand_id, reminders, isPartial ->
    DbContact(
      id_,
      reference,
      contact_id,
      agency_id,
      user_id,
      category_id,
      activity_id,
      title_id,
      lastname!!,
      firstname!!,
      name,
      birthday_at,
      nationality,
      email_,
      phone_,
      mobile_,
      birthplace,
      taxcode,
      fax,
      address,
      address_more,
      city_id,
      city_value,
      postalcode,
      zipcode,
      country,
      comment,
      currency,
      relationship_id,
      civil_status_id,
      incoming_action_at,
      outgoing_action_at,
      job,
      children,
      vat_number,
      languages,
      website,
      created_at,
      created_by,
      updated_at,
      updated_by,
      city,
      mailing,
      emailing,
      magazine,
      extranet,
      contact_method,
      tags,
      custom_tags,
      company_id,
      brand_id,
      reminders,
      isPartial,
    )
  }

  /**
   * Writes every column of the given contact. Under SQLite's INSERT OR REPLACE, a row that
   * conflicts on a uniqueness or primary-key constraint is deleted and the new row is inserted in
   * its place. The stored row then matches contact completely, with no old values merged in.
   */
  public fun insertOrReplace(contact: DbContact) {
    // The 53 placeholders follow the column list in order, and the final argument tells the driver
    // how many parameters the binder fills. The column list, this count and the bind indexes below
    // must change together.
    driver.execute(393963800, """
        |INSERT OR REPLACE INTO DbContact (id, reference, contact_id, agency_id, user_id, category_id, activity_id, title_id, lastname, firstname, name, birthday_at, nationality, email, phone, mobile, birthplace, taxcode, fax, address, address_more, city_id, city_value, postalcode, zipcode, country, comment, currency, relationship_id, civil_status_id, incoming_action_at, outgoing_action_at, job, children, vat_number, languages, website, created_at, created_by, updated_at, updated_by, city, mailing, emailing, magazine, extranet, contact_method, tags, custom_tags, company_id, brand_id, reminders, isPartial)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 53) {
          // Bind indexes are zero-based and line up with the column list: index 0 is id and index
          // 52 is isPartial. Integer fields are encoded through the same adapters the readers
          // decode with.
          bindLong(0, DbContactAdapter.idAdapter.encode(contact.id))
          bindString(1, contact.reference)
          bindLong(2, DbContactAdapter.contact_idAdapter.encode(contact.contact_id))
          bindLong(3, DbContactAdapter.agency_idAdapter.encode(contact.agency_id))
          bindLong(4, DbContactAdapter.user_idAdapter.encode(contact.user_id))
          bindLong(5, DbContactAdapter.category_idAdapter.encode(contact.category_id))
          bindLong(6, DbContactAdapter.activity_idAdapter.encode(contact.activity_id))
          bindLong(7, DbContactAdapter.title_idAdapter.encode(contact.title_id))
          bindString(8, contact.lastname)
          bindString(9, contact.firstname)
          bindString(10, contact.name)
          bindString(11, contact.birthday_at)
          bindString(12, contact.nationality)
          bindString(13, contact.email)
          bindString(14, contact.phone)
          bindString(15, contact.mobile)
          bindString(16, contact.birthplace)
          bindString(17, contact.taxcode)
          bindString(18, contact.fax)
          bindString(19, contact.address)
          bindString(20, contact.address_more)
          bindLong(21, DbContactAdapter.city_idAdapter.encode(contact.city_id))
          bindString(22, contact.city_value)
          bindString(23, contact.postalcode)
          bindString(24, contact.zipcode)
          bindString(25, contact.country)
          bindString(26, contact.comment)
          bindString(27, contact.currency)
          bindLong(28, DbContactAdapter.relationship_idAdapter.encode(contact.relationship_id))
          bindLong(29, DbContactAdapter.civil_status_idAdapter.encode(contact.civil_status_id))
          bindString(30, contact.incoming_action_at)
          bindString(31, contact.outgoing_action_at)
          bindString(32, contact.job)
          // children is the only nullable integer field. A null skips the adapter and binds SQL
          // NULL, which the readers turn back into null through getLong(33)?.let.
          bindLong(33, contact.children?.let { DbContactAdapter.childrenAdapter.encode(it).toLong() })
          bindString(34, contact.vat_number)
          bindString(35, contact.languages)
          bindString(36, contact.website)
          bindString(37, contact.created_at)
          bindString(38, contact.created_by)
          bindString(39, contact.updated_at)
          bindString(40, contact.updated_by)
          bindString(41, contact.city)
          bindLong(42, DbContactAdapter.mailingAdapter.encode(contact.mailing))
          bindLong(43, DbContactAdapter.emailingAdapter.encode(contact.emailing))
          bindLong(44, DbContactAdapter.magazineAdapter.encode(contact.magazine))
          bindString(45, contact.extranet)
          bindString(46, contact.contact_method)
          bindString(47, contact.tags)
          bindString(48, contact.custom_tags)
          bindLong(49, DbContactAdapter.company_idAdapter.encode(contact.company_id))
          bindLong(50, DbContactAdapter.brand_idAdapter.encode(contact.brand_id))
          bindString(51, contact.reminders)
          // isPartial is bound as a boolean. getContacts returns only rows where the stored value
          // equals 0.
          bindBoolean(52, contact.isPartial)
        }
    // Emitting DbContact notifies every listener registered on that table. That covers all the
    // queries in this class, including getContacts, which also watches other tables. The
    // identifier matches the one passed to execute above.
    notifyQueries(393963800) { emit ->
      emit("DbContact")
    }
  }

  /**
   * Uses the same column mapping as insertOrReplace. Under INSERT OR IGNORE, a row that would
   * violate a uniqueness constraint is skipped and the existing row stays untouched, so the stored
   * data wins over the incoming contact.
   */
  public fun insertOrIgnore(contact: DbContact) {
    driver.execute(-1767183634, """
        |INSERT OR IGNORE INTO DbContact (id, reference, contact_id, agency_id, user_id, category_id, activity_id, title_id, lastname, firstname, name, birthday_at, nationality, email, phone, mobile, birthplace, taxcode, fax, address, address_more, city_id, city_value, postalcode, zipcode, country, comment, currency, relationship_id, civil_status_id, incoming_action_at, outgoing_action_at, job, children, vat_number, languages, website, created_at, created_by, updated_at, updated_by, city, mailing, emailing, magazine, extranet, contact_method, tags, custom_tags, company_id, brand_id, reminders, isPartial)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 53) {
          bindLong(0, DbContactAdapter.idAdapter.encode(contact.id))
          bindString(1, contact.reference)
          bindLong(2, DbContactAdapter.contact_idAdapter.encode(contact.contact_id))
          bindLong(3, DbContactAdapter.agency_idAdapter.encode(contact.agency_id))
          bindLong(4, DbContactAdapter.user_idAdapter.encode(contact.user_id))
          bindLong(5, DbContactAdapter.category_idAdapter.encode(contact.category_id))
          bindLong(6, DbContactAdapter.activity_idAdapter.encode(contact.activity_id))
          bindLong(7, DbContactAdapter.title_idAdapter.encode(contact.title_id))
          bindString(8, contact.lastname)
          bindString(9, contact.firstname)
          bindString(10, contact.name)
          bindString(11, contact.birthday_at)
          bindString(12, contact.nationality)
          bindString(13, contact.email)
          bindString(14, contact.phone)
          bindString(15, contact.mobile)
          bindString(16, contact.birthplace)
          bindString(17, contact.taxcode)
          bindString(18, contact.fax)
          bindString(19, contact.address)
          bindString(20, contact.address_more)
          bindLong(21, DbContactAdapter.city_idAdapter.encode(contact.city_id))
          bindString(22, contact.city_value)
          bindString(23, contact.postalcode)
          bindString(24, contact.zipcode)
          bindString(25, contact.country)
          bindString(26, contact.comment)
          bindString(27, contact.currency)
          bindLong(28, DbContactAdapter.relationship_idAdapter.encode(contact.relationship_id))
          bindLong(29, DbContactAdapter.civil_status_idAdapter.encode(contact.civil_status_id))
          bindString(30, contact.incoming_action_at)
          bindString(31, contact.outgoing_action_at)
          bindString(32, contact.job)
          bindLong(33, contact.children?.let { DbContactAdapter.childrenAdapter.encode(it).toLong() })
          bindString(34, contact.vat_number)
          bindString(35, contact.languages)
          bindString(36, contact.website)
          bindString(37, contact.created_at)
          bindString(38, contact.created_by)
          bindString(39, contact.updated_at)
          bindString(40, contact.updated_by)
          bindString(41, contact.city)
          bindLong(42, DbContactAdapter.mailingAdapter.encode(contact.mailing))
          bindLong(43, DbContactAdapter.emailingAdapter.encode(contact.emailing))
          bindLong(44, DbContactAdapter.magazineAdapter.encode(contact.magazine))
          bindString(45, contact.extranet)
          bindString(46, contact.contact_method)
          bindString(47, contact.tags)
          bindString(48, contact.custom_tags)
          bindLong(49, DbContactAdapter.company_idAdapter.encode(contact.company_id))
          bindLong(50, DbContactAdapter.brand_idAdapter.encode(contact.brand_id))
          bindString(51, contact.reminders)
          bindBoolean(52, contact.isPartial)
        }
    // Listeners are notified even when the insert was ignored and nothing changed, so observers
    // may re-run their queries and get identical results.
    notifyQueries(-1767183634) { emit ->
      emit("DbContact")
    }
  }

  /**
   * Deletes every row of DbContact, partial or not, and notifies listeners once afterwards.
   */
  public fun clear() {
    // The statement has no placeholders, so the parameter count is 0 and no binder block is
    // passed.
    driver.execute(-682165555, """DELETE FROM DbContact""", 0)
    notifyQueries(-682165555) { emit ->
      emit("DbContact")
    }
  }

  /**
   * Removes the row whose id equals contactId. An id that is not present deletes nothing, but
   * listeners are still notified.
   */
  public fun deleteContactById(contactId: Int) {
    driver.execute(-408034841, """
    |DELETE FROM DbContact
    |WHERE id = ?
    """.trimMargin(), 1) {
      // contactId is encoded through idAdapter, the same conversion used when rows are inserted,
      // so the comparison is made against stored ids in the same form.
      bindLong(0, DbContactAdapter.idAdapter.encode(contactId))
    }
    // Only DbContact is emitted, so queries that watch the joined tables are notified here only
    // because they also watch DbContact.
    notifyQueries(-408034841) { emit ->
      emit("DbContact")
    }
  }

  /**
   * Backs getContactIds. It keeps offset and limit, so each re-execution after a change
   * notification reads the same page window.
   */
  private inner class GetContactIdsQuery<out T : Any>(
    public val offset: Long,
    public val limit: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Subscribes the listener to DbContact changes on the driver. This is how notifyQueries calls
     * from the write methods reach observers of this query.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbContact", listener = listener)
    }

    /**
     * Must name the same table as addListener, so that removing a listener fully detaches it.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbContact", listener = listener)
    }

    /**
     * In SQLite, LIMIT a, b skips a rows and returns at most b. That is why offset is bound first,
     * at index 0, and limit second, at index 1.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-688160018, """
    |SELECT id
    |FROM DbContact
    |ORDER BY id
    |LIMIT ?, ?
    """.trimMargin(), mapper, 2) {
      bindLong(0, offset)
      bindLong(1, limit)
    }

    override fun toString(): String = "DbContact.sq:getContactIds"
  }

  /**
   * Backs both getContactById overloads. It keeps the id, so re-execution after a change reads the
   * same row again.
   */
  private inner class GetContactByIdQuery<out T : Any>(
    public val id: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbContact", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbContact", listener = listener)
    }

    /**
     * SELECT * returns all columns in table order, which is what the positional reads in the
     * mapper expect.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(141686364, """
    |SELECT *
    |FROM DbContact
    |WHERE id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, DbContactAdapter.idAdapter.encode(id))
    }

    override fun toString(): String = "DbContact.sq:getContactById"
  }

  /**
   * Backs getContactsAssociate. The five strings are kept, so the same search re-runs after each
   * change notification on DbContact.
   */
  private inner class GetContactsAssociateQuery<out T : Any>(
    public val firstname: String,
    public val lastname: String,
    public val email: String,
    public val phone: String,
    public val mobile: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbContact", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbContact", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1443746091, """
    |SELECT *
    |FROM DbContact
    |WHERE
    |? <> '' AND firstname = ? OR
    |? <> '' AND lastname IS ? OR
    |? <> '' AND email IS ? OR
    |? <> '' AND phone IS ? OR
    |? <> '' AND mobile IS ?
    |ORDER BY lastname
    """.trimMargin(), mapper, 10) {
      // Each input is bound twice, once for the non-empty guard and once for the column
      // comparison. The ten parameters therefore come in pairs, from indexes 0 and 1 for firstname
      // to 8 and 9 for mobile.
      bindString(0, firstname)
      bindString(1, firstname)
      bindString(2, lastname)
      bindString(3, lastname)
      bindString(4, email)
      bindString(5, email)
      bindString(6, phone)
      bindString(7, phone)
      bindString(8, mobile)
      bindString(9, mobile)
    }

    override fun toString(): String = "DbContact.sq:getContactsAssociate"
  }

  /**
   * Backs getCoagencyById and keeps id and type for re-execution.
   */
  private inner class GetCoagencyByIdQuery<out T : Any>(
    public val id: Int,
    public val type: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbContact", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbContact", listener = listener)
    }

    /**
     * The CASE picks the extra condition by type. Type 1 keeps the row only if activity_id is 2,
     * and type 2 keeps it if activity_id is in the listed set. Any other type reduces to the row's
     * id, which SQLite treats as true for any non-zero id. So getCoagencyById(7, 1) returns row 7
     * only when its activity_id is 2, while getCoagencyById(7, 0) returns row 7 whatever its
     * activity.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-504492583, """
    |SELECT *
    |FROM DbContact
    |WHERE id = ? AND
    |CASE ?
    |    WHEN 1 THEN activity_id = 2
    |    WHEN 2 THEN activity_id IN (2,3,16,35,17,28,13)
    |    ELSE id
    |END
    """.trimMargin(), mapper, 2) {
      // Parameter 0 is the encoded id and parameter 1 the CASE selector. type is bound as is,
      // without an adapter.
      bindLong(0, DbContactAdapter.idAdapter.encode(id))
      bindLong(1, type)
    }

    override fun toString(): String = "DbContact.sq:getCoagencyById"
  }

  /**
   * Backs getContacts and keeps every search input, so re-execution after a change notification
   * repeats the same search and page. SELECT DISTINCT stops a contact from appearing once for each
   * spouse row that the LEFT JOIN on DbContactSpouse produces.
   */
  private inner class GetContactsQuery<out T : Any>(
    public val keyword: String?,
    public val isEmail: Long,
    public val keywordNoSpaceStr: String?,
    public val isNumeric: Long,
    public val keywordNumericLength: Long,
    public val keywordNoSpace: Int,
    public val keywordLikeRegex: String,
    public val keywordLike: String,
    public val activityCount: Long,
    public val activity: Collection<Int>,
    public val email: Long?,
    public val phone: Long?,
    public val mobile: Long?,
    public val extranet: Long?,
    public val mailingCount: Long,
    public val mailing: Collection<Int>,
    public val emailingCount: Long,
    public val emailing: Collection<Int>,
    public val magazineCount: Long,
    public val magazine: Collection<Int>,
    public val matrimonialStatus: Long,
    public val maritalStatus: Long,
    public val agency: Long,
    public val company: Long,
    public val user: Long,
    public val order: String,
    public val userId: Int,
    public val agencyId: Int,
    public val offset: Long,
    public val limit: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on all five joined tables, because spouse names, emails and mobiles feed the keyword
     * match and the agency, company and user filters compare ids from the joined tables. A change
     * to any of them re-runs the search.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbContact", "DbUser", "DbAgency", "DbCompany", "DbContactSpouse",
          listener = listener)
    }

    /**
     * Must name the same five tables as addListener, or a removed listener would stay registered
     * on some of them.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbContact", "DbUser", "DbAgency", "DbCompany", "DbContactSpouse",
          listener = listener)
    }

    /**
     * Builds the SQL text on every execution, because the IN lists and several IS-or-= operators
     * depend on the current inputs. For the same reason the statement goes to the driver with a
     * null identifier instead of the fixed number the other queries pass.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // createArguments(n) produces a parenthesised list of n placeholders, which is spliced into
      // the matching IN clause. The separately bound count lets the SQL skip a filter whose count
      // is 0 without consulting the list.
      val activityIndexes = createArguments(activity.size)
      val mailingIndexes = createArguments(mailing.size)
      val emailingIndexes = createArguments(emailing.size)
      val magazineIndexes = createArguments(magazine.size)
      // Nullable arguments are compared with IS so that a NULL argument can match
      return driver.executeQuery(null, """
          |SELECT DISTINCT DbContact.*
          |FROM DbContact
          |LEFT JOIN DbUser ON DbContact.user_id = DbUser.id
          |LEFT JOIN DbAgency ON DbContact.agency_id = DbAgency.id
          |LEFT JOIN DbCompany ON DbContact.company_id = DbCompany.id
          |LEFT JOIN DbContactSpouse ON DbContact.id = DbContactSpouse.contact_id
          |WHERE
          |DbContact.isPartial == 0
          |
          |AND
          |
          |-- KEYWORD
          |(
          |    ? ISNULL
          |
          |    OR
          |
          |    CASE WHEN (? = 1)
          |    THEN
          |    (
          |        DbContact.email ${if (keywordNoSpaceStr == null) "IS" else "="} ? OR
          |        DbContactSpouse.email ${if (keywordNoSpaceStr == null) "IS" else "="} ?
          |    )
          |    ELSE
          |    (
          |        CASE WHEN (? = 1 AND ? > 5)
          |        THEN
          |        (
          |            DbContact.phone LIKE ('%' || ? || '%') OR
          |            DbContact.mobile LIKE ('%' || ? || '%') OR
          |            DbContactSpouse.mobile LIKE ('%' || ? || '%') OR
          |            DbContact.id = ?
          |        )
          |        ELSE
          |        (
          |            CASE WHEN (? = 1)
          |            THEN
          |            (
          |                DbContact.id = ?
          |            )
          |            ELSE
          |            (
          |                (IFNULL(DbContact.firstname,'') || ' ' || IFNULL(DbContact.lastname,'')) GLOB ('*' || ? || '*') OR
          |                (IFNULL(DbContact.lastname,'') || ' ' || IFNULL(DbContact.firstname,'')) GLOB ('*' || ? || '*') OR
          |                (IFNULL(DbContactSpouse.firstname,'') || ' ' || IFNULL(DbContactSpouse.lastname,'')) GLOB ('*' || ? || '*') OR
          |                (IFNULL(DbContactSpouse.lastname,'') || ' ' || IFNULL(DbContactSpouse.firstname,'')) GLOB ('*' || ? || '*') OR
          |                DbContact.name GLOB ('*' || ? || '*') OR
          |                DbContact.reference LIKE ('%' || ? || '%')
          |            )
          |            END
          |        )
          |        END
          |    )
          |    END
          |)
          |
          |
          |AND
          |
          |-- FILTER
          |(? = 0 OR (DbContact.activity_id IN $activityIndexes)) AND
          |(? IS NULL OR (? ${if (email == null) "IS" else "="} 0 AND DbContact.email = '') OR (? ${if (email == null) "IS" else "="} 1 AND DbContact.email != '')) AND
          |(? IS NULL OR (? ${if (phone == null) "IS" else "="} 0 AND DbContact.phone = '') OR (? ${if (phone == null) "IS" else "="} 1 AND DbContact.phone != '')) AND
          |(? IS NULL OR (? ${if (mobile == null) "IS" else "="} 0 AND DbContact.mobile = '') OR (? ${if (mobile == null) "IS" else "="} 1 AND DbContact.mobile != '')) AND
          |(? IS NULL OR (? ${if (extranet == null) "IS" else "="} 0 AND DbContact.extranet = '') OR (? ${if (extranet == null) "IS" else "="} 1 AND DbContact.extranet != '')) AND
          |(? = 0 OR (DbContact.mailing IN $mailingIndexes)) AND
          |(? = 0 OR (DbContact.emailing IN $emailingIndexes)) AND
          |(? = 0 OR (DbContact.magazine IN $magazineIndexes)) AND
          |(? == -1 OR (DbContact.relationship_id = ?)) AND
          |(? == -1 OR (DbContact.civil_status_id = ?)) AND
          |(? == -1 OR (DbAgency.id == ?)) AND
          |(? == -1 OR (DbCompany.id == ?)) AND
          |(? == -1 OR (DbUser.id == ?))
          |
          |-- ORDER
          |ORDER BY
          |    CASE WHEN ? = 'keyword' THEN DbContact.user_id = ? END DESC,
          |    CASE WHEN ? = 'keyword' THEN DbContact.agency_id = ? END DESC,
          |    CASE WHEN ? = 'keyword' THEN DbContact.lastname ${if (keyword == null) "IS" else "="} ? END DESC,
          |    CASE WHEN ? = 'keyword' THEN DbContact.name ${if (keyword == null) "IS" else "="} ? END DESC,
          |    CASE WHEN ? = 'keyword' THEN DbContact.lastname LIKE ('%' || ? || '%') END DESC,
          |    CASE WHEN ? = 'keyword' THEN DbContact.name LIKE ('%' || ? || '%') END DESC,
          |    CASE WHEN ? = 'keyword' THEN (DbContact.name || DbContact.lastname || DbContact.firstname) END ASC
          |
          |LIMIT ?, ?
          """.trimMargin(), mapper, 59 + activity.size + mailing.size + emailing.size + magazine.size) {
            // Indexes 0 to 17 feed the keyword block in text order: the NULL check on keyword, the
            // isEmail switch, two email comparisons, the isNumeric and length test, three phone
            // and mobile substrings, an id, the second isNumeric test and its id, four name-pair
            // GLOBs, the name GLOB and the reference LIKE. Only a NULL keyword disables the whole
            // block.
            bindString(0, keyword)
            // isEmail equal to 1 selects exact matching of keywordNoSpaceStr against the contact's
            // or the spouse's email and skips every other keyword branch.
            bindLong(1, isEmail)
            bindString(2, keywordNoSpaceStr)
            bindString(3, keywordNoSpaceStr)
            // The phone branch requires isNumeric 1 and keywordNumericLength above 5. For the
            // keyword digits 0612345678 (length 10), phone, mobile and spouse mobile are searched
            // by substring, and the number is also tried as an id. For 1234 (length 4), the search
            // falls to the next branch and compares the number only as an id.
            bindLong(4, isNumeric)
            bindLong(5, keywordNumericLength)
            bindString(6, keywordNoSpaceStr)
            bindString(7, keywordNoSpaceStr)
            bindString(8, keywordNoSpaceStr)
            // keywordNoSpace is encoded with idAdapter because it is compared against
            // DbContact.id, both here and at index 11.
            bindLong(9, DbContactAdapter.idAdapter.encode(keywordNoSpace))
            bindLong(10, isNumeric)
            bindLong(11, DbContactAdapter.idAdapter.encode(keywordNoSpace))
            // keywordLikeRegex becomes a GLOB pattern with '*' on both sides, so the match is
            // case-sensitive, and any '*', '?' or '[' inside it acts as a wildcard. Name pairs are
            // tried in first-last and last-first order for both the contact and the spouse, with
            // NULL name parts replaced by empty strings.
            bindString(12, keywordLikeRegex)
            bindString(13, keywordLikeRegex)
            bindString(14, keywordLikeRegex)
            bindString(15, keywordLikeRegex)
            bindString(16, keywordLikeRegex)
            // keywordLike feeds the only LIKE in the text branch, on reference, which SQLite
            // compares case-insensitively for ASCII letters.
            bindString(17, keywordLike)
            // Index 18 is the activity switch. The activity ids follow right after it, so every
            // later index is shifted by activity.size.
            bindLong(18, activityCount)
            activity.forEachIndexed { index, activity_ ->
              bindLong(19 + index, DbContactAdapter.activity_idAdapter.encode(activity_))
            }
            // email, phone, mobile and extranet are each bound three times: for the IS NULL test
            // that disables the filter, the 0 test that requires an empty column, and the 1 test
            // that requires a non-empty one. A column holding NULL satisfies neither = '' nor !=
            // '', so such rows pass only when the filter is null.
            bindLong(19 + activity.size, email)
            bindLong(20 + activity.size, email)
            bindLong(21 + activity.size, email)
            bindLong(22 + activity.size, phone)
            bindLong(23 + activity.size, phone)
            bindLong(24 + activity.size, phone)
            bindLong(25 + activity.size, mobile)
            bindLong(26 + activity.size, mobile)
            bindLong(27 + activity.size, mobile)
            bindLong(28 + activity.size, extranet)
            bindLong(29 + activity.size, extranet)
            bindLong(30 + activity.size, extranet)
            // The mailing, emailing and magazine blocks each bind a count followed by its ids.
            // Each block starts one index after the previous block ends, which is why the constant
            // grows by one and another size term is added.
            bindLong(31 + activity.size, mailingCount)
            mailing.forEachIndexed { index, mailing_ ->
              bindLong(32 + activity.size + index, DbContactAdapter.mailingAdapter.encode(mailing_))
            }
            bindLong(32 + activity.size + mailing.size, emailingCount)
            emailing.forEachIndexed { index, emailing_ ->
              bindLong(33 + activity.size + mailing.size + index,
                  DbContactAdapter.emailingAdapter.encode(emailing_))
            }
            bindLong(33 + activity.size + mailing.size + emailing.size, magazineCount)
            magazine.forEachIndexed { index, magazine_ ->
              bindLong(34 + activity.size + mailing.size + emailing.size + index,
                  DbContactAdapter.magazineAdapter.encode(magazine_))
            }
            // From here on the offset includes all four collection sizes. Each -1 sentinel filter
            // binds its value twice, once for the -1 test and once for the comparison:
            // matrimonialStatus against relationship_id, maritalStatus against civil_status_id,
            // then agency, company and user against the joined table ids.
            bindLong(34 + activity.size + mailing.size + emailing.size + magazine.size, matrimonialStatus)
            bindLong(35 + activity.size + mailing.size + emailing.size + magazine.size,
                matrimonialStatus)
            bindLong(36 + activity.size + mailing.size + emailing.size + magazine.size, maritalStatus)
            bindLong(37 + activity.size + mailing.size + emailing.size + magazine.size, maritalStatus)
            // The agency, company and user filters compare ids from the LEFT JOINed tables. Those
            // ids are NULL when no matching row exists, so an active filter drops contacts whose
            // referenced row is absent.
            bindLong(38 + activity.size + mailing.size + emailing.size + magazine.size, agency)
            bindLong(39 + activity.size + mailing.size + emailing.size + magazine.size, agency)
            bindLong(40 + activity.size + mailing.size + emailing.size + magazine.size, company)
            bindLong(41 + activity.size + mailing.size + emailing.size + magazine.size, company)
            bindLong(42 + activity.size + mailing.size + emailing.size + magazine.size, user)
            bindLong(43 + activity.size + mailing.size + emailing.size + magazine.size, user)
            // order is bound once per ORDER BY term, seven times in all. Only the value 'keyword'
            // activates the terms; any other value makes every term NULL and leaves the row order
            // unspecified by the query. With 'keyword', rows owned by userId come first, then rows
            // in agencyId, then exact lastname or name matches, then substring matches, then the
            // rest by concatenated name.
            bindString(44 + activity.size + mailing.size + emailing.size + magazine.size, order)
            // userId and agencyId are used only for this ranking, not for filtering.
            bindLong(45 + activity.size + mailing.size + emailing.size + magazine.size,
                DbContactAdapter.user_idAdapter.encode(userId))
            bindString(46 + activity.size + mailing.size + emailing.size + magazine.size, order)
            bindLong(47 + activity.size + mailing.size + emailing.size + magazine.size,
                DbContactAdapter.agency_idAdapter.encode(agencyId))
            bindString(48 + activity.size + mailing.size + emailing.size + magazine.size, order)
            // keyword is compared here in its raw form, not in the derived forms used for
            // matching. Its nullness also chose IS or = in the SQL text.
            bindString(49 + activity.size + mailing.size + emailing.size + magazine.size, keyword)
            bindString(50 + activity.size + mailing.size + emailing.size + magazine.size, order)
            bindString(51 + activity.size + mailing.size + emailing.size + magazine.size, keyword)
            bindString(52 + activity.size + mailing.size + emailing.size + magazine.size, order)
            bindString(53 + activity.size + mailing.size + emailing.size + magazine.size, keyword)
            bindString(54 + activity.size + mailing.size + emailing.size + magazine.size, order)
            bindString(55 + activity.size + mailing.size + emailing.size + magazine.size, keyword)
            // The final term sorts by name, lastname and firstname joined together. The joined
            // value is NULL whenever any part is NULL, and SQLite sorts NULLs first in ascending
            // order.
            bindString(56 + activity.size + mailing.size + emailing.size + magazine.size, order)
            // The last two parameters are offset and limit for LIMIT ?, ?. With no collection
            // entries they sit at 57 and 58, for 59 parameters in total. For example, two
            // activities, one mailing value, no emailing values and three magazine values give 65
            // parameters: mailingCount at 33, its value at 34, emailingCount at 35, magazineCount
            // at 36, the magazine values at 37 to 39, matrimonialStatus at 40 and limit at 64.
            bindLong(57 + activity.size + mailing.size + emailing.size + magazine.size, offset)
            bindLong(58 + activity.size + mailing.size + emailing.size + magazine.size, limit)
          }
    }

    /**
     * Label returned when this query object is printed, naming its source and query.
     */
    override fun toString(): String = "DbContact.sq:getContacts"
  }
}
