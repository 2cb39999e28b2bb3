/*
 * Exposes one fixed TodayUiState for the Today screen, built once when the view model is created
 * and never changed afterwards. There is no flow, loading or error state and no call order to
 * keep, since the screen can read state at any time. The constructor takes no dependencies, and
 * the @Inject annotation only lets an injection framework construct it. Badge colours mix
 * StubaPalette entries with literal ARGB values, and two events share the same colour pair.
 */
package ch.rum.stube.feature.today

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import ch.rum.stube.designsystem.StubaPalette
import javax.inject.Inject

/**
 * Liefert einen festen Beispielzustand für den Today-Screen.
 */
class TodayViewModel @Inject constructor() : ViewModel() {

    /**
     * This is a plain immutable val, so nothing here can change and trigger recomposition. The
     * counts in subheading are typed text, not derived from data: the five events and three
     * dinnerMissing items happen to match, but editing either list leaves the text stale. Events
     * are listed in ascending start time with unique uuids, and only one is highlighted. The last
     * event has a null endLabel, an open-ended entry whose start equals dinnerTime. Non-ASCII
     * characters are written as Unicode escapes.
     */
    val state: TodayUiState = TodayUiState(
        weekdayEyebrow = "Mittwoch \u00b7 KW 18",
        dayNumber = "29",
        monthName = "April",
        subheading = "5 Termine \u00b7 1 Mahlzeit \u00b7 3 Eink\u00e4ufe offen",
        dinnerTitle = "\u00c4lplermagronen",
        dinnerByline = "Yannick kocht \u00b7 19:00 \u00b7 4 Personen",
        dinnerTime = "19:00",
        dinnerMissing = listOf("Speck", "Gruy\u00e8re", "Apfelmus"),
        weatherTemp = "14\u00b0",
        weatherSummary = "Sonnig",
        chatTitle = "Familie \u00b7 4 Mitglieder",
        chatUnread = 2,
        chatLastAuthor = "Bea",
        chatLastWhen = "vor 12 Min",
        chatLastMessage = "Speck und Gruy\u00e8re hol ich um 17h. Apfelmus haben wir noch im Keller!",
        events = listOf(
            TodayEvent(
                uuid = "ev-1",
                startLabel = "07:30",
                endLabel = "08:30",
                title = "Yoga \u00b7 Studio Lavater",
                subtitle = "Vinyasa mit Mira",
                memberInitial = "B",
                memberColor = StubaPalette.Coral,
                memberFg = Color.White,
                isHighlight = false,
            ),
            TodayEvent(
                uuid = "ev-2",
                startLabel = "10:00",
                endLabel = "11:00",
                title = "Bibliothek mit Oma",
                subtitle = "Pavillon Pestalozzi \u00b7 Vorlesestunde",
                memberInitial = "B",
                memberColor = StubaPalette.Sun,
                memberFg = StubaPalette.TealDeep,
                isHighlight = false,
            ),
            TodayEvent(
                uuid = "ev-3",
                startLabel = "14:00",
                endLabel = "15:30",
                title = "Football-Training",
                subtitle = "FC Sihlpark \u00b7 U10",
                memberInitial = "J",
                memberColor = StubaPalette.Sage,
                memberFg = Color.White,
                isHighlight = false,
            ),
            TodayEvent(
                uuid = "ev-4",
                startLabel = "16:30",
                endLabel = "17:30",
                title = "Stripe-Demo \u00b7 3D-Prints",
                subtitle = "Mit Timo \u00b7 Online",
                memberInitial = "Y",
                memberColor = Color(0xFF2A4F7A),
                memberFg = Color(0xFFFFE8C4),
                isHighlight = true,
            ),
            TodayEvent(
                uuid = "ev-5",
                startLabel = "19:00",
                endLabel = null,
                title = "\u00c4lplermagronen",
                subtitle = "Yannick kocht \u00b7 alle 4",
                memberInitial = "Y",
                memberColor = Color(0xFF2A4F7A),
                memberFg = Color(0xFFFFE8C4),
                isHighlight = false,
            ),
        ),
    )
}
