package android.databinding;

/**
 * The component interface the data-binding library hands to bindings; this app's bindings use no
 * binding adapters, so it is empty.
 */
public interface DataBindingComponent {
}
