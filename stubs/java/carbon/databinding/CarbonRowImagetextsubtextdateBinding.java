// Stand-in for Carbon's binding of layout carbon_row_imagetextsubtextdate.
package carbon.databinding;

public class CarbonRowImagetextsubtextdateBinding extends android.databinding.ViewDataBinding {
    public CarbonRowImagetextsubtextdateBinding(android.databinding.DataBindingComponent c, android.view.View v) { super(c, v, 0); }
}
