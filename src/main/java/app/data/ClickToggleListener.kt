/*
 * Click listener that also gets told when something switches on or off.
 */
package app.data

import android.view.View

interface ClickToggleListener : View.OnClickListener {

    override fun onClick(v: View?)

    fun onSwitched(switchOn: Boolean)
}
