/*
 * The three answers a user can give to a candidate.
 */
package ch.rum.stube.feature.meal

enum class Vote { YES, NO, SKIP }
