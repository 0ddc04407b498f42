/*
 * Helpers that shorten a class name, wrap up to five arguments in ge.a_2, and set an "isViewModel"
 * flag on a definition.
 */
package app.databinding2

import org.koin.core.error.DefinitionParameterException

// Simple class name, cut to at most 23 characters
fun simpleNameOf(o: Any): String {
    var name = o.javaClass.simpleName
    if (name.length > 23) {
        name = name.substring(0, 23)
    }
    return name
}

fun parametersOf(vararg params: Any?): ge.a_2 {
    // Nulls count toward the limit and are kept in the list.
    if (params.size > 5) {
        throw DefinitionParameterException("Can't build DefinitionParameters for more than 5 arguments")
    }
    return ge.a_2(params.toMutableList())
}

fun markViewModel(beanDefinition: ce.a_2<*>) {
    beanDefinition.i.a.put("isViewModel", true)
}
