package android.databinding;

/**
 * The data-binding compiler generates this interface for each app from the app's own binding
 * adapters, so it stands with the app's sources. The app's adapters (binding.CustomBindingSetter)
 * are all static, so the component has no getters.
 */
public interface DataBindingComponent {
}
