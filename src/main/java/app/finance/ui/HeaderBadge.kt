package app.finance.ui

/**
 * The badge a screen header shows above its title (TitleSection): none, or one of two labelled
 * badges.
 */
enum class HeaderBadge { NONE, PERSONAL, CHURCH }
