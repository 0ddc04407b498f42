/*
 * Closes the host activity, reached through the observer's fragment, when invoked.
 */
package app.home

class FinishActivityAction(private val observer: ErrorMessageObserver<*>) : Function0<Unit> {
    override fun invoke() {
        observer.fragment.requireActivity().finish()
    }
}
