package wrappers

/** Wraps one dependency (a mapper, a remote source, a service). */
class ValueHolder(value: Any)
