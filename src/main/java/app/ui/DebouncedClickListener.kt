/*
 * Drops clicks for 500 ms after an accepted one. The enabled flag and its reset Runnable live in
 * the companion, so every instance shares one debounce window.
 */
package app.ui

import android.view.View

class DebouncedClickListener(
    private val doClick: (View) -> Unit
) : View.OnClickListener {

    private val delayMillis: Long = 500L

    companion object {
        private var enabled = true

        private val handler = Runnable {
            enabled = true
        }
    }

    override fun onClick(v: View) {
        if (!enabled) return

        // The flag is cleared before doClick runs, so a click fired from inside the handler is
        // also rejected.
        enabled = false

        v.postDelayed(handler, delayMillis)

        doClick(v)
    }
}
