// Stand-in for Carbon's binding of layout carbon_row_header.
package carbon.databinding;

public class CarbonRowHeaderBinding extends android.databinding.ViewDataBinding {
    public CarbonRowHeaderBinding(android.databinding.DataBindingComponent c, android.view.View v) { super(c, v, 0); }
}
