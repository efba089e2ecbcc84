// Stand-in for the Carbon library's generated binding of layout carbon_row_iconsearch (stubs/res): holds its root view.
package carbon.databinding;

public class CarbonRowIconsearchBinding extends android.databinding.ViewDataBinding {
    public CarbonRowIconsearchBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
    }
}
