// Stand-in for Carbon's binding of layout carbon_floatingactionmenu_left.
package carbon.databinding;

public class CarbonFloatingactionmenuLeftBinding extends android.databinding.ViewDataBinding {
    public CarbonFloatingactionmenuLeftBinding(android.databinding.DataBindingComponent c, android.view.View v) { super(c, v, 0); }
}
