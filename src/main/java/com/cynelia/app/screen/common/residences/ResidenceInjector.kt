/*
 * Builds display strings for a residence from its fields. It turns ids into labels, a city name
 * and zipcode, or a contact's name through use cases held once by this object. Every method except
 * getReference falls back to an empty string when its source value is null. getTypeAddress is the
 * only suspending method here, and it reuses getType.
 */
package com.cynelia.app.screen.common.residences

import com.cynelia.app.datas.model.db.contact.Contact
import com.cynelia.app.datas.model.db.location.City
import com.cynelia.app.datas.model.db.residence.Residence
import com.cynelia.app.datas.model.db.residence.ResidenceOccupant
import com.cynelia.app.extensions.isNotNullOrEmpty
import com.cynelia.app.useCases.catalog.city.GetCityByIdUseCase
import com.cynelia.app.useCases.catalog.general.GetLabelUseCase
import com.cynelia.app.useCases.contact.GetContactNullableByIdUseCase

/**
 * Residence injector.
 */
object ResidenceInjector {
    private val getLabelUseCase: GetLabelUseCase = GetLabelUseCase()
    private val getContactByIdUseCase: GetContactNullableByIdUseCase =
        GetContactNullableByIdUseCase()
    private val getCityByIdUseCase: GetCityByIdUseCase = GetCityByIdUseCase()


    /**
     * Get the type.
     */
    fun getType(typeId: Int?): String = typeId?.let {
        getLabelUseCase.invoke("property_building", it)
    }.orEmpty()

    /**
     * Compute the reference.
     */
    fun getReference(residence: Residence, displayNewVersion: Boolean = false): String =
        if (displayNewVersion){
            // New version shows the reference plus the numeric id, e.g. reference "A12" and id 7
            // give "A12 / 7"; without a reference it shows just "7".
            if(residence.reference.isNotNullOrEmpty())
                "${residence.reference} / ${residence.id}"
            else residence.id.toString()
        }else
            if (residence.reference.isNotNullOrEmpty() && residence.locationReference.isNotNullOrEmpty()) {
                "${residence.reference} / ${residence.locationReference}"
            } else {
                // When both references are not set, the old version falls back to the reference
                // alone, then the location reference, then the id. Each !! relies on
                // isNotNullOrEmpty having been checked just before.
                if (residence.reference.isNotNullOrEmpty()) {
                    residence.reference!!
                } else {
                    if (residence.locationReference.isNotNullOrEmpty()) {
                        residence.locationReference!!
                    } else {
                        residence.id.toString()
                    }
                }
            }

    /**
     * Get the type and address.
     */
    suspend fun getTypeAddress(residence: Residence): String {
        // The city lookup decides the result: with no city even the type is dropped. Otherwise
        // type "House", city "Lyon" and zipcode 69000 give "House - Lyon (69000)".
        val city: City? = getCityByIdUseCase(residence.cityId)
        return city?.let {
            val type = getType(residence.typeId)
            "$type - ${it.name.orEmpty()} (${it.zipcode})"
        }.orEmpty()
    }

    /**
     * Get the heating.
     */
    fun getHeating(residence: Residence) = residence.heating?.let {
        // Labels are added only for ids that are set, one per line. A heating with only a type id
        // yields one label, and one with no ids yields an empty string.
        buildList {
            it.deviceId?.let { id ->
                add(getLabelUseCase("property_heating_device", id))
            }
            it.typeId?.let { id ->
                add(getLabelUseCase("property_heating_type", id))
            }
            it.accessId?.let { id ->
                add(getLabelUseCase("property_heating_access", id))
            }
        }.joinToString("\n")
    }.orEmpty()

    /**
     * Get the water.
     */
    fun getWater(residence: Residence) = residence.water?.let {
        buildList {
            // Unlike heating, both labels are always added, so the result always has two lines.
            add(getLabelUseCase("property_hot_water_device", it.deviceId))
            add(getLabelUseCase("property_hot_water_access", it.accessId))
        }.joinToString("\n")
    }.orEmpty()

    /**
     * Get the syndic.
     */
    fun getSyndic(residence: Residence): String {
        if (residence.occupants.isEmpty()) {
            return ""
        }
        // The syndic is the first occupant whose type id converts to 5; if there is none, the
        // result is empty.
        val residenceOccupant = residence.occupants.find { it.typeId?.toInt() == 5 }
            ?: return ""
        return residenceOccupant.contactId?.let {
            // An unknown contact makes the whole function return an empty string through this
            // non-local return.
            val contact = getContactByIdUseCase(it.toInt())
                ?: return ""
            // A category-2 contact with a name shows only that name. Others show the title label,
            // using -1 when no title is set, followed by the first and last name.
            if (contact.categoryId == 2 && contact.name.isNotNullOrEmpty()) {
                contact.name!!
            } else {
                getLabelUseCase(
                    "contact_title",
                    contact.titleId ?: -1
                ) + " ${contact.firstName} ${contact.lastName}"
            }
        }.orEmpty()
    }

}
