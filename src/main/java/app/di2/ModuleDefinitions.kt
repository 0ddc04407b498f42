/*
 * Helpers that build dependency modules, register bean definitions with an override check, and
 * locate a key's segment in a sorted offset array.
 */
package app.di2

import bytes.SortedIntArray
import definition.BeanDefinition
import modules.ModuleBuilder
import org.koin.core.error.DefinitionOverrideException

/**
 * Creates a ModuleBuilder with the given flags, runs the declaration block with the builder as
 * receiver, and returns the filled builder.
 */
fun module(allowOverride: Boolean = false, createdAtStart: Boolean = false, moduleDeclaration: ModuleBuilder.() -> Unit): ModuleBuilder {
    return ModuleBuilder(allowOverride, createdAtStart).apply(moduleDeclaration )
}

fun addDefinition(set: HashSet<BeanDefinition<*>>, definition: BeanDefinition<*>){
    // HashSet.add returns false when an equal definition is already present, and without the
    // override option that is an error.
    val isLoaded = set.add(definition)
    if (!isLoaded && !definition.options.override) {
        throw DefinitionOverrideException("Definition '$definition' try to override existing definition. Please use override option to fix it")
    } else if (!isLoaded && definition.options.override) {
        // The definition is removed first because add would keep the existing equal element;
        // removing it lets the new instance take its place.
        set.remove(definition)
        set.add(definition)
    }

}

// Binary search for key + 1 among the first segments.size offsets; a miss yields the insertion point.
fun find_index(sortedArray: SortedIntArray, key: Int): Int {
    val sortedKeys = sortedArray.offsets
    val i = sortedKeys.binarySearch(key + 1, 0, sortedArray.segments.size)
    // Example: offsets [0, 3, 7] with three segments. Key 3 searches for 4, misses with insertion
    // point 2, and returns 2. Key 2 finds 3 at index 1 and returns 1.
    return if (i < 0) i.inv() else i
}
