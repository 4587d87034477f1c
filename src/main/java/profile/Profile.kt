/*
 * A profile with an id and a name, both read-only.
 */
package profile

class Profile(val id: String, val name: String)
