// Stand-in for Carbon's binding of layout carbon_navigation_row.
package carbon.databinding;

public class CarbonNavigationRowBinding extends android.databinding.ViewDataBinding {
    public CarbonNavigationRowBinding(android.databinding.DataBindingComponent c, android.view.View v) { super(c, v, 0); }
}
