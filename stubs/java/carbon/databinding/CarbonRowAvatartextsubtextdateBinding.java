// Stand-in for Carbon's binding of layout carbon_row_avatartextsubtextdate.
package carbon.databinding;

public class CarbonRowAvatartextsubtextdateBinding extends android.databinding.ViewDataBinding {
    public CarbonRowAvatartextsubtextdateBinding(android.databinding.DataBindingComponent c, android.view.View v) { super(c, v, 0); }
}
