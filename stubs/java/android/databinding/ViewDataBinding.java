// Stand-in for the data-binding runtime's ViewDataBinding: base of the generated bindings.
package android.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
    }
}
