/*
 * Joins declaration scope and naming; ClassDescriptor and TypeParameterDescriptor both extend it.
 */
package app.descriptors3

interface ClassifierDescriptor : DeclarationScope, NamedDeclarationBase
