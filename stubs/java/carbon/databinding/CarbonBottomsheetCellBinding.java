// Stand-in for the Carbon library's generated binding of layout carbon_bottomsheet_cell (stubs/res): holds its root view.
package carbon.databinding;

public class CarbonBottomsheetCellBinding extends android.databinding.ViewDataBinding {
    public CarbonBottomsheetCellBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
    }
}
