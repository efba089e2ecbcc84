// Stand-in for Carbon's binding of layout carbon_row_avatartextsubtext2date.
package carbon.databinding;

public class CarbonRowAvatartextsubtext2dateBinding extends android.databinding.ViewDataBinding {
    public CarbonRowAvatartextsubtext2dateBinding(android.databinding.DataBindingComponent c, android.view.View v) { super(c, v, 0); }
}
