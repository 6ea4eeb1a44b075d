package app.church.screens

/** The root tabs of the personal space's bottom bar; tabs are saved and matched by name. */
enum class HomeTab { HOME, ONE, GROWTH, FINANCE, PROFILE }
