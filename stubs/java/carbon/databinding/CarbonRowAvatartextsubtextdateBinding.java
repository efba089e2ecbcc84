// Stand-in for the Carbon library's generated binding of layout carbon_row_avatartextsubtextdate (stubs/res): holds its root view.
package carbon.databinding;

public class CarbonRowAvatartextsubtextdateBinding extends android.databinding.ViewDataBinding {
    public CarbonRowAvatartextsubtextdateBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
    }
}
