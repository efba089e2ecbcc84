// Stand-in for the Carbon library's generated binding of layout carbon_navigation_row (stubs/res): holds its root view.
package carbon.databinding;

public class CarbonNavigationRowBinding extends android.databinding.ViewDataBinding {
    public CarbonNavigationRowBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
    }
}
