/*
 * Lists the socket connection's lifecycle states, declared from connecting to closed.
 */
package com.branelor.api.provider.socket.models

enum class State { CONNECTING, OPEN, CLOSING, CLOSED }
