package app.handler

/** A loader of one kind of data. */
interface DataLoader
