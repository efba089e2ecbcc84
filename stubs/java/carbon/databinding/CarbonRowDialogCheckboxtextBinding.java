// Stand-in for the Carbon library's generated binding of layout carbon_row_dialog_checkboxtext (stubs/res): holds its root view.
package carbon.databinding;

public class CarbonRowDialogCheckboxtextBinding extends android.databinding.ViewDataBinding {
    public CarbonRowDialogCheckboxtextBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
    }
}
