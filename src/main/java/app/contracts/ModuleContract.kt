package app.contracts

/** What the app's Dagger modules have in common: their instances are handed to the providers. */
interface ModuleContract
