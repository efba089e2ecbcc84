// Stand-in for Carbon's binding of layout carbon_row_dialog_checkboxtext.
package carbon.databinding;

public class CarbonRowDialogCheckboxtextBinding extends android.databinding.ViewDataBinding {
    public CarbonRowDialogCheckboxtextBinding(android.databinding.DataBindingComponent c, android.view.View v) { super(c, v, 0); }
}
