package rateconfig

/** Names the app whose store page the rate button opens. */
class RateConfig(val packageName: String)
