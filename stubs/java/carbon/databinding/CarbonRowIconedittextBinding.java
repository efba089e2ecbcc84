// Stand-in for the Carbon library's generated binding of layout carbon_row_iconedittext (stubs/res): holds its root view.
package carbon.databinding;

public class CarbonRowIconedittextBinding extends android.databinding.ViewDataBinding {
    public CarbonRowIconedittextBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
    }
}
