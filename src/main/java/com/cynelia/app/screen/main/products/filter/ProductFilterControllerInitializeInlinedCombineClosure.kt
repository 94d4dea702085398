package com.cynelia.app.screen.main.products.filter

import com.cynelia.app.extensions.isNotNullOrEmpty
import com.cynelia.app.models.form.PickerType
import com.cynelia.app.models.form.item.FormCheck
import com.cynelia.app.models.form.item.FormInput
import com.cynelia.app.models.form.item.FormItem
import com.cynelia.app.models.form.item.FormPicker
import com.cynelia.app.models.form.item.FormPickerMulti
import com.cynelia.app.models.form.item.FormSwitch
import com.cynelia.app.models.form.item.PickerValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform

// В контроллере фильтра мы хотим собрать поток, который вычисляет количество заполненных полей
class ProductFilterControllerInitializeInlinedCombineClosure(
    private val flowArray: Array<Flow<FormItem>> // Массив потоков с заполнением полей
) : Flow<Int> {
    /**
     * combineTransform emits only after every flow in flowArray has produced a value, then
     * recounts all fields whenever any one changes.
     */
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Проверяет все поля на заполнение и возвращает количество заполненных
        combineTransform<FormItem, Int>(*flowArray) { fieldArray ->
            var counter = 0

            // Each field adds at most one to the count. Fields of an unlisted type never count, so
            // an empty array gives 0.
            fieldArray.forEach {
                // A single picker counts only with a non-empty label and a Single value whose type
                // is not DATE_TYPE. Other picker values count whenever the label is set.
                val result = when (it) {

                    // Используем условие: если метка не пустая И это не DATE_TYPE для выбора
                    is FormPicker -> {
                        // Для одиночного выбора существует 2 вида (как выбор, так и дата), делаем через when
                        it.data.label.isNotEmpty() && when (val pickerValue = it.data.pickerValue) {
                            // Для Single проверяем, что это не DATE_TYPE
                            is PickerValue.Single -> pickerValue.type != PickerType.DATE_TYPE
                            // Остальные значения считаем
                            else -> true
                        }
                    }

                    // Используем условие: если не пустой список
                    is FormPickerMulti -> it.data.labels.isNotEmpty()

                    // Используем условие: если текст не null и не пустой
                    is FormInput -> it.data.text.isNotNullOrEmpty()

                    // Используем условие: если это тоггл и он включен
                    is FormSwitch -> it.active

                    // Используем условие: если это чекбокс и выбрано ли что-то
                    is FormCheck -> it.data.selectedIds.isNotEmpty()

                    // Все остальное игнорируем
                    else -> false
                }

                if (result) {
                    counter++
                }
            }

            println("product counter: $counter")

            // The whole total is emitted each time, not a delta. For example, filled text plus an
            // active switch gives 2.
            emit(counter)
        }.collect(collector)
    }
}
