/*
 * A class with no members; every instance is stateless and interchangeable.
 */
package main

class MainState
