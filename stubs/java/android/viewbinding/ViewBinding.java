// Stand-in for the view-binding runtime's one interface (android.viewbinding:viewbinding, which no
// registry serves): the served data-binding library's ViewDataBinding implements it.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
