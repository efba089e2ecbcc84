// Stand-in for the Carbon library's generated binding of layout carbon_row_dialog_radiotext (stubs/res): holds its root view.
package carbon.databinding;

public class CarbonRowDialogRadiotextBinding extends android.databinding.ViewDataBinding {
    public CarbonRowDialogRadiotextBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
    }
}
