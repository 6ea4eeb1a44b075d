package app.finance.model

/** How often a recurring bill or income repeats; recurring records store it by name. */
enum class CategoryKind { WEEKLY, MONTHLY, YEARLY }
