package android.databinding;

/**
 * The app has only static binding adapters, so the component has no getters.
 */
public interface DataBindingComponent {
}
