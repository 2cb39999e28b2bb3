/*
 * Channel kinds, each paired with its API string.
 */
package ch.rum.stube.data.model

enum class ChannelKind(val api: String) {
    FAMILY("family"), DM("dm"), TOPIC("topic");

    companion object {
        /**
         * Matching is case-sensitive, so null or unknown strings such as "Family" become TOPIC.
         */
        fun fromApi(value: String?) = when (value) {
            "family" -> FAMILY
            "dm" -> DM
            "topic" -> TOPIC
            else -> TOPIC
        }
    }
}
