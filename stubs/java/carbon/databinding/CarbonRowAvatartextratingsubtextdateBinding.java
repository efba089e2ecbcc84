// Stand-in for Carbon's binding of layout carbon_row_avatartextratingsubtextdate.
package carbon.databinding;

public class CarbonRowAvatartextratingsubtextdateBinding extends android.databinding.ViewDataBinding {
    public CarbonRowAvatartextratingsubtextdateBinding(android.databinding.DataBindingComponent c, android.view.View v) { super(c, v, 0); }
}
