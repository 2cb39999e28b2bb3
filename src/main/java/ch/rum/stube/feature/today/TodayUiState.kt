/*
 * Bundles everything the Today screen shows into one immutable value: the date header, dinner,
 * weather, a chat preview and the agenda.
 */
package ch.rum.stube.feature.today

/**
 * Almost every field is a preformatted string, so the screen only renders it; chatUnread is the
 * only plain number.
 */
data class TodayUiState(
    val weekdayEyebrow: String,
    val dayNumber: String,
    val monthName: String,
    val subheading: String,

    val dinnerTitle: String,
    val dinnerByline: String,
    val dinnerTime: String,
    val dinnerMissing: List<String>,

    val weatherTemp: String,
    val weatherSummary: String,

    val chatTitle: String,
    val chatUnread: Int,
    val chatLastAuthor: String,
    val chatLastWhen: String,
    val chatLastMessage: String,

    val events: List<TodayEvent>,
)
