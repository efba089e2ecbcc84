// Stand-in for the Carbon library's generated binding of layout carbon_row_avatartextratingsubtextdate (stubs/res): holds its root view.
package carbon.databinding;

public class CarbonRowAvatartextratingsubtextdateBinding extends android.databinding.ViewDataBinding {
    public CarbonRowAvatartextratingsubtextdateBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
    }
}
