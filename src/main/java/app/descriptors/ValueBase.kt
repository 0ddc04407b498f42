/*
 * Sealed base for value kinds such as NamedValue and Unresolved, so `when` checks over it can be
 * exhaustive.
 */
package app.descriptors

sealed class ValueBase
