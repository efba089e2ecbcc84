// Stand-in for the Carbon library's generated binding of layout carbon_row_avatartext (stubs/res): holds its root view.
package carbon.databinding;

public class CarbonRowAvatartextBinding extends android.databinding.ViewDataBinding {
    public CarbonRowAvatartextBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
    }
}
