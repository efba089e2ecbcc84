// Stand-in for Carbon's binding of layout carbon_bottomsheet_row.
package carbon.databinding;

public class CarbonBottomsheetRowBinding extends android.databinding.ViewDataBinding {
    public CarbonBottomsheetRowBinding(android.databinding.DataBindingComponent c, android.view.View v) { super(c, v, 0); }
}
