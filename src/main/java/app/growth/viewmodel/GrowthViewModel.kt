package app.growth.viewmodel

/** The growth view model, under the name the finance screens use. */
typealias GrowthViewModel = app.calmevik.DevotionViewModel
