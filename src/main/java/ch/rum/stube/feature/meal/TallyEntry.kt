/*
 * Tally row; fraction is yes divided by total, or 0 when total is zero.
 */
package ch.rum.stube.feature.meal

data class TallyEntry(val uuid: String, val title: String, val yes: Int, val total: Int) {
    val fraction: Float get() = if (total == 0) 0f else yes.toFloat() / total
}
