/*
 * A base bottom-sheet dialog fragment that applies a theme as a normal-style dialog during
 * onCreate. The theme defaults to the library's bottom dialog style, and subclasses may pass
 * another one.
 */
package com.obvator.paylib.paylibdesign.dialogs

import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.rustore.sdk.billingclient.R

abstract class PaylibBottomSheetDialogFragment(
    @JvmField val themeResId: Int = R.style.paylib_design_bottom_dialog
) : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, themeResId)
    }
}
