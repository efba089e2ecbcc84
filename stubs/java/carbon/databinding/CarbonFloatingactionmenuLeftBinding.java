// Stand-in for the Carbon library's generated binding of layout carbon_floatingactionmenu_left (stubs/res): holds its root view.
package carbon.databinding;

public class CarbonFloatingactionmenuLeftBinding extends android.databinding.ViewDataBinding {
    public CarbonFloatingactionmenuLeftBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
    }
}
