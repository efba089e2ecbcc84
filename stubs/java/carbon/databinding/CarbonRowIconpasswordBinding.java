// Stand-in for Carbon's binding of layout carbon_row_iconpassword.
package carbon.databinding;

public class CarbonRowIconpasswordBinding extends android.databinding.ViewDataBinding {
    public CarbonRowIconpasswordBinding(android.databinding.DataBindingComponent c, android.view.View v) { super(c, v, 0); }
}
