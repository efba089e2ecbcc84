// Stand-in for the Carbon library's generated binding of layout carbon_row_header (stubs/res): holds its root view.
package carbon.databinding;

public class CarbonRowHeaderBinding extends android.databinding.ViewDataBinding {
    public CarbonRowHeaderBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
    }
}
