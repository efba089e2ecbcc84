// Stand-in for the Carbon library's generated binding of layout carbon_row_avatartextsubtext2date (stubs/res): holds its root view.
package carbon.databinding;

public class CarbonRowAvatartextsubtext2dateBinding extends android.databinding.ViewDataBinding {
    public CarbonRowAvatartextsubtext2dateBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
    }
}
