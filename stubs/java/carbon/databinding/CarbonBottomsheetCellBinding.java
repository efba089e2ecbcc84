// Stand-in for Carbon's binding of layout carbon_bottomsheet_cell: holds its root view.
package carbon.databinding;

public class CarbonBottomsheetCellBinding extends android.databinding.ViewDataBinding {
    public CarbonBottomsheetCellBinding(android.databinding.DataBindingComponent c, android.view.View v) { super(c, v, 0); }
}
