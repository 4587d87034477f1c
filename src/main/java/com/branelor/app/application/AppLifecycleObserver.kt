/*
 * Declares an empty class with no members or behavior.
 */
package com.branelor.app.application

class AppLifecycleObserver
