package com.melvaza.churchos.growth.viewmodel

/** The growth view model, under the name the Bible tab's handlers use. */
typealias GrowthViewModel = app.calmevik.DevotionViewModel
