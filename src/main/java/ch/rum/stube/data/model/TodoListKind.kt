package ch.rum.stube.data.model

enum class TodoListKind {
    GENERAL,
    SHOPPING,
    CHORES,
    PACKING;

    /**
     * Kotlin's lowercase() is locale-invariant, so matching never depends on the device's language
     * settings.
     */
    companion object {
        /** Case-insensitive; null or unknown values map to [GENERAL]. */
        fun fromApi(raw: String?): TodoListKind = when (raw?.lowercase()) {
            "shopping" -> SHOPPING
            "chores"   -> CHORES
            "packing"  -> PACKING
            else       -> GENERAL
        }
    }
}
