// Stand-in for Carbon's binding of layout carbon_row_avatartext.
package carbon.databinding;

public class CarbonRowAvatartextBinding extends android.databinding.ViewDataBinding {
    public CarbonRowAvatartextBinding(android.databinding.DataBindingComponent c, android.view.View v) { super(c, v, 0); }
}
