// Stand-in for Carbon's binding of layout carbon_bottomsheet_cell.
package carbon.databinding;

public class CarbonBottomsheetCellBinding extends android.databinding.ViewDataBinding {
    public CarbonBottomsheetCellBinding(android.databinding.DataBindingComponent c, android.view.View v) { super(c, v, 0); }
}
