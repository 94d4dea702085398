package com.cynelia.app.models.common

import com.cynelia.app.extensions.formatDouble
import com.cynelia.app.models.general.KeyboardType

data class EditParams(
    val keyboardType: KeyboardType = KeyboardType.GENERAL,
    val maxLength: Int = Int.MAX_VALUE,
    val nbCharsBeforeComma: Int = Int.MAX_VALUE,
    val nbCharsAfterComma: Int = 0,
    val maxValue: Int = Int.MAX_VALUE
) {

    /**
     * NUMBER and DECIMAL both go through the numeric trimming in checkInput.
     */
    fun isKeyboardNumeric(): Boolean =
        keyboardType == KeyboardType.NUMBER || keyboardType == KeyboardType.DECIMAL

    /**
     * Both branches replace ',' with '.' and then cap the result at maxLength. Only numeric
     * keyboards trim the digits.
     */
    fun checkInput(input: String): String {
        val res: String
        when (keyboardType) {
            KeyboardType.NUMBER, KeyboardType.DECIMAL -> {
                // Anything after a second separator is dropped, so "1.2.3" keeps only "1" and "2".
                val parts = input.replace(',', DECIMAL_SEPARATOR).split(DECIMAL_SEPARATOR) // etape 1 => separe comma / points

                // etape 2 => on coupe la partie apres la comma
                var smartInput = parts[0]                                     // 0 => partie avant le point
                val decimalPart = parts.getOrNull(1)                          // 1 => partie apres le point
                if (decimalPart != null) {
                    // With nbCharsAfterComma = 2, "12,345" gives "12.34". With 0, "12,5" gives
                    // "12." and the separator is kept.
                    smartInput =                                              // smartInput => ch1.ch2 => ch1 + formated(ch2)
                        smartInput + DECIMAL_SEPARATOR +
                            decimalPart.take(nbCharsAfterComma)               // longueur max qui a pu etre definie
                } else {                                                      // ne contient pas de separateur
                    // Integer-only input is cut to nbCharsBeforeComma unless that is NO_VALUE.
                    // With 3, "12345" gives "123".
                    smartInput.takeIf { nbCharsBeforeComma != NO_VALUE }      // ne modifie pas si aucune longueur definie
                        ?.take(nbCharsBeforeComma)
                        ?.let { smartInput = it }                             // <= longueur max qui a pu etre definie
                }

                // etape 3 => comparaison avec maxValue, plafonne a maxValue si depasse
                if (smartInput.isNotEmpty() &&
                    smartInput.formatDouble() > maxValue) {
                    smartInput = maxValue.toString()
                }

                // maxLength is applied last, so it can also cut decimals that were already kept.
                res = smartInput.take(maxLength)                              // <= longueur max qui a pu etre definie sur le traitement
            }

            else -> {                                                 // le clavier n'accepte que des valeurs non numeriques
                res = input
                    .replace(',', DECIMAL_SEPARATOR)                  // on remplace point / comma par le point
                    .take(maxLength)                                  // <= longueur max qui a pu etre definie
            }
        }
        return res
    }

    companion object {

        /**
         * Builds a new instance on every access, using NO_VALUE for both digit limits.
         */
        val default: EditParams
            get() = EditParams(
                KeyboardType.GENERAL,
                Int.MAX_VALUE,
                NO_VALUE,
                NO_VALUE,
            )

        const val DECIMAL_SEPARATOR = '.'
        const val NO_VALUE = -1
    }
}
