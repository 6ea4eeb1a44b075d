package app.repository

/** The outreach repository, under the name the campaign view model imports. */
typealias CampaignRepository = app.campaign.data.CampaignRepository
