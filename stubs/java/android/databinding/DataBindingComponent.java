// Stand-in for the data-binding runtime's DataBindingComponent: the (here empty) interface of generated
// binding components.
package android.databinding;

public interface DataBindingComponent {
}
