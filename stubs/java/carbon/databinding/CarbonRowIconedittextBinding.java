// Stand-in for Carbon's binding of layout carbon_row_iconedittext.
package carbon.databinding;

public class CarbonRowIconedittextBinding extends android.databinding.ViewDataBinding {
    public CarbonRowIconedittextBinding(android.databinding.DataBindingComponent c, android.view.View v) { super(c, v, 0); }
}
