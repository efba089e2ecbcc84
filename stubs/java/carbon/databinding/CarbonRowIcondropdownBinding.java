// Stand-in for the Carbon library's generated binding of layout carbon_row_icondropdown (stubs/res): holds its root view.
package carbon.databinding;

public class CarbonRowIcondropdownBinding extends android.databinding.ViewDataBinding {
    public CarbonRowIcondropdownBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
    }
}
