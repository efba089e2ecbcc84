// Stand-in for Carbon's binding of layout carbon_row_dialog_radiotext: holds its root view.
package carbon.databinding;

public class CarbonRowDialogRadiotextBinding extends android.databinding.ViewDataBinding {
    public CarbonRowDialogRadiotextBinding(android.databinding.DataBindingComponent c, android.view.View v) { super(c, v, 0); }
}
