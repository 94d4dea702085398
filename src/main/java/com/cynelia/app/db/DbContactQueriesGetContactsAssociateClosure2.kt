/*
 * Turns one contact row, given as fifty-three positional values, into a DbContact by passing each
 * value straight to the constructor without conversion or checks. The object has no state, so the
 * single shared instance can be reused for any number of rows. Callers supply values in the exact
 * order of the function type. invoke hands them on in that same order.
 */
package com.cynelia.app.db

/**
 * The order of the function type, the invoke parameters and the DbContact constructor arguments
 * must stay in step. Many neighbouring slots share a type, such as the eight leading Int ids or
 * the long String? runs. Swapping two of them would still compile but would put values into the
 * wrong fields. Only lastname_ and firstname_ are non-null Strings, children is the only nullable
 * Int, and syncable is the only Boolean.
 */
internal object DbContactQueriesGetContactsAssociateClosure2 : (Int, String?, Int, Int, Int, Int, Int, Int,
    String, String, String?, String?, String?, String?, String?, String?, String?, String?,
    String?, String?, String?, Int, String?, String?, String?, String?, String?, String?, Int,
    Int, String?, String?, String?, Int?, String?, String?, String?, String?, String?, String?,
    String?, String?, Int, Int, Int, String?, String?, String?, String?, Int, Int, String?,
    Boolean) -> DbContact {
  /**
   * Each argument is forwarded positionally, so a call starting (7, null, 12, …) builds a
   * DbContact whose id is 7, reference null and contact_id 12. The trailing underscores on
   * lastname_ and firstname_ change only the local names, not the slots they fill.
   */
  override fun invoke(
    id: Int,
    reference: String?,
    contact_id: Int,
    agency_id: Int,
    user_id: Int,
    category_id: Int,
    activity_id: Int,
    title_id: Int,
    lastname_: String,
    firstname_: String,
    civility: String?,
    salutation: String?,
    email: String?,
    email2: String?,
    phone1: String?,
    phone2: String?,
    address: String?,
    address1: String?,
    address2: String?,
    district_code: String?,
    district_libelle: String?,
    city_id: Int,
    country_code: String?,
    country_libelle: String?,
    region_code: String?,
    region_libelle: String?,
    state_code: String?,
    state_libelle: String?,
    relationship_id: Int,
    civil_status_id: Int,
    spouse_lastname: String?,
    spouse_firstname: String?,
    spouse_job: String?,
    children: Int?,
    language: String?,
    language1: String?,
    language2: String?,
    professional_status: String?,
    sector_of_activity: String?,
    job: String?,
    employer: String?,
    workplace: String?,
    mailing_id: Int,
    emailing_id: Int,
    magazine_id: Int,
    comment: String?,
    created_at: String?,
    creator: String?,
    updated_at: String?,
    company_id: Int,
    brand_id: Int,
    brand_libelle: String?,
    syncable: Boolean
  ): DbContact = DbContact(id, reference, contact_id, agency_id, user_id, category_id, activity_id,
      title_id, lastname_, firstname_, civility, salutation, email, email2, phone1, phone2, address,
      address1, address2, district_code, district_libelle, city_id, country_code,
      country_libelle, region_code, region_libelle, state_code, state_libelle, relationship_id,
      civil_status_id, spouse_lastname, spouse_firstname, spouse_job, children, language,
      language1, language2, professional_status, sector_of_activity, job, employer, workplace,
      mailing_id, emailing_id, magazine_id, comment, created_at, creator, updated_at,
      company_id, brand_id, brand_libelle, syncable)
}
