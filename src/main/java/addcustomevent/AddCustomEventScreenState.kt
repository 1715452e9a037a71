/*
 * Bundles a date option with untyped icon and color lists.
 */
package addcustomevent

import model.DateOption

data class AddCustomEventScreenState(
    val customEventDisplay: DateOption,
    val icons: List<*>,
    val colors: List<*>,
)
