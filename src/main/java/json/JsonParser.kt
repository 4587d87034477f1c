/*
 * A class with no members; its instances carry no state or behaviour.
 */
package json

class JsonParser
