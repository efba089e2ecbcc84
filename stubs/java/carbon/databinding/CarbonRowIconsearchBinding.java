// Stand-in for Carbon's binding of layout carbon_row_iconsearch.
package carbon.databinding;

public class CarbonRowIconsearchBinding extends android.databinding.ViewDataBinding {
    public CarbonRowIconsearchBinding(android.databinding.DataBindingComponent c, android.view.View v) { super(c, v, 0); }
}
