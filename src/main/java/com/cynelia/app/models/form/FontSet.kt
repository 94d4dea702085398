/*
 * Maps each named text style to a TypoSet face and weight, a numeric size and an optional letter
 * spacing, all fixed per constant. Title styles use Paralucent or Omnes faces, while body styles
 * use Omnes only.
 */
package com.cynelia.app.models.form

import com.cynelia.app.models.form.TypoSet

/**
 * letterSpacing defaults to null when a constant leaves it out; TITLE_M is the only constant that
 * sets it, to 1.
 */
enum class FontSet(val typography: TypoSet, val size: Int, val letterSpacing: Int? = null) {

    // TITLE
    TITLE_XL(typography = TypoSet.Paralucent.SEMI_BOLD, size = 24),
    TITLE_L(typography = TypoSet.Paralucent.SEMI_BOLD, size = 20),
    TITLE_ML(typography = TypoSet.Paralucent.SEMI_BOLD, size = 17),
    /**
     * TITLE_M and TITLE_S share the Omnes MEDIUM face and size 14, and differ only in this letter
     * spacing.
     */
    TITLE_M(typography = TypoSet.Omnes.MEDIUM, size = 14, letterSpacing = 1),
    TITLE_S(typography = TypoSet.Omnes.MEDIUM, size = 14),

    // BODY
    BODY_L_SEMI_BOLD(typography = TypoSet.Omnes.SEMI_BOLD, size = 17),
    BODY_L_REGULAR(typography = TypoSet.Omnes.REGULAR, size = 17),
    BODY_M_SEMI_BOLD(typography = TypoSet.Omnes.SEMI_BOLD, size = 14),
    BODY_M_REGULAR(typography = TypoSet.Omnes.REGULAR, size = 14),
    BODY_S_SEMI_BOLD(typography = TypoSet.Omnes.SEMI_BOLD, size = 12),
    BODY_S_MEDIUM(typography = TypoSet.Omnes.MEDIUM, size = 12),
    BODY_XS_SEMI_BOLD(typography = TypoSet.Omnes.SEMI_BOLD, size = 10),
}
