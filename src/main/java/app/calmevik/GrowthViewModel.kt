package app.calmevik

import com.melvaza.churchos.growth.model.BiblePassageResponse

/** The growth loaders' name for the growth view model. */
typealias GrowthViewModel = DevotionViewModel

/** The passage the reader shows. */
typealias BiblePassagePayload = BiblePassageResponse
