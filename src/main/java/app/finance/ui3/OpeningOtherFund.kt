package app.finance.ui3
