package classes

/** The main screen's name for the classes repository. */
typealias ClassesRepository = app.classes.data.ClassesRepository
