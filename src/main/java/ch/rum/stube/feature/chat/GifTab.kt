/*
 * Names the picker's two tab choices, TRENDING and SAVED.
 */
package ch.rum.stube.feature.chat

enum class GifTab { TRENDING, SAVED }
