// Stand-in for the Carbon library's generated binding of layout carbon_bottomsheet_row (stubs/res): holds its root view.
package carbon.databinding;

public class CarbonBottomsheetRowBinding extends android.databinding.ViewDataBinding {
    public CarbonBottomsheetRowBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
    }
}
