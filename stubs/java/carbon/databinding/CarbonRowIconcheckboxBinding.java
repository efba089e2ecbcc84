// Stand-in for Carbon's binding of layout carbon_row_iconcheckbox.
package carbon.databinding;

public class CarbonRowIconcheckboxBinding extends android.databinding.ViewDataBinding {
    public CarbonRowIconcheckboxBinding(android.databinding.DataBindingComponent c, android.view.View v) { super(c, v, 0); }
}
