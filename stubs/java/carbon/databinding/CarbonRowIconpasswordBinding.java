// Stand-in for the Carbon library's generated binding of layout carbon_row_iconpassword (stubs/res): holds its root view.
package carbon.databinding;

public class CarbonRowIconpasswordBinding extends android.databinding.ViewDataBinding {
    public CarbonRowIconpasswordBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
    }
}
