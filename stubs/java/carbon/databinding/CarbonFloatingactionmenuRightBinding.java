// Stand-in for the Carbon library's generated binding of layout carbon_floatingactionmenu_right (stubs/res): holds its root view.
package carbon.databinding;

public class CarbonFloatingactionmenuRightBinding extends android.databinding.ViewDataBinding {
    public CarbonFloatingactionmenuRightBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
    }
}
