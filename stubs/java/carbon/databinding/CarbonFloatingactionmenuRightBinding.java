// Stand-in for Carbon's binding of layout carbon_floatingactionmenu_right.
package carbon.databinding;

public class CarbonFloatingactionmenuRightBinding extends android.databinding.ViewDataBinding {
    public CarbonFloatingactionmenuRightBinding(android.databinding.DataBindingComponent c, android.view.View v) { super(c, v, 0); }
}
