// Stand-in for the Carbon library's generated binding of layout carbon_row_imagetextsubtextdate (stubs/res): holds its root view.
package carbon.databinding;

public class CarbonRowImagetextsubtextdateBinding extends android.databinding.ViewDataBinding {
    public CarbonRowImagetextsubtextdateBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
    }
}
