package com.mm.android.usermodule.verifylogin.widget

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the sign-up flow's bottom sheets (privacy consent, sign-up tips): a material bottom
 * sheet dialog; each subclass supplies its view and sets the sheet's behaviour in onStart.
 */
open class BaseBottomDialogFragment : BottomSheetDialogFragment()
