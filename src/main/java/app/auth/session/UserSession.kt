package app.auth.session

import app.home.feed.PostContent

/**
 * The signed-in user's current room; an empty room id means none is selected. Each selection is a
 * new session (no value equality), so selecting the same room again rebuilds what depends on it.
 */
class UserSession(val content: PostContent)
