package com.cynelia.app.screen.common.form

import com.cynelia.app.models.form.FormBloc
import com.cynelia.app.models.form.data.MapModelData
import com.cynelia.app.models.form.data.ProximityModelData
import com.cynelia.app.models.form.data.ServiceModelData
import com.cynelia.app.models.form.data.SurfaceModelData
import com.cynelia.app.models.form.data.picker.PickerAddressModelData
import com.cynelia.app.models.form.data.picker.PickerDateModelData
import com.cynelia.app.models.form.data.picker.PickerMultiModelData
import com.cynelia.app.models.form.data.picker.PickerSingleModelData
import com.cynelia.app.models.form.data.picker.PickerTimeModelData
import com.cynelia.app.models.form.sheet.SheetData

/**
 * What FormScreen draws: the blocs, the required-fields legend and, when set, the one picker,
 * sheet or edition dialog an item opened (an item sets its data to open it and clears it on
 * dismiss).
 */
data class FormState(
    val items: List<FormBloc> = emptyList(),
    val requiredFields: String? = null,
    val datePicker: PickerDateModelData? = null,
    val timeData: PickerTimeModelData? = null,
    val singlePicker: PickerSingleModelData? = null,
    val pickerMultiData: PickerMultiModelData? = null,
    val pickerAddress: PickerAddressModelData? = null,
    val sheetData: SheetData? = null,
    val surfaceData: SurfaceModelData? = null,
    val serviceData: ServiceModelData? = null,
    val proximityData: ProximityModelData? = null,
    val mapData: MapModelData? = null,
)
