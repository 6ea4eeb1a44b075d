package app.finance.model

/** The type of a personal-finance account; accounts store it by name. */
enum class AccountType { CASH, BANK, CREDIT_CARD }
