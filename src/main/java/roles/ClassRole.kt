package roles

/** The role the user signs in to the classes with. */
enum class ClassRole { LOGIN, GUEST }
