package androidx.databinding;

/**
 * Written in place of the interface the data binding compiler generates; the app has no binding
 * adapters, so it declares nothing.
 */
public interface DataBindingComponent {
}
