/*
 * Prefetches region, city and district catalog data and turns location ids into display labels by
 * looking each id up through the catalog use cases. Labels are read synchronously, so an id not
 * yet in the catalog shows the shared loading label instead of a name. Calling fetchAllLocation or
 * fetchAllLocationSuspend first lets later label calls resolve. Each label line pairs a code with
 * a name through addLine.
 */
package com.cynelia.app.screen.common.injectors

import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.request.Request
import com.cynelia.app.models.location.AddressSelectedItem
import com.cynelia.app.models.location.AddressSelectedType
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.useCases.catalog.city.GetCityByIdUseCase
import com.cynelia.app.useCases.catalog.district.GetDistrictByIdUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.catalog.region.GetRegionByIdUseCase
import com.cynelia.app.useCases.sector.GetSectorByIdUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object LocationInjector {
    /**
     * The loading label is resolved once, when this object is first initialized, and the same
     * single-element list is reused for every unresolved id.
     */
    private val loading = listOf(GetDictionaryLabelUseCase()(Dictionary.Labels.loading))
    private val getRegionByIdUseCase = GetRegionByIdUseCase()
    private val getDistrictByIdUseCase = GetDistrictByIdUseCase()
    private val getCityByIdUseCase = GetCityByIdUseCase()
    private val getSectorByIdUseCase = GetSectorByIdUseCase()

    fun fetchAllLocation(districtIds: List<Int>, cityIds: List<Int>, regionIds: List<Int>) {
        // Each call creates a new scope that is not tied to any lifecycle, so the fetch runs
        // fire-and-forget and the caller is not told when it finishes. With no dispatcher given,
        // launch runs on Dispatchers.Default.
        CoroutineScope(SupervisorJob()).launch {
            fetchAllLocationSuspend(districtIds, cityIds, regionIds)
        }
    }

    /**
     * Fetches run in order: regions, then cities, then districts. Duplicate ids are removed, and
     * an empty list skips its call.
     */
    suspend fun fetchAllLocationSuspend(districtIds: List<Int>, cityIds: List<Int>, regionIds: List<Int>) {
        if(regionIds.isNotEmpty()) {
            DataInjector.Manager.catalogManager.getRegions(regionIds.distinct())
        }

        if(cityIds.isNotEmpty()) {
            DataInjector.Manager.catalogManager.getCities(cityIds.distinct())
        }

        if(districtIds.isNotEmpty()) {
            DataInjector.Manager.catalogManager.getDistricts(districtIds.distinct())
        }
    }

    /**
     * Items come out as districts first, then cities, then regions. Each item's lines are joined
     * with "\n", for example "75001 • X\n11 • Y" for a city followed by its region.
     */
    fun getLocationLabels(districtIds: List<Int>, cityIds: List<Int>, regionIds: List<Int>): List<AddressSelectedItem> {
        val listLabel = mutableListOf<AddressSelectedItem>()
        for(id in districtIds) {
            listLabel.add(
                AddressSelectedItem(
                    id = id,
                    name = getLabelDistrict(id).joinToString("\n"),
                    type = AddressSelectedType.DISTRICT
                )
            )
        }

        for(id in cityIds) {
            listLabel.add(
                AddressSelectedItem(
                    id = id,
                    name = getLabelCity(id).joinToString("\n"),
                    type = AddressSelectedType.CITY
                )
            )
        }

        for(id in regionIds) {
            listLabel.add(
                AddressSelectedItem(
                    id = id,
                    name = getLabelRegion(id).joinToString("\n"),
                    type = AddressSelectedType.REGION
                )
            )
        }

        return listLabel.toList()
    }

    /**
     * Labels are ordered regions, cities, districts, then sector, and joined with the separator. A
     * null search yields "". A city with a null name still adds an empty segment.
     */
    fun getLocationLabelForRequest(request: Request, separator: String): String {
        val districtIds = request.search?.districtIds ?: emptyList()
        val cityIds = request.search?.cityIds ?: emptyList()
        val regionIds = request.search?.regionIds ?: emptyList()
        val sectorId = request.search?.sectors?.id
        val listLabel = mutableListOf<String>()

        for(country in regionIds) {
            getRegionByIdUseCase(country)?.name?.let {
                listLabel.add(it)
            }
        }

        for(depart in cityIds) {
            val city = getCityByIdUseCase(depart)
            city?.let {
                listLabel.add(it.name ?: "")
            }
        }

        for(city in districtIds) {
            val district = getDistrictByIdUseCase(city)
            // A district without a name is skipped. One whose city resolves shows "district •
            // city", and otherwise only the district name.
            district?.name?.let { name ->
                val depart = getCityByIdUseCase(district.cityId)
                depart?.let {
                    listLabel.add("$name • ${depart.name}")
                } ?: listLabel.add(name)
            }
        }

        if(sectorId != null) {
            val sector = getSectorByIdUseCase(sectorId)
            sector?.let {
                listLabel.add(it.name)
            }
        }

        return listLabel.joinToString(separator)
    }

    /**
     * A null id gives an empty list rather than the loading label. A found district gives its name
     * line followed by its city's zipcode/name line.
     */
    private fun getLabelDistrict(districtId: Int?): List<String> {
        if(districtId == null) return emptyList()
        val listLabel = mutableListOf<String>()
        val district = getDistrictByIdUseCase(districtId)

        district?.let {
            it.name?.let { name ->
                listLabel.add(name)
            }

            val city = getCityByIdUseCase(it.cityId)
            city?.let { c ->
                addLine(c.zipcode, c.name, listLabel)
            }
        }

        // ifEmpty substitutes the shared loading list, and toList returns a new list in both
        // cases.
        return listLabel.ifEmpty {
            loading
        }.toList()
    }

    private fun getLabelCity(cityId: Int?): List<String> {
        if(cityId == null) return emptyList()
        val listLabel = mutableListOf<String>()
        val city = getCityByIdUseCase(cityId)

        city?.let { c ->
            addLine(c.zipcode, c.name, listLabel)

            // The region's code/name line follows the city's zipcode/name line.
            getRegionByIdUseCase(c.regionId)?.let {
                r -> addLine(r.code, r.name, listLabel)
            }
        }

        return listLabel.ifEmpty {
            loading
        }.toList()
    }

    private fun getLabelRegion(regionId: Int?): List<String> {
        if(regionId == null) return emptyList()
        val listLabel = mutableListOf<String>()
        val region = getRegionByIdUseCase(regionId)

        region?.let {
            addLine(it.code, it.name, listLabel)

            // The region's parentId is looked up as another region, adding a second line for the
            // parent.
            getRegionByIdUseCase(it.parentId)?.let { country ->
                addLine(country.code, country.name, listLabel)
            }
        }

        return listLabel.ifEmpty {
            loading
        }.toList()
    }

    /**
     * A line is added only when at least one value is present: both give "code • name", one alone
     * gives just that value, and neither adds nothing.
     */
    private fun addLine(code: String?, name: String?, listLabel: MutableList<String>) {
        if (code != null && name != null) {
            listLabel.add("$code • $name")
        } else if (code != null) {
            listLabel.add(code)
        } else if (name != null) {
            listLabel.add(name)
        }
    }

    /**
     * Each name getter returns "" when the id is unknown or the stored name is null.
     */
    fun getDistrictName(districtId: Int): String {
        return getDistrictByIdUseCase(districtId)?.name ?: ""
    }

    fun getCityName(cityId: Int): String {
        return getCityByIdUseCase(cityId)?.name ?: ""
    }

    fun getRegionName(regionId: Int): String {
        return getRegionByIdUseCase(regionId)?.name ?: ""
    }
}
