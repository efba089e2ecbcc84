// Stand-in for Carbon's binding of layout carbon_row_paddedheader.
package carbon.databinding;

public class CarbonRowPaddedheaderBinding extends android.databinding.ViewDataBinding {
    public CarbonRowPaddedheaderBinding(android.databinding.DataBindingComponent c, android.view.View v) { super(c, v, 0); }
}
