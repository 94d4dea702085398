/*
 * Holds one row of product search filters as an immutable value, together with the per-column
 * adapters that convert its numeric fields to and from database column types. Text filters are
 * nullable strings, numeric bounds come in min/max pairs, and the three flags are plain Booleans.
 */
package com.cynelia.app.db

import app.cash.sqldelight.ColumnAdapter

/**
 * Only the text filters other than dateStart and dateEnd may be null; every numeric and Boolean
 * field must always carry a value.
 */
data class DbProductFilters(
  val keyword: String?,
  val country: String?,
  val groupe: String?,
  val location: String?,
  val steps: String?,
  val categories: String?,
  val propertyTypes: String?,
  val surfaceMin: Double,
  val surfaceMax: Double,
  val surfaceGroundMin: Double,
  val surfaceGroundMax: Double,
  val roomMin: Double,
  val roomMax: Double,
  val devise: Int,
  val priceMin: Int,
  val priceMax: Int,
  val priceUnderRequest: Boolean,
  val status: String?,
  val mandats: String?,
  val hasAgreementInProgress: Boolean,
  val agencies: Int,
  val company: Int,
  val brand: Int,
  val network: Int,
  val users: Int,
  val bedroomMin: Double,
  val bedroomMax: Double,
  val typeOfRooms: String?,
  val services: String?,
  val activites: String?,
  val states: String?,
  val attributs: String?,
  val standings: String?,
  val floorMin: Int,
  val floorMax: Int,
  val availability: Int,
  val residence: Int,
  val typeOfDate: Int,
  val dateStart: String,
  val dateEnd: String,
  val crush: Boolean,
) {
  /**
   * Supplies one ColumnAdapter for each Int or Double field. Int fields map to Long columns, so
   * each needs an Int-to-Long adapter. Double fields keep Double on both sides. String and Boolean
   * fields have no entry here.
   */
  public class Adapter(
    public val surfaceMinAdapter: ColumnAdapter<Double, Double>,
    public val surfaceMaxAdapter: ColumnAdapter<Double, Double>,
    public val surfaceGroundMinAdapter: ColumnAdapter<Double, Double>,
    public val surfaceGroundMaxAdapter: ColumnAdapter<Double, Double>,
    public val roomMinAdapter: ColumnAdapter<Double, Double>,
    public val roomMaxAdapter: ColumnAdapter<Double, Double>,
    public val deviseAdapter: ColumnAdapter<Int, Long>,
    public val priceMinAdapter: ColumnAdapter<Int, Long>,
    public val priceMaxAdapter: ColumnAdapter<Int, Long>,
    public val agenciesAdapter: ColumnAdapter<Int, Long>,
    public val companyAdapter: ColumnAdapter<Int, Long>,
    public val brandAdapter: ColumnAdapter<Int, Long>,
    public val networkAdapter: ColumnAdapter<Int, Long>,
    public val usersAdapter: ColumnAdapter<Int, Long>,
    public val bedroomMinAdapter: ColumnAdapter<Double, Double>,
    public val bedroomMaxAdapter: ColumnAdapter<Double, Double>,
    public val floorMinAdapter: ColumnAdapter<Int, Long>,
    public val floorMaxAdapter: ColumnAdapter<Int, Long>,
    public val availabilityAdapter: ColumnAdapter<Int, Long>,
    public val residenceAdapter: ColumnAdapter<Int, Long>,
    public val typeOfDateAdapter: ColumnAdapter<Int, Long>,
  )
}
