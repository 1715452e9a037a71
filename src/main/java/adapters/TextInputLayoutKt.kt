/*
 * Extension that shows the given text as the layout's error message.
 */
@file:JvmName("TextInputLayoutKt")

package adapters

import com.google.android.material.textfield.TextInputLayout

fun TextInputLayout.setErrorText(text: String) {
    error = text
}
