// Stand-in for Carbon's binding of layout carbon_row_icontext.
package carbon.databinding;

public class CarbonRowIcontextBinding extends android.databinding.ViewDataBinding {
    public CarbonRowIcontextBinding(android.databinding.DataBindingComponent c, android.view.View v) { super(c, v, 0); }
}
