// Stands in for the interface that the data binding compiler generates for the app; the app has no instance binding adapters, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
