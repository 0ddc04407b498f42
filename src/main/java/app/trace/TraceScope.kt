package app.trace

/**
 * A named group of traces; a Trace's parent, and the name logTrace prints first.
 */
class TraceScope(val name: String)
