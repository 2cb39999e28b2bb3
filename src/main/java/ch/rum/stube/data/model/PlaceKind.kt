/*
 * Place categories parsed from API strings.
 */
package ch.rum.stube.data.model

enum class PlaceKind {
    STORE, PHARMACY, POST, HOME, SCHOOL, OTHER;

    companion object {
        /**
         * Input is lowercased first, so "Store" or "STORE" gives STORE, while null and unknown
         * strings give OTHER.
         */
        fun fromApi(raw: String?): PlaceKind = when (raw?.lowercase()) {
            "store" -> STORE
            "pharmacy" -> PHARMACY
            "post" -> POST
            "home" -> HOME
            "school" -> SCHOOL
            else -> OTHER
        }
    }
}
