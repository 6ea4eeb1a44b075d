package app.finance.api

// A piece of text with its left, top and bottom coordinates.
data class Piece(val text: String, val left: Int, val top: Int, val bottom: Int)
