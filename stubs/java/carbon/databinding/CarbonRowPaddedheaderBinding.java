// Stand-in for the Carbon library's generated binding of layout carbon_row_paddedheader (stubs/res): holds its root view.
package carbon.databinding;

public class CarbonRowPaddedheaderBinding extends android.databinding.ViewDataBinding {
    public CarbonRowPaddedheaderBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
    }
}
