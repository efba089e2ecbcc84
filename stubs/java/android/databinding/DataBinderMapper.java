// Stand-in for the data-binding runtime's DataBinderMapper: what a generated mapper (DataBinderMapperImpl)
// answers: bindings for layout ids, layout ids for root tags, names for BR ids.
package android.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);
}
