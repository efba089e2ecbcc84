// Stand-in for Carbon's binding of layout carbon_row_icondropdown.
package carbon.databinding;

public class CarbonRowIcondropdownBinding extends android.databinding.ViewDataBinding {
    public CarbonRowIcondropdownBinding(android.databinding.DataBindingComponent c, android.view.View v) { super(c, v, 0); }
}
