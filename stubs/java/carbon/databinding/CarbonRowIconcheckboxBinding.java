// Stand-in for the Carbon library's generated binding of layout carbon_row_iconcheckbox (stubs/res): holds its root view.
package carbon.databinding;

public class CarbonRowIconcheckboxBinding extends android.databinding.ViewDataBinding {
    public CarbonRowIconcheckboxBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
    }
}
