// Stand-in for Carbon's binding of layout carbon_row_dialog_radiotext.
package carbon.databinding;

public class CarbonRowDialogRadiotextBinding extends android.databinding.ViewDataBinding {
    public CarbonRowDialogRadiotextBinding(android.databinding.DataBindingComponent c, android.view.View v) { super(c, v, 0); }
}
