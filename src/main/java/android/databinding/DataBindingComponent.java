package android.databinding;

/**
 * The component that the data binding build step generates for an app. This app declares no
 * instance binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
