package app.descriptors3

/**
 * Root of the descriptor interfaces in this package; each sub-interface declares what it offers.
 */
interface DeclarationDescriptor
