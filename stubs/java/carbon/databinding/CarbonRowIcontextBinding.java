// Stand-in for the Carbon library's generated binding of layout carbon_row_icontext (stubs/res): holds its root view.
package carbon.databinding;

public class CarbonRowIcontextBinding extends android.databinding.ViewDataBinding {
    public CarbonRowIcontextBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
    }
}
