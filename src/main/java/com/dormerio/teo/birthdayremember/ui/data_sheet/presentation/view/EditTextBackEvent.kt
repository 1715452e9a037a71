/*
 * An edit text that clears its focus when the back key is released, before the input method
 * consumes that key, and then passes the event on to normal key dispatch.
 */
package com.dormerio.teo.birthdayremember.ui.data_sheet.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

class EditTextBackEvent : AppCompatEditText {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Checking only the release means each back press clears focus once, not on both down
            // and up.
            if (event.action == KeyEvent.ACTION_UP) {
                clearFocus()
            }
        }

        return super.dispatchKeyEvent(event)
    }
}
