package androidx.databinding;

/**
 * What the Android build generates for an app that declares no instance binding adapters: an
 * empty component interface. The bindings and the data-binding runtime take it as a parameter.
 */
public interface DataBindingComponent {
}
