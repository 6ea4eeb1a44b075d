package app.setup

/** The file is encrypted and the password given (or none) does not open it. */
class PasswordRequiredException : Exception("This file is password protected.")
