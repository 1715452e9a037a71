/*
 * Reports whether the EmojiCompat font is ready, as a State<Boolean?>. The state is built at
 * construction if EmojiCompat is configured, otherwise on the first read of isLoaded, and
 * EmptyFontState stands in while it is still unconfigured. A pending load gives a mutable false
 * that turns true on success.
 */
package app.text.paint

import androidx.emoji2.text.EmojiCompat
import runtime.State
import runtime.mutableStateOf

class EmojiFontState : FontStateProvider {
    private var fontState: State<Boolean?>? = if (EmojiCompat.isConfigured()) {
        createFontState()
    } else {
        null
    }

    override val isLoaded: State<Boolean?>
        get() = fontState
            ?: if (EmojiCompat.isConfigured()) {
                createFontState().also {
                    fontState = it
                }
            } else {
                EmptyFontState.get()
            }

    private fun createFontState(): State<Boolean> {
        val emojiCompat = EmojiCompat.get()
        return if (emojiCompat.loadState != EmojiCompat.LOAD_STATE_SUCCEEDED) {
            val state = mutableStateOf(false)
            // Either callback replaces fontState with a fixed state, so later reads skip the
            // mutable one. Holders of the mutable state still see it turn true.
            emojiCompat.registerInitCallback(object : EmojiCompat.InitCallback() {
                override fun onFailed(e: Throwable) {
                    fontState = EmptyFontState.get()
                }

                override fun onInitialized() {
                    state.value = true
                    fontState = ConstantFontState(true)
                }
            })
            state
        } else {
            ConstantFontState(true)
        }
    }
}
