package app.growth

/** The growth view model, under the name the camera callbacks use. */
typealias GrowthViewModel = app.calmevik.DevotionViewModel
